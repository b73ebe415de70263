/*
 * Exercises the inventory count flow: the password gate, the article lookup, the count screen's
 * location list, and the checks on location and counted quantity before saving. Saving replaces a
 * location's stock with the counted quantity instead of adding to it, as the first test's numbers
 * show. The taller screen from @Config gives the location list room to lay out its four rows.
 */
package com.garrolor.lagerbase

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrolor.lagerbase.ui.drawer.DrawerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** A taller screen than Robolectric's default, so the count screen's location list gets room for its rows. */
@Config(qualifiers = "h800dp")
class InventoryTest : AppTest() {
    private fun at(activity: DrawerActivity, id: Int) = activity.navController.currentDestination?.id == id

    /**
     * Matches substrings, because the messages put the field name in front of the text checked.
     */
    private fun shows(activity: DrawerActivity, text: String) =
        AppHost.texts(activity.window.decorView).any { it.contains(text) }

    /** Logs in, taps Inventory in the online menu and answers the password prompt with [password]. */
    private fun openInventory(password: String): DrawerActivity {
        val activity = AppHost.login()
        AppHost.until { at(activity, R.id.nav_online_menu) }
        AppHost.click(activity, R.id.inventory_button)
        // The inventory button first opens a password screen, not the inventory itself.
        assertEquals(R.id.nav_password, activity.navController.currentDestination?.id)
        // Enter submits the password. In these tests "00000" opens the inventory and "12345" is
        // refused.
        AppHost.enter(activity, R.id.password_input, password)
        return activity
    }

    /** From the inventory article screen: the article by number, then the count screen with its locations. */
    private fun countScreen(activity: DrawerActivity, artNr: String): RecyclerView {
        AppHost.until { at(activity, R.id.nav_online_inventory_article) }
        AppHost.enter(activity, R.id.articlenumber_input, artNr)
        AppHost.until { at(activity, R.id.nav_online_inventory_selectlocation) }
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        // Waits for all four locations of the article, because the list fills only after the
        // service answers.
        AppHost.until { rv.childCount == 4 }
        return rv
    }

    @Test
    fun countedQuantityBecomesTheLocationsStock() {
        val activity = openInventory("00000")
        val rv = countScreen(activity, "A-1001")
        // single fails if R01-B is listed twice or not at all.
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.location_value).text.toString() == "R01-B" }
        assertEquals("40", row.findViewById<TextView>(R.id.stock_value).text.toString())
        row.findViewById<View>(R.id.cv).performClick()
        AppHost.idle()
        assertEquals("R01-B", activity.findViewById<EditText>(R.id.location_input).text.toString())
        // A decimal comma, as typed by a user; the stock check below expects 37.5.
        activity.findViewById<EditText>(R.id.quantity_input).setText("37,5")
        AppHost.click(activity, R.id.save_button)
        AppHost.until { at(activity, R.id.nav_online_inventory_article) }
        // The stock is 37.5, not 40 + 37.5 = 77.5, so the count overwrites the stock. R01-A is
        // untouched.
        assertEquals(BigDecimal("37.5"), service.stock("MUSTER", "A-1001", "R01-B"))
        assertEquals(BigDecimal(250), service.stock("MUSTER", "A-1001", "R01-A"))
        // the article screen is cleared for the next count
        AppHost.until { activity.findViewById<EditText>(R.id.articlenumber_input).text.isEmpty() }
    }

    @Test
    fun wrongPasswordKeepsTheInventoryClosed() {
        val activity = openInventory("12345")
        // The prompt's title and hint stay shown while the password is refused.
        AppHost.until { shows(activity, "Inventory password") && shows(activity, "Enter the password to open the inventory.") }
        AppHost.until { shows(activity, "Wrong password.") }
        assertEquals(R.id.nav_password, activity.navController.currentDestination?.id)
        AppHost.click(activity, R.id.back_button)
        AppHost.until { at(activity, R.id.nav_online_menu) }
    }

    @Test
    fun unknownLocationAndInvalidQuantitiesAreRefusedAndNothingIsSaved() {
        val activity = openInventory("00000")
        countScreen(activity, "A-1001")
        // A location missing from the list shows a message and disables Save.
        AppHost.enter(activity, R.id.location_input, "R99")
        AppHost.until { shows(activity, "Location not found in the list.") }
        assertFalse(activity.findViewById<View>(R.id.save_button).isEnabled)
        // The lower-case "r01-b" matches R01-B and enables Save again.
        AppHost.enter(activity, R.id.location_input, "r01-b")
        assertTrue(activity.findViewById<View>(R.id.save_button).isEnabled)
        // Each invalid quantity gets its own message, all starting with "Counted quantity". Eleven
        // digits count as too large.
        for ((quantity, message) in listOf("" to "must not be empty", "-5" to "is too small",
                "abc" to "is not a valid number", "99999999999" to "is too large")) {
            activity.findViewById<EditText>(R.id.quantity_input).setText(quantity)
            AppHost.click(activity, R.id.save_button)
            AppHost.until { shows(activity, "Counted quantity $message") }
        }
        assertEquals(R.id.nav_online_inventory_selectlocation, activity.navController.currentDestination?.id)
        // Four refused saves leave the stock at 40 and the screen unchanged.
        assertEquals(BigDecimal(40), service.stock("MUSTER", "A-1001", "R01-B"))
    }

    @Test
    fun severalMatchingArticlesAreChosenFromTheList() {
        val activity = openInventory("00000")
        AppHost.until { at(activity, R.id.nav_online_inventory_article) }
        // Only sets the description; Next below starts the search, which finds both screws.
        activity.findViewById<EditText>(R.id.articledescription_input).setText("Schraube")
        AppHost.click(activity, R.id.next_button)
        AppHost.until { at(activity, R.id.nav_online_inventory_selectarticle) }
        // On the selection list, a number entered with Enter picks A-1002 from the matches.
        AppHost.enter(activity, R.id.articlenumber_input, "A-1002")
        AppHost.until { at(activity, R.id.nav_online_inventory_selectlocation) }
        AppHost.until { activity.findViewById<RecyclerView>(R.id.rv).childCount == 4 }
        AppHost.until { shows(activity, "Schraube M8 x 40 Edelstahl") }
        // back from the locations, the list still offers both articles
        AppHost.click(activity, R.id.back_button)
        // Going back shows the selection list again with both articles, not just the one chosen.
        AppHost.until { at(activity, R.id.nav_online_inventory_selectarticle) && activity.findViewById<RecyclerView>(R.id.rv).childCount == 2 }
    }
}
