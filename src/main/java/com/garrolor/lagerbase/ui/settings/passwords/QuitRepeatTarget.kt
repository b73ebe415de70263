/*
 * Repeat target for the quit password: each read returns the current text of the fragment's quit
 * new-password field.
 */
package com.garrolor.lagerbase.ui.settings.passwords

import com.garrolor.lagerbase.data.webservice.ServiceInputs

class QuitRepeatTarget(private val fragment: PasswordsFragment) : ServiceInputs.Passwords.TargetPassword {
    override val isRepeat: Boolean = true
    override fun readValue() = fragment.inputQuitNew.field.value
}
