/*
 * Wraps one customer JSON object and reads each field from it on demand, so every getter reflects
 * the current content of json. A key whose helper yields null is read as 0 for ids and as an empty
 * string for text. Callers therefore cannot tell a missing value from an empty one.
 */
package com.garrolor.lagerbase.data.webservice.datas

import com.garrolor.lagerbase.common.extensions.getIntOrNull
import com.garrolor.lagerbase.common.extensions.getJSONArrayOrNull
import com.garrolor.lagerbase.common.extensions.getStringOrNull
import org.json.JSONArray
import org.json.JSONObject

class Customer(val json: JSONObject) {
    companion object {
        /**
         * Turns a possibly missing JSON object into a nullable Customer, so null input gives null
         * output.
         */
        fun get(json: JSONObject?): Customer? {
            if (json == null) return null
            return Customer(json)
        }
    }
    val id: Int get() = json.getIntOrNull("Id") ?: 0
    /**
     * Kept as a string, so customer numbers with leading zeros or letters pass through unchanged.
     */
    val kdNr: String get() = json.getStringOrNull("KdNr") ?: ""
    val companyId: Int get() = json.getIntOrNull("CompanyId") ?: 0
    val customerName: String get() = json.getStringOrNull("CustomerName") ?: ""
    val customerName2: String get() = json.getStringOrNull("CustomerName2") ?: ""
    val street: String get() = json.getStringOrNull("Street") ?: ""
    val zip: String get() = json.getStringOrNull("Zip") ?: ""
    val city: String get() = json.getStringOrNull("City") ?: ""
    val country: String get() = json.getStringOrNull("Country") ?: ""
    val phone: String get() = json.getStringOrNull("Phone") ?: ""
    val fax: String get() = json.getStringOrNull("Fax") ?: ""
    val email: String get() = json.getStringOrNull("Email") ?: ""
    val wWW: String get() = json.getStringOrNull("WWW") ?: ""
    val company: String get() = json.getStringOrNull("Company") ?: ""
    /**
     * A missing list reads as a fresh empty JSONArray that is not attached to json.
     */
    val kommissionierungen: JSONArray get() = json.getJSONArrayOrNull("Kommissionierungen") ?: JSONArray()
    @Suppress("unused")
    val lieferscheine: JSONArray get() = json.getJSONArrayOrNull("Lieferscheine") ?: JSONArray()
}
