/*
 * Converts a company number between text and a hex key by XOR-ing each byte with a mask computed
 * from its index and the array length. XOR keeps the length and undoes itself, so keyFromPub and
 * pubFromKey round-trip. pubFromKey returns an empty string for unparsable hex.
 */
package com.garrolor.lagerbase.common.lic

import com.garrolor.lagerbase.common.data.bytes.BytesCv
import kotlin.experimental.xor

class GeneratorCompanyNr {
    companion object {

        /**
         * den Key - nur für eine CompanyNr! - erstellen
         */
        fun keyFromPub(text: String): String {
            val enc = BytesCv.fromString(text)
            val encBytes = xorCrypt(enc)
            return BytesCv.toHexString(encBytes)
        }

        fun pubFromKey(text: String): String {
            val enc = BytesCv.fromHexStringOrNull(text) ?: return ""
            return BytesCv.toString(xorCrypt(enc))
        }

        fun xorCrypt(o: ByteArray): ByteArray {
            val b = ByteArray(o.size)
            for (i in 0..o.size - 1)
                b[i] = (i * 3 + 73 + o.size).toByte().xor(o[i])
            return b
        }
    }
}
