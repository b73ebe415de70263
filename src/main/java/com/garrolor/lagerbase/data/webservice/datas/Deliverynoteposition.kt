/*
 * Wraps one delivery note line as JSON and reads each field on demand. It links to its note
 * through lieferscheinId and to an article through artikelId, and returns quantities as
 * BigDecimal.
 */
package com.garrolor.lagerbase.data.webservice.datas

import com.garrolor.lagerbase.common.extensions.getBigDecimalOrNull
import com.garrolor.lagerbase.common.extensions.getIntOrNull
import com.garrolor.lagerbase.common.extensions.getStringOrNull
import com.garrolor.lagerbase.data.webservice.ServiceInputs
import org.json.JSONObject
import java.math.BigDecimal

class Deliverynoteposition(val json: JSONObject) {
    companion object{
        fun get(json: JSONObject?): Deliverynoteposition? {
            if (json==null) return null
            return Deliverynoteposition(json)
        }
    }

    val id: Int get() = json.getIntOrNull("Id") ?: 0
    val lieferscheinId: Int get() = json.getIntOrNull("LieferscheinId") ?: 0
    val artikelId: Int get() = json.getIntOrNull("ArtikelId") ?: 0
    val artikelNr: String get() = json.getStringOrNull("ArtikelNr") ?: ""
    val artikelBezeichnung: String get() = json.getStringOrNull("ArtikelBezeichnung") ?: ""
    /**
     * Parsed with the shared US converter from ServiceInputs. When the helper yields null, the
     * getter returns BigDecimal.ZERO, so a missing quantity looks like a quantity of 0.
     */
    val menge: BigDecimal get() = json.getBigDecimalOrNull("Menge", ServiceInputs.decimalConverter) ?: BigDecimal.ZERO
    @Suppress("unused")
    val retourenMenge: BigDecimal get() = json.getBigDecimalOrNull("RetourenMenge", ServiceInputs.decimalConverter) ?: BigDecimal.ZERO
}
