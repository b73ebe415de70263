/*
 * Escapes text for storage in semicolon-separated fields: control characters, anything above ASCII
 * 127, '&' and ';' become '&' followed by their six-digit decimal UTF-16 code, and fromSaveString
 * reverses this. Each Char is handled separately, so a surrogate pair becomes two frames. For
 * example, "a;b" encodes to "a&000059b" and decodes back to "a;b". The companion's o holds one
 * shared instance.
 */
package com.garrolor.lagerbase.common.typeConverters

import android.util.Log
import com.garrolor.lagerbase.common.extensions.getMessage

class CsvSaveStringConverter : com.garrolor.lagerbase.common.data.TypeConverterInterface<String, String> {
    override fun toSelf(foreign: String): String {
        return Companion.fromSaveString(foreign)
    }

    override fun toForeign(self: String): String {
        return Companion.toSaveString(self)
    }

    companion object {
        // Escaped characters are written as ESC_CHAR followed by their decimal code, zero-padded to ESC_DATALEN digits
        private val ESC_CHAR = '&'
        private val ESC_DATALEN = 6
        private val ESC_CHARLEN = 1
        private val ESC_FRAMELEN = ESC_CHARLEN + ESC_DATALEN

        private val CHAR_SPACE = ' '
        private val CHAR_LASTASCII = '\u007F'
        private val CHAR_CSVSEPARATION = ';'

        private fun noEscapeNeeded(c: Char): Boolean {
            if (c < CHAR_SPACE) return false
            if (c > CHAR_LASTASCII) return false
            if (c == ESC_CHAR) return false
            if (c == CHAR_CSVSEPARATION) return false

            return true
        }

        /**
         * True for every character allowed in encoded output: printable ASCII including '&', but
         * not ';'.
         */
        fun validateSaveChar(c: Char): Boolean {
            if (noEscapeNeeded(c)) return true
            if (c == ESC_CHAR) return true
            return false
        }


        private fun toSaveString(text: String): String {
            val result = StringBuilder()
            for (c in text) {
                if (noEscapeNeeded(c)) {
                    result.append(c)
                } else {
                    result.append(ESC_CHAR)
                    // Six digits cover every Char code up to 65535; 'é' (233) becomes "&000233".
                    result.append(c.code.toString().padStart(ESC_DATALEN, '0'))
                }
            }
            // Re-checks the finished output and throws IllegalArgumentException if any character
            // fails validateSaveChar.
            for (c in result) {
                if (!validateSaveChar(c)) {
                    throw IllegalArgumentException("toSaveString failed with charvalue ${c.code}!")
                }
            }
            return result.toString()
        }

        private fun fromSaveString(text: String): String {
            return try {
                // Empty text and text without '&' are returned as they are, skipping the copy.
                if (text.isEmpty()) return text
                if (text.indexOf(ESC_CHAR) == -1) return text
                val result = StringBuilder(text.length)
                var i = 0
                while (i < text.length) {
                    if (text[i] == ESC_CHAR) {
                        // A frame cut short at the end throws StringIndexOutOfBoundsException, and
                        // non-digit data throws NumberFormatException; both are logged and
                        // rethrown.
                        result.append(
                            Integer.parseInt(
                                text.substring(
                                    i + ESC_CHARLEN,
                                    i + ESC_CHARLEN + ESC_DATALEN
                                )
                            ).toChar()
                        )
                        i += ESC_FRAMELEN
                    } else {
                        result.append(text[i])
                        i++
                    }
                }
                result.toString()
            } catch (e: Exception) {
                Log.d("CsvSaveStringConverter", e.getMessage())
                throw e
            }
        }

        val o = CsvSaveStringConverter()
    }
}
