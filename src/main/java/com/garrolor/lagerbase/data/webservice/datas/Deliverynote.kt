/*
 * Wraps one delivery note JSON object and reads each header field from it on demand. Missing
 * numbers read as 0 and missing text reads as an empty string. Customer address fields are read
 * from the note itself and not from a Customer object.
 */
package com.garrolor.lagerbase.data.webservice.datas

import com.garrolor.lagerbase.common.extensions.getIntOrNull
import com.garrolor.lagerbase.common.extensions.getStringOrNull
import org.json.JSONObject

class Deliverynote(val json: JSONObject) {
    companion object{
        /**
         * Null input gives null output, otherwise a wrapper around the same object.
         */
        fun get(json: JSONObject?): Deliverynote? {
            if (json==null) return null
            return Deliverynote(json)
        }
    }

    val id: Int get() = json.getIntOrNull("Id") ?: 0
    val companyId: Int get() = json.getIntOrNull("CompanyId") ?: 0
    val lieferscheinNr: String get() = json.getStringOrNull("LieferscheinNr") ?: ""
    val customerId: Int get() = json.getIntOrNull("CustomerId") ?: 0
    val kundeNr: String get() = json.getStringOrNull("KundeNr") ?: ""
    val customerName: String get() = json.getStringOrNull("CustomerName") ?: ""
    val customerStreet: String get() = json.getStringOrNull("CustomerStreet") ?: ""
    val customerZip: String get() = json.getStringOrNull("CustomerZip") ?: ""
    val customerCity: String get() = json.getStringOrNull("CustomerCity") ?: ""
    val customerCountry: String get() = json.getStringOrNull("CustomerCountry") ?: ""
    /**
     * The date is returned as the raw string and is not parsed here.
     */
    val datum: String get() = json.getStringOrNull("Datum") ?: ""
    val referenz: String get() = json.getStringOrNull("Referenz") ?: ""
}
