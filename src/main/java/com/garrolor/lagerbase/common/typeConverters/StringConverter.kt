/*
 * Identity converter: both directions return their argument unchanged, so plain text fields can
 * use the same converter interface as other types.
 */
package com.garrolor.lagerbase.common.typeConverters

class StringConverter : com.garrolor.lagerbase.common.data.TypeConverterInterface<String, String> {
    override fun toSelf(foreign: String): String {
        return foreign
    }

    override fun toForeign(self: String): String {
        return self
    }

    companion object {
        val o:StringConverter = StringConverter()
    }
}
