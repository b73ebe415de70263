/*
 * Hides the keyboard, then queues a back action through waitForCompletion; nothing happens when
 * there is no window handler.
 */
package com.garrolor.lagerbase.ui.settings.passwords

import com.garrolor.lagerbase.data.App

class PasswordsFragmentExecuteSaveClosure2(private val fragment: PasswordsFragment) : () -> Unit {
    override fun invoke() {
        App.currentWindowHandler?.keyboard?.hide()
        App.currentWindowHandler?.keyboard?.waitForCompletion(BackPressedAction(fragment))
    }

}
