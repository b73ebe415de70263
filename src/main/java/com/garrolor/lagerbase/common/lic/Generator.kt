/*
 * Builds and checks six-byte license keys that are written as twelve hex characters: five bytes
 * come from the company number, device ID and project number, and one option byte follows.
 * createKeyApp joins the string bytes and folds or pads them to five bytes with createFixedID.
 * createKey appends the option byte, encrypts the result with Crypt6Bytes under the given
 * CryptModifier and hex-encodes it in upper case. isValid and getOption run the other way: they
 * parse the hex, require six bytes and decrypt, then either compare the first five bytes with a
 * freshly built app part or read the last byte.
 */
package com.garrolor.lagerbase.common.lic

import com.garrolor.lagerbase.common.data.bytes.BytesCv
import com.garrolor.lagerbase.common.lic.generator_.Crypt6Bytes
import com.garrolor.lagerbase.common.lic.generator_.CryptModifier
import java.util.Locale
import kotlin.experimental.xor

class Generator {

    companion object {
        val KEYAPP_LEN_BYTEARRAY = 5
        val KEYOPTION_LEN_BYTEARRAY = 1
        val KEY_LEN_BYTEARRAY = KEYAPP_LEN_BYTEARRAY + KEYOPTION_LEN_BYTEARRAY
        /**
         * Two hex characters per byte, so 6 bytes give 12 characters.
         */
        val KEY_LEN_HEX = KEY_LEN_BYTEARRAY * 2

        /**
         * getOption returns this when the key is not valid hex or does not decode to exactly six
         * bytes.
         */
        public val INVALID_OPTION:Byte = 0x7F


        /*Falls die ID zu lang ist, wird sie durch XOR gekuerzt.
         * Bei zu kurzer ID wird nur aufgefuellt*/
        fun createFixedID(b: ByteArray, fixedLen: Int): ByteArray {

            // A longer input is folded by XOR-ing byte j into slot j % fixedLen. For example, 7
            // bytes into 5 puts bytes 5 and 6 into slots 0 and 1. An input of exactly fixedLen is
            // returned as the same array.
            if (b.size > fixedLen) {
                var aid = ByteArray(fixedLen)
                for (idx in 0..fixedLen - 1)
                    aid[idx] = 0
                for (j in b.indices) {
                    var idx = j % fixedLen
                    aid[idx] = (b[j].xor(aid[idx] as Byte)).toByte()
                }
                return aid
            } else if (b.size < fixedLen) {
                val aid = ByteArray(fixedLen)
                for (idx in 0..fixedLen - 1)
                    aid[idx] = 0
                // A shorter input fills the start of the array, and the remaining slots stay zero.
                b.copyInto(aid)
                return aid
            }
            return b
        }

        public fun getOption(strKey:String, cm: CryptModifier):Byte{
            val enc = BytesCv.fromHexStringOrNull(strKey) ?: return INVALID_OPTION
            if(enc.size != KEY_LEN_BYTEARRAY) return INVALID_OPTION
            val keyDecrypted = Crypt6Bytes.decrypt(enc, cm)
            // The option is the last, unencrypted-position byte of the decrypted six-byte array.
            return keyDecrypted!!.get(keyDecrypted.size -1 )
        }

        /**
         * When companyNrKey is empty, only the device and project bytes are used. Otherwise the
         * company number decoded from the key is prepended before folding.
         */
        private fun createKeyApp(companyNrKey: String, projectNr: String, deviceID: String): ByteArray {
            val l = if (companyNrKey.equals("")) {
                BytesCv.fromString(deviceID) + BytesCv.fromString(projectNr)
            } else {
                val companyNr = GeneratorCompanyNr.pubFromKey(companyNrKey)
                BytesCv.fromString(companyNr) + BytesCv.fromString(deviceID) + BytesCv.fromString(projectNr)
            }
            return createFixedID(l, KEYAPP_LEN_BYTEARRAY)
        }


        fun isValid(
            companyNrKey: String, cmpProjectNr: String, cmpDeviceID: String,
            strKey: String, cm: CryptModifier): Boolean {

            val enc = BytesCv.fromHexStringOrNull(strKey) ?: return false
            if(enc.size != KEY_LEN_BYTEARRAY) return false
            val keyDecrypted = Crypt6Bytes.decrypt(enc, cm)
            val key2check = createKeyApp(companyNrKey, cmpProjectNr, cmpDeviceID)

            // Only the five app bytes are compared, so any option byte passes.
            var i = 0;
            for(b in key2check)
                if(keyDecrypted!!.get(i++) != b) return false
            return true
        }

        /**
         * nur zum testen erstellten Key in einen Klartext umwandeln!
         */
        fun createKey_DebugOptions(
            companyNrKey: String,
            projectNr: String,
            deviceID: String,
            option:Byte,
            cm:CryptModifier,
            encrypt:Boolean
        ): String {
            // The option becomes the sixth byte, after the five app bytes.
            val keyInDecrypt = createKeyApp(companyNrKey, projectNr,  deviceID) + byteArrayOf(option)
            val keyInDecryptEnc = if(encrypt)Crypt6Bytes.encrypt(keyInDecrypt, cm) else keyInDecrypt
            val keyString = BytesCv.toHexString(keyInDecryptEnc).uppercase(Locale.ROOT)
            return keyString
        }

        fun createKey(
            companyNrKey: String, projectNr: String, deviceID: String,
            option:Byte,
            cm:CryptModifier
        ): String {
            return createKey_DebugOptions(companyNrKey, projectNr, deviceID, option,  cm, encrypt = true)
        }
    }
}
