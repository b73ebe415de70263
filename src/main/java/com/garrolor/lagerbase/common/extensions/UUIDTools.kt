/*
 * Creates a random UUID in its standard hyphenated text form.
 */
package com.garrolor.lagerbase.common.extensions

import java.util.UUID

object UUIDTools {
    fun create(): String = UUID.randomUUID().toString()
}
