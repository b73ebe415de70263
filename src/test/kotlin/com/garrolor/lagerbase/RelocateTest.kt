/*
 * Walks the relocation screens (article, source location, quantity, target location) with AppHost
 * and checks the moved stock in the test service. openRelocate() logs in and opens the flow. at()
 * and messages() read the current destination and the inline message area, and dialogButton()
 * answers the latest dialog. Rows are found by their text through AppHost.rows and clickRow.
 */
package com.garrolor.lagerbase

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garrolor.lagerbase.ui.drawer.DrawerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

class RelocateTest : AppTest() {

    private fun openRelocate(): DrawerActivity {
        val activity = AppHost.login()
        AppHost.until { activity.navController.currentDestination?.id == R.id.nav_online_menu }
        AppHost.click(activity, R.id.relocate_button)
        return activity
    }

    /**
     * Null when the nav controller has no current destination.
     */
    private fun at(activity: DrawerActivity) = activity.navController.currentDestination?.id

    private fun messages(activity: DrawerActivity) = AppHost.texts(activity.findViewById(R.id.layoutForMessages))

    /**
     * Clicks [id] in the most recent dialog; the idle lets the resulting navigation run before the
     * caller checks the destination.
     */
    private fun dialogButton(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        AppHost.idle()
    }

    @Test
    fun relocatesAQuantityFromOneLocationToAnother() {
        val activity = openRelocate()
        AppHost.enter(activity, R.id.articledescription_input, "Schraube")
        // The description search matches two articles. Waiting for the row count too ensures
        // clickRow sees the loaded list.
        AppHost.until { at(activity) == R.id.nav_online_relocate_selectarticle && AppHost.rows(activity).size == 2 }
        AppHost.clickRow(activity, "A-1001")
        AppHost.click(activity, R.id.next_button)

        AppHost.until { at(activity) == R.id.nav_online_relocate_selectfrom && AppHost.rows(activity).isNotEmpty() }
        // Only locations that hold A-1001 are offered as sources, each with its stock.
        assertEquals(listOf("R01-A 250", "R01-B 40"), AppHost.rows(activity))
        AppHost.clickRow(activity, "R01-A")
        AppHost.click(activity, R.id.next_button)

        AppHost.until { at(activity) == R.id.nav_online_relocate_setquantity }
        AppHost.enter(activity, R.id.quantity_input, "30")

        AppHost.until { at(activity) == R.id.nav_online_relocate_selectto && AppHost.rows(activity).isNotEmpty() }
        // The target list includes locations with stock 0, but not R01-A, the chosen source.
        assertEquals(listOf("HALLE 2/03 0", "R01-B 40", "RETOURE 0"), AppHost.rows(activity))
        AppHost.enter(activity, R.id.location_input, "R01-B")
        AppHost.click(activity, R.id.save_button)

        // After Save the flow returns to the article screen with the description cleared, ready
        // for the next relocation.
        AppHost.until {
            at(activity) == R.id.nav_online_relocate_article &&
                activity.findViewById<EditText>(R.id.articledescription_input).text.isEmpty()
        }
        // 250 − 30 = 220 stays at R01-A, and 40 + 30 = 70 is now at R01-B.
        assertEquals(BigDecimal("220"), service.stock("MUSTER", "A-1001", "R01-A"))
        assertEquals(BigDecimal("70"), service.stock("MUSTER", "A-1001", "R01-B"))
    }

    @Test
    fun quantityIsCheckedAndOneAboveTheSourceStockNeedsConfirming() {
        val activity = openRelocate()
        AppHost.enter(activity, R.id.articlenumber_input, "A-1001")
        AppHost.until { at(activity) == R.id.nav_online_relocate_selectfrom && AppHost.rows(activity).isNotEmpty() }
        // Lower-case "r01-b" is accepted as R01-B, as the in-stock text of 40 confirms.
        AppHost.enter(activity, R.id.location_input, "r01-b")
        AppHost.until { at(activity) == R.id.nav_online_relocate_setquantity }
        assertEquals("In stock: 40", activity.findViewById<TextView>(R.id.instore_text).text.toString())

        // Each invalid entry shows an inline message and stays on SetQuantity. The test waits for
        // the messages to clear before the next entry, so an earlier message cannot satisfy the
        // next wait.
        for ((input, message) in listOf(
            "" to "Quantity must not be empty.",
            "abc" to "Quantity is not a valid number.",
            "0" to "Quantity is too small.",
            "-5" to "Quantity is too small.")) {
            AppHost.enter(activity, R.id.quantity_input, input)
            AppHost.until { message in messages(activity) }
            assertEquals(R.id.nav_online_relocate_setquantity, at(activity))
            AppHost.until { messages(activity).isEmpty() }
        }

        // 50 is above the 40 in stock, so a confirm dialog appears. Cancel keeps SetQuantity; on
        // the second try, Yes goes on to SelectTo.
        AppHost.enter(activity, R.id.quantity_input, "50")
        AppHost.until { AppHost.dialogText() != null }
        assertEquals("The quantity exceeds the stock. Continue anyway?", AppHost.dialogText())
        dialogButton(R.id.buttonCancel)
        assertEquals(R.id.nav_online_relocate_setquantity, at(activity))

        AppHost.enter(activity, R.id.quantity_input, "50")
        AppHost.until { AppHost.dialogText() != null }
        dialogButton(R.id.buttonYes)
        AppHost.until { at(activity) == R.id.nav_online_relocate_selectto }
        assertEquals("50 x Schraube M6 x 30 verzinkt", activity.findViewById<TextView>(R.id.article_info1_text).text.toString())
        // R01-B is still 40: confirming the quantity only moves on, and stock changes only after a
        // target is saved, as the first test shows.
        assertEquals(BigDecimal("40"), service.stock("MUSTER", "A-1001", "R01-B"))
    }
}
