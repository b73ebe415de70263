/*
 * Navigate wraps a NavController to move between drawer destinations, and sends settings,
 * inventory and quit through a password step first. toId pops back to a destination already known
 * to the controller rather than pushing a second copy, and navigates forward otherwise. Each
 * protected target builds PasswordFragment.Data and publishes it in
 * App.navData.password.currentData. It then either reports success at once when the configured
 * password is empty or opens nav_password. The success callback hides the keyboard and then opens
 * the target or asks the host Callback to quit.
 */
package com.garrolor.lagerbase.ui.drawer

import androidx.navigation.NavController
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.contains
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.ui.common.password.PasswordFragment
import com.garrolor.lagerbase.ui.common.password.PasswordSettings

class Navigate(val navController: NavController,
               val callback: Callback) {

    /**
     * Implemented by the host, so a confirmed quit is carried out outside this class.
     */
    interface Callback {
        fun requestQuit()
    }

    interface Action {
        fun execute()
    }

    /**
     * With no current entry it navigates. If the current destination already is id, nothing
     * happens at all.
     */
    fun toId(id: Int) {

        //navigate up if reached through opposite direction previously
        //otherwise navigate normally down

        if (navController.contains(id)) {
            val current = navController.currentBackStackEntry
            if (current == null) {
                navController.navigate(id)
            }
            else {
                if (current.destination.id != id) {
                    // inclusive is false, so the target entry stays: with a stack of home then
                    // login, toId(home) leaves home on top instead of adding another home.
                    navController.popBackStack(id, false)
                }
            }
        }
        else {
            navController.navigate(id)
        }
    }

    private fun passwordNavigation(data: PasswordFragment.Data) {
        // The data is published before the check, so it is set in both branches.
        App.navData.password.currentData.value = data
        // An empty password runs success synchronously, so toSettings then goes straight to
        // nav_settings_menu without showing the password screen.
        if(data.settings.password.isEmpty()) {
            //password not required -> return success directly
            data.callback.success()
        }
        else {
            toId(R.id.nav_password)
        }
    }

    fun toHome() {
        toId(R.id.nav_home)
    }

    fun toLogin() {
        toId(R.id.nav_login)
    }

    fun toSettings() {
        passwordNavigation(
            PasswordFragment.Data(
                PasswordSettings.settings(),
                object : PasswordFragment.Data.Callback {

                    override fun success() {
                        // The ?. call skips hiding when no keyboard is registered.
                        App.currentKeyboard?.hide()
                        toId(R.id.nav_settings_menu)
                    }

                    override fun cancelled() {
                        App.currentKeyboard?.hide()
                    }
                },
            ))
    }

    fun toInventory() {
        passwordNavigation(
            PasswordFragment.Data(
                PasswordSettings.inventory(),
                object : PasswordFragment.Data.Callback {

                    override fun success() {
                        App.currentKeyboard?.hide()
                        toId(R.id.nav_online_inventory_article)
                    }

                    override fun cancelled() {
                        App.currentKeyboard?.hide()
                    }
                },
            ))
    }

    fun toQuit() {
        passwordNavigation(
            PasswordFragment.Data(
                PasswordSettings.quit(),
                object : PasswordFragment.Data.Callback {

                    override fun success() {
                        App.currentKeyboard?.hide()
                        // No navigation happens here; quitting is left to the host Callback.
                        callback.requestQuit()
                    }

                    override fun cancelled() {
                        App.currentKeyboard?.hide()
                    }
                },
            ))
    }

    fun toInfo() {
        toId(R.id.nav_info)
    }
}
