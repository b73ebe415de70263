/*
 * Two-way conversion between a Self value and its Foreign form; toSelf may throw ParseException.
 */
package com.garrolor.lagerbase.common.typeConverters

import java.text.ParseException

interface TypeConverterInterface<Self, Foreign> {
    @Throws(ParseException::class)
    fun toSelf(foreign: Foreign): Self
    fun toForeign(self: Self): Foreign
}
