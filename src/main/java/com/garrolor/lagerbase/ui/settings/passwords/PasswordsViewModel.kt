/*
 * Holds the texts of the passwords screen as LiveData, each loaded from a string resource through
 * Globals.getLiveData when the view model is created. Three labels name the quit, settings and
 * inventory groups, two name the new and repeat inputs, three more cover the activated,
 * deactivated and differs states, and the last two serve the save and back buttons.
 */
package com.garrolor.lagerbase.ui.settings.passwords

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals

class PasswordsViewModel : ViewModel() {
    val quitLabel: MutableLiveData<String> = Globals.getLiveData(R.string.settings_passwords_quit)
    val settingsLabel: MutableLiveData<String> = Globals.getLiveData(R.string.settings_passwords_settings)
    val inventoryLabel: MutableLiveData<String> = Globals.getLiveData(R.string.settings_passwords_inventory)

    val newText: MutableLiveData<String> = Globals.getLiveData(R.string.settings_passwords_new)
    val repeatText: MutableLiveData<String> = Globals.getLiveData(R.string.settings_passwords_repeat)

    val activatedText: MutableLiveData<String> = Globals.getLiveData(R.string.settings_passwords_activated)
    val deactivatedText: MutableLiveData<String> = Globals.getLiveData(R.string.settings_passwords_deactivated)
    val differsText: MutableLiveData<String> = Globals.getLiveData(R.string.settings_passwords_differs)

    val saveButtonText: MutableLiveData<String> = Globals.getLiveData(R.string.common_save_button_text)
    val backButtonText: MutableLiveData<String> = Globals.getLiveData(R.string.common_back_button_text)
}
