/*
 * Holds the menu's three button labels as live data obtained from Globals.getLiveData by string
 * resource id. MenuFragment observes each one to set its button text.
 */
package com.garrolor.lagerbase.ui.online.instock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals

class MenuViewModel : ViewModel() {

val articleButtonText: MutableLiveData<String> = Globals.getLiveData(R.string.online_instock_menu_article_button)
val locationButtonText: MutableLiveData<String> = Globals.getLiveData(R.string.online_instock_menu_location_button)
val backButtonText: MutableLiveData<String> = Globals.getLiveData(R.string.common_back_button_text)

}
