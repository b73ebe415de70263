/*
 * Creates and checks demo license keys made of the marker, a '#' and a hex timestamp, and mirrors
 * each generated key into the keyParity64 config entry as hex bytes. A key counts as a demo if it
 * contains the marker anywhere, ignoring case. Its timestamp starts a window of
 * SECONDS_FOR_TESTING seconds. A key counts as unexpired only when both it and the mirrored copy
 * still have time left and agree on it.
 */
package com.garrolor.lagerbase.common.lic

import com.garrolor.lagerbase.common.data.bytes.BytesCv
import com.garrolor.lagerbase.data.App
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import java.util.Locale

class Demo {
    companion object {
        val LICENSE_VALUE = "Demo"

        // 30 Days
        val SECONDS_FOR_TESTING = 1 * 60 * 60 * 24 * 30

        fun isDemo(uncheckedKey: String): Boolean {
            return uncheckedKey.contains(LICENSE_VALUE, ignoreCase = true)
        }

        fun doublecheckWriteKey(v: String) {
            val bytes = BytesCv.fromString(v)
            val text = BytesCv.toHexString(bytes)
            App.config.license.keyParity64.set(text) // wird in Config als HexString gespeichert
        }

        fun doublecheckReadKey(): String {
            val text = App.config.license.keyParity64.value
            val bytes = BytesCv.fromHexStringOrNull(text)
            return if (bytes != null) {
                BytesCv.toString(bytes)
            } else {
                ""
            }
        }

        fun doublecheckDeleteKey(): Unit
        {
            App.config.license.keyParity64.set(null)
        }


        fun generateTimestamp(): String {
            val dtNow = Instant.now().toEpochMilli()
            // The current epoch milliseconds are turned into little-endian bytes and hex-encoded
            // in upper case; getTimestamp reverses this.
            return BytesCv.toHexString(BytesCv.LE.fromInt64(dtNow)).uppercase(Locale.ROOT)
        }

        fun generateKey(): String {
            val key = "$LICENSE_VALUE#${generateTimestamp()}"
            doublecheckWriteKey(key)
            return key
        }

        fun getTimestamp(uncheckedKey: String): Instant {
            val splitStr = uncheckedKey.split("#")
            // The part after the first '#' is taken as the timestamp; a key without '#' throws
            // IndexOutOfBoundsException here.
            val hex = splitStr[1]
            val value = BytesCv.LE.toInt64(BytesCv.fromHexString(hex))
            return Instant.ofEpochMilli(value)
        }

        /**
         * Clamps the result to 0..SECONDS_FOR_TESTING, and a start in the future also yields 0. A
         * start 10 days ago leaves 2,592,000 - 864,000 = 1,728,000 seconds. A start 1 hour ahead
         * gives 2,592,000 + 3,600 = 2,595,600, which exceeds the window and becomes 0.
         */
        fun getLeftSeconds(dtDemo: Instant, dtNow: Instant): Long {
            val diff = Duration.between(dtDemo, dtNow)
            var returnSeconds = SECONDS_FOR_TESTING - diff.seconds
            if (returnSeconds < 0L) {
                returnSeconds = 0L
            }
            if (returnSeconds > SECONDS_FOR_TESTING) {
                returnSeconds = 0L
            }
            return returnSeconds;
        }

        fun isExpired(uncheckedKey: String, instantNow: Instant = Instant.now()): Boolean {
            val dtKey = getTimestamp(uncheckedKey)
            val leftSeconds = getLeftSeconds(dtKey, instantNow);
            if (leftSeconds < 1L) {
                return true;
            }
            val readKey = doublecheckReadKey()
            if (readKey == "") {
                return true;
            }
            val dtReadKey = getTimestamp(readKey)
            val leftSeconds2 = getLeftSeconds(dtReadKey, instantNow);
            if (leftSeconds2 < 1L) {
                return true;
            }
            // Both timestamps are measured against the same instant, so any difference in
            // remaining seconds means the key and its mirrored copy carry different start times.
            if (leftSeconds != leftSeconds2) {
                return true;
            }
            return false;
        }

        fun alreadyUsed(): Boolean {
            return doublecheckReadKey() != "";
        }

        fun deleteKey() {
            doublecheckDeleteKey()
        }

    }
}
