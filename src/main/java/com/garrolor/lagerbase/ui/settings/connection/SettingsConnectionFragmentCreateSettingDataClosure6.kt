/*
 * Supplies the port value when settings are saved: it validates the port field, then parses the
 * field's text as an Int, ignoring defaultValue.
 */
package com.garrolor.lagerbase.ui.settings.connection

import com.garrolor.lagerbase.common.ui.WriteSettingInterface

class SettingsConnectionFragmentCreateSettingDataClosure6 internal constructor(private val fragment: SettingsConnectionFragment) :
    WriteSettingInterface<Int> {
    override fun write(defaultValue: Int): Int {
        fragment.inputPort.validate()
        return fragment.binding.portInput.text.toString().toInt()
    }
}
