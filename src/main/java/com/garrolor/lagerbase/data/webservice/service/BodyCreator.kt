/*
 * Builds a whole multipart form body in memory from key/value records, writing one part per record
 * with only a Content-Disposition header and opening each part with six hyphens and the boundary.
 */
package com.garrolor.lagerbase.data.webservice.service

class BodyCreator {
    companion object {
        private const val NEWLINE = "\r\n"

        fun create(params: List<KeyValRecord>?, boundary: String): ByteArray {
            // A null list gives an empty body, while an empty list still gives the closing
            // delimiter.
            if (params == null)
                return ByteArray(0)

            val sb = StringBuilder()

            for (kvp in params) {
                sb.append("------$boundary$NEWLINE")
                sb.append("Content-Disposition: form-data; name=\"${kvp.key}\"$NEWLINE")
                sb.append(NEWLINE)
                sb.append("${kvp.value}$NEWLINE")
            }

            sb.append("------$boundary--$NEWLINE").append('\n')
            return sb.toString().toByteArray()
        }
    }
}
