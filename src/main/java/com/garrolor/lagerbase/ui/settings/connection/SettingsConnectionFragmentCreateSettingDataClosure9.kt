/*
 * Supplies the username when settings are saved by validating the username field and returning its
 * raw text; defaultValue is not used.
 */
package com.garrolor.lagerbase.ui.settings.connection

import com.garrolor.lagerbase.common.ui.WriteSettingInterface

class SettingsConnectionFragmentCreateSettingDataClosure9 internal constructor(private val fragment: SettingsConnectionFragment) :
    WriteSettingInterface<String> {
    override fun write(defaultValue: String): String {
        fragment.inputUsername.validate()
        return fragment.binding.usernameInput.text.toString()
    }
}
