/*
 * Holds the home screen's texts as LiveData, each one initialised from a string resource through
 * Globals.getLiveData. HomeFragment observes the four button labels and copies each value into its
 * matching text view.
 */
package com.garrolor.lagerbase.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals

class HomeViewModel : ViewModel() {

    val text: MutableLiveData<String> = Globals.getLiveData(R.string.home_title_secondary)
    val loginButtonText: MutableLiveData<String> = Globals.getLiveData(R.string.home_login_button)
    val settingsButtonText: MutableLiveData<String> = Globals.getLiveData(R.string.home_settings_button)
    val quitButtonText: MutableLiveData<String> =  Globals.getLiveData(R.string.common_quit_button_text)
    val infoButtonText: MutableLiveData<String> =  Globals.getLiveData(R.string.home_info_button)
}
