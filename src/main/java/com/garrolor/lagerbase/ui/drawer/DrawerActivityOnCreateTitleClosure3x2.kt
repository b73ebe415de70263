/*
 * A shared function object that supplies the password title string resource id.
 */
package com.garrolor.lagerbase.ui.drawer

import com.garrolor.lagerbase.R

internal object DrawerActivityOnCreateTitleClosure3x2 : () -> Int {
    override fun invoke(): Int {
        return R.string.password_title
    }
}
