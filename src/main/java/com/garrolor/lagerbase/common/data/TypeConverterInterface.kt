package com.garrolor.lagerbase.common.data

/**
 * [toSelf] and [toForeign] are used to convert between [Self] and [Foreign].\
 * The [Foreign] type can be the type of a part of **[Self]**, a different class or struct, etc.
 */
interface TypeConverterInterface<Self, Foreign> {
    /**
     * Converts a [Foreign]-type object into a [Self]-type object.
     */
    fun toSelf(foreign: Foreign): Self

    /**
     * Converts a [Self]-type object into a [Foreign]-type object.
     */
    fun toForeign(self: Self): Foreign
}
