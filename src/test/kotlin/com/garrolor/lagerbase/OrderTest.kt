/*
 * Exercises order picking end to end. Each test logs in and reaches Picking1 through order(), then
 * moves screen by screen with the DrawerActivity helper extensions. At the end it reads the
 * service's stored JSON and stock, so assertions compare the booked result with the service state
 * and not only with the UI. picking() and positions() look up the Kommissionierung array by
 * picking number. The at() waits between steps matter because a screen's views are only looked up
 * after its destination is current.
 */
package com.garrolor.lagerbase

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.ui.drawer.DrawerActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/** Order picking (goods issue): Picking1 → Picking2 → (SelectArticle) → SelectLocation → Buchen/Ausgang. */
class OrderTest : AppTest() {
    /**
     * Waits until the nav controller shows [id]. Helpers call this first so that findViewById
     * finds the new screen's views.
     */
    private fun DrawerActivity.at(id: Int) = AppHost.until { navController.currentDestination?.id == id }

    private fun DrawerActivity.enter(id: Int, text: String) = AppHost.enter(this, id, text)

    private fun DrawerActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Clicks the card of the row at [index] among the RecyclerView's current children, after
     * waiting until that many children exist. The index counts laid-out children, not adapter
     * items.
     */
    private fun DrawerActivity.row(index: Int) {
        AppHost.until { findViewById<RecyclerView>(R.id.rv).childCount > index }
        findViewById<RecyclerView>(R.id.rv).getChildAt(index).findViewById<View>(R.id.cv).performClick()
        AppHost.idle()
    }

    /** Waits for the error/deny dialog [text] and closes it with its OK button. */
    private fun dialog(text: String) {
        AppHost.until { AppHost.dialogText() == text }
        // The wait compares the whole text with ==, so a different message keeps it waiting; OK is
        // then clicked on the most recent dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonOk).performClick()
        AppHost.idle()
    }

    /**
     * Login, then Menu → order button; returns on Picking1, where every test starts.
     */
    private fun order(): DrawerActivity {
        val activity = AppHost.login()
        activity.at(R.id.nav_online_menu)
        AppHost.click(activity, R.id.order_button)
        activity.at(R.id.nav_online_order_picking1)
        return activity
    }

    /** Books [quantity] of the article shown on SelectLocation from [location] and waits for Picking2. */
    private fun DrawerActivity.book(location: String, quantity: String) {
        at(R.id.nav_online_order_selectlocation)
        // The location list is awaited before the location is entered. The quantity is only set,
        // without Enter, and Save does the booking.
        AppHost.until { AppHost.texts(findViewById(R.id.rv)).contains(location) }
        enter(R.id.location_input, location)
        findViewById<EditText>(R.id.quantity_input).setText(quantity)
        AppHost.click(this, R.id.save_button)
        at(R.id.nav_online_order_picking2)
    }

    /**
     * single throws if no picking, or more than one, has [nr], so a duplicated or missing picking
     * fails the test here.
     */
    private fun picking(nr: Int): JsonObject = service.data("MUSTER").getAsJsonArray("Kommissionierung")
        .map { it.asJsonObject }.single { it["KommissionierungNr"].asInt == nr }

    /**
     * Returns (article, quantity) pairs in stored order. BigDecimal equals also compares scale, so
     * an expected BigDecimal("5") does not match a stored 5.0.
     */
    private fun positions(nr: Int) = picking(nr).getAsJsonArray("KommissionierungPos")
        .map { it.asJsonObject["ArtikelNr"].asString to it.asJsonObject["Menge"].asBigDecimal }

    @Test
    fun twoArticlesForACustomerGoIntoOnePicking() {
        val activity = order()
        activity.enter(R.id.customer_input, "10001")
        // The customer's company is awaited before the reference is entered, so the customer
        // lookup has finished when Picking1 moves on.
        AppHost.until { activity.text(R.id.customercompany_text) == "Baumarkt Süd GmbH" }
        activity.enter(R.id.reference_input, "Lieferung 12")
        activity.at(R.id.nav_online_order_picking2)

        activity.enter(R.id.articlenumber_input, "A-1001")
        activity.at(R.id.nav_online_order_selectlocation)
        AppHost.until { activity.findViewById<RecyclerView>(R.id.rv).childCount > 0 }
        // locations without stock of A-1001 (HALLE 2/03, RETOURE) are not offered
        assertEquals(listOf("R01-A", "250", "R01-B", "40"), AppHost.texts(activity.findViewById(R.id.rv)))
        // Booking 5 from R01-B creates a new picking, whose number 5003 appears on Picking2. The
        // test waits for it before the second article, so both positions go into the same picking.
        activity.book("R01-B", "5")
        AppHost.until { activity.text(R.id.pickingnumber_value) == "5003" }

        // A search by description leads to SelectArticle, where the article is then chosen by its
        // number.
        activity.enter(R.id.articledescription_input, "schraube")
        activity.at(R.id.nav_online_order_selectarticle)
        activity.enter(R.id.articlenumber_input, "A-1002")
        // "7,5" uses a comma as decimal separator and is stored as 7.5, as the positions assertion
        // shows.
        activity.book("R01-A", "7,5")

        // Worked stock: R01-B goes 40 − 5 = 35 for A-1001. The 112.5 left of A-1002 at R01-A is
        // 120 − 7.5.
        assertEquals(BigDecimal("35"), service.stock("MUSTER", "A-1001", "R01-B"))
        assertEquals(BigDecimal("112.5"), service.stock("MUSTER", "A-1002", "R01-A"))
        // Three pickings: the two already in the service data plus the new 5003.
        assertEquals(3, service.data("MUSTER").getAsJsonArray("Kommissionierung").size())
        assertEquals("Lieferung 12", picking(5003)["Referenz"].asString)
        assertEquals(1, picking(5003)["CustomerId"].asInt)
        assertEquals(listOf("A-1001" to BigDecimal("5"), "A-1002" to BigDecimal("7.5")), positions(5003))
    }

