/*
 * A shared function object that returns its integer argument unchanged.
 */
package com.garrolor.lagerbase.ui.drawer

internal object DrawerActivityOnCreateTitleClosure3x1 : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return value
    }
}
