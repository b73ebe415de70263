/*
 * Provides the settings menu's four button labels as LiveData looked up by string resource;
 * MenuFragment observes these to set each button's text.
 */
package com.garrolor.lagerbase.ui.settings.menu

import androidx.lifecycle.ViewModel

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals

class MenuViewModel : ViewModel() {
    val connectionButtonText = Globals.getLiveData(R.string.settings_menu_connection)
    val passwordsButtonText = Globals.getLiveData(R.string.settings_menu_passwords)
    val fieldsButtonText = Globals.getLiveData(R.string.settings_menu_fields)
    val backButtonText = Globals.getLiveData(R.string.common_back_button_text)
}
