/*
 * Opens the info screen once from Home's button and once from the drawer menu, with no device ID
 * provider registered. It checks the product, company and contact texts, with "Demo" shown as the
 * device ID.
 */
package com.garrolor.lagerbase

import com.garrolor.lagerbase.ui.drawer.DrawerActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The info screen without a device-id service (see DeviceIdTest.kt for the screens with the stand-in). */
@RunWith(RobolectricTestRunner::class)
class InfoTest {
    @Test
    fun infoFromHomeAndFromTheDrawerShowsProductCompanyAndDemoAsDeviceId() {
        val activity = AppHost.start() as DrawerActivity
        AppHost.click(activity, R.id.info_button)
        assertEquals(R.id.nav_info, activity.navController.currentDestination?.id)
        // Compares the visible texts in order; AppHost.texts drops hidden views and blank texts.
        assertEquals(
            listOf("Lagerbase V.2", "Version: 1.0.13(.1)", "Device ID: Demo", "Garrolor", "Street",
                "Zip code and city", "Phone: -", "E-mail: -"),
            AppHost.texts(activity.findViewById(R.id.scrollView_directChild))
        )
        AppHost.click(activity, R.id.back_button)
        assertEquals(R.id.nav_home, activity.navController.currentDestination?.id)

        // Fires the drawer item's action directly, without opening the drawer first.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_item_info, 0)
        AppHost.idle()
        assertEquals(R.id.nav_info, activity.navController.currentDestination?.id)
    }
}
