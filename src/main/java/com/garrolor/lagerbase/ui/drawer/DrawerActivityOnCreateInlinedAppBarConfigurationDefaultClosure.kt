/*
 * A shared parameterless function object that always returns false.
 */
package com.garrolor.lagerbase.ui.drawer

object DrawerActivityOnCreateInlinedAppBarConfigurationDefaultClosure : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
