/*
 * Wraps one location JSON object whose fields are read on demand. Two nested views, ByInventory
 * and ByGetLocations, read the same object, each for a key that only one kind of response carries.
 * Missing numbers read as 0, a missing Bestand as BigDecimal.ZERO, and missing text as "".
 */
package com.garrolor.lagerbase.data.webservice.datas

import com.garrolor.lagerbase.common.extensions.getBigDecimalOrNull
import com.garrolor.lagerbase.common.extensions.getIntOrNull
import com.garrolor.lagerbase.common.extensions.getStringOrNull
import com.garrolor.lagerbase.data.webservice.ServiceInputs
import org.json.JSONObject
import java.math.BigDecimal

class Location(val json: JSONObject) {
    companion object {
        fun get(json: JSONObject?): Location? {
            if (json == null) return null
            return Location(json)
        }
    }

    /**
     * View that reads the LagerId key; it shares json with the outer Location.
     */
    class ByInventory(val json: JSONObject) {
        val lagerId: Int get() = json.getIntOrNull("LagerId") ?: 0
    }

    class ByGetLocations(val json: JSONObject) {
        @Suppress("unused")
        val id: Int get() = json.getIntOrNull("Id") ?: 0
    }

    /**
     * Both views are created when the Location is constructed, but they hold the same json object
     * and read it on access, so later changes to json are visible through them.
     */
    @Suppress("unused")
    val byInventory = ByInventory(json)
    val byGetLocations = ByGetLocations(json)

    val inventarId: Int get() = json.getIntOrNull("InventarId") ?: 0
    val lagerIdentifier: String get() = json.getStringOrNull("LagerIdentifier") ?: ""
    val lagerName1: String get() = json.getStringOrNull("LagerName1") ?: ""
    val lagerName2: String get() = json.getStringOrNull("LagerName2") ?: ""
    val lagerName3: String get() = json.getStringOrNull("LagerName3") ?: ""
    /**
     * Decimal stock read with the shared US converter; it becomes zero when the helper yields
     * null.
     */
    val bestand: BigDecimal get() = json.getBigDecimalOrNull("Bestand", ServiceInputs.decimalConverter) ?: BigDecimal.ZERO
    val artikelNr: String get() = json.getStringOrNull("ArtikelNr") ?: ""
    @Suppress("unused")
    val artikelBezeichnung: String get() = json.getStringOrNull("ArtikelBezeichnung") ?: ""
}
