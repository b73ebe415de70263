/*
 * Converts between byte arrays and two-character hexadecimal text. Output is uppercase and input
 * may be either case. Encoding indexes a lazily built table of 256 two-letter strings by each
 * byte's toIntVal() value. Decoding passes each character pair to ToByte, which looks up each
 * character's nibble in a second lazily built 256-entry table. Null or empty input gives an empty
 * result in both directions.
 */
package com.garrolor.lagerbase.common.data.bytes

import com.garrolor.lagerbase.common.data.bytes.BytesCv.Companion.toIntVal

class Hex {
    companion object {

        /**
         * Entry i holds i as two uppercase hex digits, for example 10 gives "0A". The table is
         * built once, on first access.
         */
        private val _lookupToString: Array<String> by lazy {
            _initLookupToString()
        }

        private fun _initLookupToString(): Array<String> {
            val lookup: Array<String> = Array(256) { "" }
            for (i in 0..255) {
                lookup[i] = String.format("%02X", i)
            }
            return lookup
        }

        private const val BITS_PER_HEXCHAR = 4
        private const val MASK_VALID: Int = 255
        /**
         * Any bit in this mask marks a decoded value or character code outside 0..255, which is
         * how ToByte detects errors.
         */
        private const val MASK_INVALID: Int = -256
        private const val MASK_ALL: Int = -1

        private val _lookupToByteVal: IntArray by lazy { InitLookupToByteVal() }
        private fun InitLookupToByteVal(): IntArray {
            // Entries default to -1, so a non-hex character sets every high bit once it is shifted
            // or or-ed into a result.
            val lookup: IntArray = IntArray(256) { MASK_ALL }
            val _0_9a_Fa_f = "0123456789ABCDEFabcdef"
            val _0_9a_Fa_fVals = intArrayOf(
//                0-9
                0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
//                A-F
                10, 11, 12, 13, 14, 15,
//                a-f
                10, 11, 12, 13, 14, 15
            )
            for (i in _0_9a_Fa_f.indices)
                lookup[_0_9a_Fa_f[i].code] = _0_9a_Fa_fVals[i]
            return lookup
        }


        fun fromByte(b: Byte): String {
            val x = _lookupToString[b.toIntVal()]
            return x
        }


        fun fromBytes(bytes: ByteArray?): String {
            if (bytes == null)
                return ""
            if (bytes.size == 0)
                return ""

            val ret = CharArray(bytes.size * 2)
            for (i in bytes.indices) {
                val ix = bytes[i].toIntVal()
                val val2 = _lookupToString[ix]
                ret[i * 2] = val2[0]
                ret[i * 2 + 1] = val2[1]
            }
            return String(ret)
        }


        fun fromBytes(bytes: ByteArray?, spacer: String): String {
            if (bytes == null)
                return ""
            if (bytes.size == 0)
                return ""

            // The capacity is exact because spacers go only between bytes: [0x0A, 0xFF] with " "
            // gives "0A FF", five chars.
            val ret = StringBuilder(bytes.size * (2 + spacer.length) - spacer.length)
            for (i in bytes.indices) {
                if (i > 0)
                    ret.append(spacer)
                val ix = bytes[i].toIntVal()
                val val2 = _lookupToString[ix]
                ret.append(val2[0])
                ret.append(val2[1])
            }
            return ret.toString()
        }


        @Throws(IllegalArgumentException::class)
        fun ToByte(cHi: Char, cLo: Char): Byte {
            val cHiInt = cHi.code
            val cLoInt = cLo.code
            // Each character is masked to its low 8 bits for the lookup, so 'A' and 'F' give 10
            // shl 4 or 15 = 175 (0xAF).
            val byteValue =
                _lookupToByteVal[cHiInt and MASK_VALID] shl BITS_PER_HEXCHAR or _lookupToByteVal[cLoInt and MASK_VALID]
            // Invalid hex chars map to MASK_ALL, chars above 0xFF carry bits in MASK_INVALID
            if ((byteValue and MASK_ALL) or ((cHiInt or cLoInt) and MASK_INVALID) and MASK_INVALID != 0)
                // This runs when either nibble was invalid or a char code is above 0xFF. The hi
                // char is blamed if its own shifted value or code has high bits; for "1G" this
                // gives 16, which has none, so the lo char is reported.
                if ((_lookupToByteVal[cHiInt and MASK_VALID] shl BITS_PER_HEXCHAR) or (cHiInt and MASK_INVALID) and MASK_INVALID != 0)
                    throw IllegalArgumentException("Invalid char in HEX-String-Byte at hi-byte.")
                else
                    throw IllegalArgumentException("Invalid char in HEX-String-Byte at lo-byte.")


            return byteValue.toByte()
        }


        @Throws(IllegalArgumentException::class)
        fun toBytes(s: String?): ByteArray {
            if (s == null)
                return byteArrayOf()
            if (s == "")
                return byteArrayOf()
            // Odd lengths are rejected before decoding starts. Any bad pair throws from ToByte, so
            // no partial array is returned.
            if (s.length % 2 == 1)
                throw IllegalArgumentException("Odd length of HEX-String.")

            val ret = ByteArray(s.length / 2)
            for (i in ret.indices) {
                val cHi = s[i * 2]
                val cLo = s[i * 2 + 1]
                ret[i] = ToByte(cHi, cLo)
            }
            return ret
        }

    }
}
