/*
 * Runs under Robolectric, takes the activity from AppHost.start() as a DrawerActivity and checks
 * its first state: the navigation controller is at nav_home, the login button is shown, and the
 * drawer menu holds exactly the five listed items.
 */
package com.garrolor.lagerbase

import com.garrolor.lagerbase.ui.drawer.DrawerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun initActivityOpensHomeWithItsButtonsAndTheDrawerMenu() {
        val activity = AppHost.start() as DrawerActivity
        assertEquals(R.id.nav_home, activity.navController.currentDestination?.id)
        val home = activity.findViewById<android.view.View>(R.id.login_button)
        assertTrue(home.isShown)
        val menu = activity.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view).menu
        // Sorting both sides ignores the menu's order, yet a missing, extra or repeated item id
        // still fails.
        assertEquals(
            listOf(R.id.nav_item_home, R.id.nav_item_login, R.id.nav_item_settings, R.id.nav_item_quit, R.id.nav_item_info).sorted(),
            (0 until menu.size()).map { menu.getItem(it).itemId }.sorted()
        )
    }
}
