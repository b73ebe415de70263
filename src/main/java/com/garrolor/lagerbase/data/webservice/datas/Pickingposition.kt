/*
 * Wraps one picking position (article number, description and quantity) from the service's JSON,
 * reading each field on access and falling back to 0, an empty string or BigDecimal.ZERO when the
 * helper returns null; get returns null for a null object.
 */
package com.garrolor.lagerbase.data.webservice.datas

import com.garrolor.lagerbase.common.extensions.getBigDecimalOrNull
import com.garrolor.lagerbase.common.extensions.getIntOrNull
import com.garrolor.lagerbase.common.extensions.getStringOrNull
import com.garrolor.lagerbase.data.webservice.ServiceInputs

import java.math.BigDecimal

import org.json.JSONObject

class Pickingposition(val json:JSONObject) {

    val id:Int
        get() {
            return json.getIntOrNull("Id")?:0
        }

    val artikelNr:String
        get() {
            return json.getStringOrNull("ArtikelNr")?:""
        }

    val artikelBezeichnung:String
        get() {
            return json.getStringOrNull("ArtikelBezeichnung")?:""
        }

    val menge:BigDecimal
        get() {
            // The quantity is parsed with the shared ServiceInputs.decimalConverter, so the
            // accepted number format follows that converter.
            return json.getBigDecimalOrNull("Menge", ServiceInputs.decimalConverter)?: BigDecimal.ZERO
        }

    companion object{
        fun get(json:JSONObject?): Pickingposition? {
            if(json==null)
            {
                return null
            }
            return Pickingposition(json)
        }
    }
}
