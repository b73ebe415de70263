/*
 * Maps Boolean to and from the text "1" and "0".
 */
package com.garrolor.lagerbase.common.typeConverters

import com.garrolor.lagerbase.common.extensions.iif

class BooleanConverter : com.garrolor.lagerbase.common.data.TypeConverterInterface<Boolean, String> {
    override fun toSelf(foreign: String): Boolean {
        // Only "1" after trimming is true; "true", "0" and empty text are all false.
        return foreign.trim() == "1"
    }
    override fun toForeign(self: Boolean): String {
        return iif(self, "1", "0")
    }

    companion object {
        val o = BooleanConverter()
    }
}
