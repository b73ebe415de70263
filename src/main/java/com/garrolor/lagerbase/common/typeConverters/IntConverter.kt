/*
 * Converts Int to and from its decimal text.
 */
package com.garrolor.lagerbase.common.typeConverters

class IntConverter : com.garrolor.lagerbase.common.data.TypeConverterInterface<Int, String> {
    override fun toSelf(foreign: String): Int {
        // Does not trim; blanks, non-digits or values outside the Int range throw
        // NumberFormatException.
        return Integer.parseInt(foreign)
    }
    override fun toForeign(self: Int): String
    {
        return self.toString()
    }

    companion object {
        val o:IntConverter = IntConverter()
    }
}
