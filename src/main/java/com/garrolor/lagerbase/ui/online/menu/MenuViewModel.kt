/*
 * Holds the online menu's button labels, each a LiveData built by Globals.getLiveData from a
 * string resource, which MenuFragment observes to set its button texts.
 */
package com.garrolor.lagerbase.ui.online.menu

import androidx.lifecycle.ViewModel
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals

class MenuViewModel : ViewModel() {
    /**
     * Each property is created once per ViewModel instance, so the labels are kept across
     * configuration changes along with the ViewModel.
     */
    val incomingButtonText =
        Globals.getLiveData(R.string.online_menu_incoming_button)
    val orderButtonText =
        Globals.getLiveData(R.string.online_menu_order_button)
    val relocateButtonText =
        Globals.getLiveData(R.string.online_menu_relocate_button)
    val returnButtonText =
        Globals.getLiveData(R.string.online_menu_return_button)
    val inventoryButtonText =
        Globals.getLiveData(R.string.online_menu_inventory_button)
    val stockButtonText =
        Globals.getLiveData(R.string.online_menu_stock_button)
    val settingsButtonText =
        Globals.getLiveData(R.string.online_menu_settings_button)
    val infoButtonText =
        Globals.getLiveData(R.string.online_menu_info_button)
    val logoutButtonText =
        Globals.getLiveData(R.string.online_menu_logout_button)
}
