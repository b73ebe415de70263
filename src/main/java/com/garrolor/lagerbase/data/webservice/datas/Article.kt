/*
 * Wraps one article JSON object and reads every field from it on each access, with nothing cached.
 * A later change to the wrapped object therefore shows on the next read. When a key yields null
 * through the OrNull helpers, the getter falls back to 0, an empty string or a new empty
 * JSONArray.
 */
package com.garrolor.lagerbase.data.webservice.datas

import com.garrolor.lagerbase.common.extensions.getIntOrNull
import com.garrolor.lagerbase.common.extensions.getJSONArrayOrNull
import com.garrolor.lagerbase.common.extensions.getStringOrNull
import org.json.JSONArray
import org.json.JSONObject

class Article(val json: JSONObject) {
    companion object {
        /**
         * Passes an optional object straight through: null in gives null out.
         */
        fun get(json: JSONObject?): Article? {
            if (json == null) return null
            return Article(json)
        }

        /**
         * Bounds of the numbered free fields; freiFeld does not check against them.
         */
        const val FREIFELD_FIRST = 1
        const val FREIFELD_LAST = 20
    }

    val id: Int get() = json.getIntOrNull("Id") ?: 0
    val companyId: Int get() = json.getIntOrNull("CompanyId") ?: 0
    @Suppress("unused")
    val vendorId: Int get() = json.getIntOrNull("VendorId") ?: 0
    val artNr: String get() = json.getStringOrNull("ArtNr") ?: ""
    val bezeichnung: String get() = json.getStringOrNull("Bezeichnung") ?: ""
    val minBestand: Int get() = json.getIntOrNull("MinBestand") ?: 0
    /**
     * Builds the key from the number, so freiFeld(3) reads "FreiFeld3"; a missing field gives "".
     */
    fun freiFeld(number: Int): String {
        return json.getStringOrNull("FreiFeld$number") ?: ""
    }
    @Suppress("unused")
    val vendors: Any get() = json.get("Vendors")
    @Suppress("unused")
    val artikelHistorien: JSONArray get() = json.getJSONArrayOrNull("ArtikelHistorien") ?: JSONArray()
    @Suppress("unused")
    val inventare: JSONArray get() = json.getJSONArrayOrNull("Inventare") ?: JSONArray()
    @Suppress("unused")
    val kommissionierungsPos: JSONArray get() = json.getJSONArrayOrNull(("KommissionierungsPos")) ?: JSONArray()
    @Suppress("unused")
    val lieferscheinPos: JSONArray get() = json.getJSONArrayOrNull(("LieferscheinPos")) ?: JSONArray()
}
