/*
 * Adds null-tolerant readers to org.json objects; the getters return null for missing keys or JSON
 * null.
 */
package com.garrolor.lagerbase.common.extensions

import com.garrolor.lagerbase.common.typeConverters.BigDecimalConverter
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal

fun JSONArray.listObjects(): List<JSONObject> =
    (0 until length()).map { getJSONObject(it) }

@JvmName("listObjectsOf")
fun listObjects(array: JSONArray): List<JSONObject> = array.listObjects()

fun JSONObject.getStringOrNull(name: String): String? =
    if (isNull(name)) null else getString(name)

fun JSONObject.getIntOrNull(name: String): Int? {
    if (isNull(name)) return null
    // Numbers are truncated by toInt, e.g. 3.7 gives 3; other values are trimmed and parsed, and
    // non-integers give null.
    return when (val value = get(name)) {
        is Number -> value.toInt()
        else -> value.toString().trim().toIntOrNull()
    }
}

fun JSONObject.getJSONArrayOrNull(name: String): JSONArray? = optJSONArray(name)

fun JSONObject.getBigDecimalOrNull(name: String, converter: BigDecimalConverter): BigDecimal? {
    if (isNull(name)) return null
    // Numbers are converted through their text to keep the exact decimal; strings are parsed by
    // the supplied converter.
    return when (val value = get(name)) {
        is BigDecimal -> value
        is Number -> value.toString().toBigDecimalOrNull()
        else -> converter.tryToSelf(value.toString().trim())
    }
}
