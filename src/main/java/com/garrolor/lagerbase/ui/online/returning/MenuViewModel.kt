/*
 * Holds the returning menu's three button labels as LiveData, each taken from Globals.getLiveData
 * for a string resource and observed by MenuFragment.
 */
package com.garrolor.lagerbase.ui.online.returning

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals

class MenuViewModel : ViewModel() {
    val commissionButtonText: MutableLiveData<String> =
            Globals.getLiveData(R.string.online_returning_menu_commission_button)
    val deliveryButtonText: MutableLiveData<String> =
            Globals.getLiveData(R.string.online_returning_menu_delivery_button)

    /**
     * Uses the shared back-button string rather than a menu-specific one.
     */
    val backButtonText: MutableLiveData<String> =
            Globals.getLiveData(R.string.common_back_button_text)

}
