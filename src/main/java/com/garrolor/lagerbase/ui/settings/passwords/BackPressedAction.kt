/*
 * Closure that triggers the hosting activity's back navigation; it does nothing while the fragment
 * is detached.
 */
package com.garrolor.lagerbase.ui.settings.passwords

class BackPressedAction(private val fragment: PasswordsFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.onBackPressed()
    }
}
