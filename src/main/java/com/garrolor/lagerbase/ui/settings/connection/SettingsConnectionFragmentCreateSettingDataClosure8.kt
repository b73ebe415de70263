/*
 * Supplies the identification when settings are saved: the identification field is validated
 * first, and its text is returned as is, ignoring defaultValue.
 */
package com.garrolor.lagerbase.ui.settings.connection

import com.garrolor.lagerbase.common.ui.WriteSettingInterface

class SettingsConnectionFragmentCreateSettingDataClosure8 internal constructor(private val fragment: SettingsConnectionFragment) :
    WriteSettingInterface<String> {
    override fun write(defaultValue: String): String {
        fragment.inputIdentification.validate()
        return fragment.binding.identificationInput.text.toString()
    }
}
