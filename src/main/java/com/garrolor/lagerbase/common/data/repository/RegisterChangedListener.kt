/*
 * Callback that Repository invokes with itself after each registration call.
 */
package com.garrolor.lagerbase.common.data.repository

interface RegisterChangedListener<Self> {
    fun changed(self: Self)
}
