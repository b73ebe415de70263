/*
 * Marks the settings new-password input as not a repeat, with no companion value (null).
 */
package com.garrolor.lagerbase.ui.settings.passwords

import com.garrolor.lagerbase.data.webservice.ServiceInputs

class SettingsNewTarget : ServiceInputs.Passwords.TargetPassword {
    override val isRepeat: Boolean = false
    override fun readValue(): String? = null
}
