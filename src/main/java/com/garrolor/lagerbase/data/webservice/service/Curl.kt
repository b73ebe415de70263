/*
 * Renders a request as a curl command line string that joins the method, the quoted URL, one -H
 * option per header and an optional -d body.
 */
package com.garrolor.lagerbase.data.webservice.service

class Curl(
    var method: String,
    var url: String,
    var header: List<Pair<String, String>>,
    var body: ByteArray?
) {
    fun parameterizedMethod(): String = " -X \"$method\""

    fun parameterizedUrl(): String = " \"$url\""

    fun parameterizedHeader(): String {
        val sb = StringBuilder()
        for (entry in header) {
            sb.append(" -H '").append(entry.first).append(": ").append(entry.second).append("'")
        }
        return sb.toString()
    }

    fun parameterizedBody(): String? {
        // A null body returns null, so toString leaves out -d. Otherwise the bytes are decoded as
        // UTF-8 and double quotes are escaped, so {"a":1} becomes -d "{\"a\":1}".
        val cbody = String(body ?: return null)
        return " -d \"${cbody.replace("\"", "\\\"")}\""
    }

    override fun toString(): String {
        return StringBuilder().apply {
            append("curl")
            append(parameterizedMethod())
            append(parameterizedUrl())
            append(parameterizedHeader())
            parameterizedBody()?.also(this::append)
        }.toString()
    }
}
