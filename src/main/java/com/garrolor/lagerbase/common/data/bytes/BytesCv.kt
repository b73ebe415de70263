/*
 * Converts between byte arrays and UTF-8 text, hex strings and 64-bit integers; hex conversion is
 * handed to Hex.
 */
package com.garrolor.lagerbase.common.data.bytes

class BytesCv {
    companion object {
        fun fromString(text: String): ByteArray = text.toByteArray(Charsets.UTF_8)

        fun toString(bytes: ByteArray): String = String(bytes, Charsets.UTF_8)

        fun toHexString(bytes: ByteArray): String = Hex.fromBytes(bytes)

        @Throws(IllegalArgumentException::class)
        fun fromHexString(hex: String): ByteArray = Hex.toBytes(hex)

        /**
         * Returns null instead of throwing when Hex.toBytes rejects the input.
         */
        fun fromHexStringOrNull(hex: String): ByteArray? =
            try {
                Hex.toBytes(hex)
            } catch (e: IllegalArgumentException) {
                null
            }

        /**
         * Masks off the sign so bytes read as 0..255, e.g. byte -1 gives 255.
         */
        fun Byte.toIntVal(): Int = this.toInt() and 0xFF
    }

    // little-endian conversion, least significant byte first
    class LE {
        companion object {
            private const val INT64_BYTES = 8

            fun fromInt64(value: Long): ByteArray {
                val bytes = ByteArray(INT64_BYTES)
                for (i in 0 until INT64_BYTES)
                    // ushr shifts in zeros and toByte keeps the low 8 bits, e.g. 0x0102 gives 02
                    // 01 00 00 00 00 00 00.
                    bytes[i] = (value ushr (8 * i)).toByte()
                return bytes
            }

            fun toInt64(bytes: ByteArray): Long {
                if (bytes.size != INT64_BYTES)
                    throw IllegalArgumentException("Int64 needs $INT64_BYTES bytes, got ${bytes.size}.")
                var value = 0L
                for (i in 0 until INT64_BYTES)
                    // The 0xFF mask stops negative bytes from sign-extending over the higher
                    // bytes.
                    value = value or ((bytes[i].toLong() and 0xFF) shl (8 * i))
                return value
            }
        }
    }
}
