/*
 * Repeat target for the settings password: each read returns the current text of the fragment's
 * settings new-password field.
 */
package com.garrolor.lagerbase.ui.settings.passwords

import com.garrolor.lagerbase.data.webservice.ServiceInputs

class SettingsRepeatTarget(private val fragment: PasswordsFragment) : ServiceInputs.Passwords.TargetPassword {
    override val isRepeat: Boolean = true
    override fun readValue() = fragment.inputSettingsNew.field.value
}