    @Test
    fun aPickingChosenFromTheListTakesTheNextArticle() {
        val activity = order()
        // Selects index 1, the second row of the picking list; the assertions below show it is
        // picking 5002.
        AppHost.click(activity, R.id.picking_pick)
        activity.at(R.id.nav_online_order_selectpicking)
        activity.row(1)
        AppHost.click(activity, R.id.next_button)
        activity.at(R.id.nav_online_order_picking1)
        // the chosen picking is looked up again and brings its customer and reference
        AppHost.until { activity.text(R.id.customercompany_text) == "Elektro Weiß KG" }
        // Picking, customer and reference fields are all filled from the chosen picking.
        assertEquals(listOf("5002", "10002", "Auftrag 88"),
            listOf(R.id.picking_input, R.id.customer_input, R.id.reference_input).map { activity.text(it) })
        AppHost.click(activity, R.id.next_button)
        activity.at(R.id.nav_online_order_picking2)

        activity.enter(R.id.articlenumber_input, "A-1002")
        activity.book("R01-A", "3")

        // The picking count stays at two. The article is appended to 5002 as a second position
        // after its existing K 3001/B of 5.5, and no new picking is created.
        assertEquals(2, service.data("MUSTER").getAsJsonArray("Kommissionierung").size())
        assertEquals(listOf("K 3001/B" to BigDecimal("5.5"), "A-1002" to BigDecimal("3")), positions(5002))
    }

    @Test
    fun unknownNumbersAndAPickingOfAnotherCustomerAreRefused() {
        val activity = order()
        // An unknown customer shows a dialog and leaves the order's customer in navData null; the
        // same holds for an unknown picking below.
        activity.enter(R.id.customer_input, "99999")
        dialog("Customer 99999 not found.")
        assertNull(App.navData.order.customer.value)

        activity.enter(R.id.picking_input, "9999")
        dialog("Picking 9999 not found.")
        assertNull(App.navData.order.picking.value)

        // Entering picking 5001 fills its customer 10001. Replacing it with 10002 and then
        // entering a reference triggers the mismatch check, which keeps Picking1 current.
        activity.enter(R.id.picking_input, "5001")
        AppHost.until { activity.text(R.id.customer_input) == "10001" }
        activity.enter(R.id.customer_input, "10002")
        AppHost.until { activity.text(R.id.customercompany_text) == "Elektro Weiß KG" }
        activity.enter(R.id.reference_input, "Bestellung 4711")
        dialog("The customer does not match the picking.")
        assertEquals(R.id.nav_online_order_picking1, activity.navController.currentDestination?.id)
    }

    @Test
    fun aQuantityAboveTheStockOrInvalidIsRefused() {
        val activity = order()
        activity.enter(R.id.customer_input, "10001")
        AppHost.until { App.navData.order.customer.value != null }
        // An empty reference, entered with Enter, still moves on to Picking2.
        activity.enter(R.id.reference_input, "")
        activity.at(R.id.nav_online_order_picking2)
        activity.enter(R.id.articlenumber_input, "A-1001")
        activity.at(R.id.nav_online_order_selectlocation)
        AppHost.until { AppHost.texts(activity.findViewById(R.id.rv)).contains("R01-B") }
        activity.enter(R.id.location_input, "R01-B")

        // Each bad quantity is saved in turn against R01-B's stock of 40, and its message is
        // searched in all texts of the window. Afterwards the stock is still 40 and there are
        // still two pickings, so none of them booked anything.
        for ((quantity, message) in listOf(
            "41" to "The quantity exceeds the stock.",
            "0" to "Quantity is too small.",
            "abc" to "Quantity is not a valid number.",
            "" to "Quantity must not be empty.",
        )) {
            activity.findViewById<EditText>(R.id.quantity_input).setText(quantity)
            AppHost.click(activity, R.id.save_button)
            AppHost.until { AppHost.texts(activity.window.decorView).contains(message) }
        }
        assertEquals(BigDecimal("40"), service.stock("MUSTER", "A-1001", "R01-B"))
        assertEquals(2, service.data("MUSTER").getAsJsonArray("Kommissionierung").size())

        // the whole stock of the location may be taken
        activity.findViewById<EditText>(R.id.quantity_input).setText("40")
        AppHost.click(activity, R.id.save_button)
        activity.at(R.id.nav_online_order_picking2)
        assertEquals(BigDecimal.ZERO, service.stock("MUSTER", "A-1001", "R01-B"))
    }
}
