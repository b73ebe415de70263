/*
 * Supplies the URL when settings are saved by validating the URL field and returning its text
 * unchanged; defaultValue is ignored.
 */
package com.garrolor.lagerbase.ui.settings.connection

import com.garrolor.lagerbase.common.ui.WriteSettingInterface

class SettingsConnectionFragmentCreateSettingDataClosure7 internal constructor(private val fragment: SettingsConnectionFragment) :
    WriteSettingInterface<String> {
    override fun write(defaultValue: String): String {
        fragment.inputUrl.validate()
        return fragment.binding.urlInput.text.toString()
    }
}
