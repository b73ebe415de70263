/*
 * Walks the incoming goods flow from the online menu: article by number or description, a
 * reference, a location chosen from the list, then quantity and save. Afterwards it checks the
 * service's stock. Every test first calls openIncoming, directly or through toLocations, which
 * sets the activity field all helpers read. Messages are caught by comparing the message layer's
 * children before and after an action.
 */
package com.garrolor.lagerbase

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garrolor.lagerbase.ui.drawer.DrawerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** Incoming goods. A phone-sized screen: Robolectric's default 470dp leaves the location list no height. */
@Config(qualifiers = "h800dp")
class IncomingTest : AppTest() {
    private lateinit var activity: DrawerActivity

    /**
     * Sets the text and lets the looper run without pressing Enter, unlike AppHost.enter, so no
     * search starts by itself.
     */
    private fun type(id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
        AppHost.idle()
    }

    private fun screen() = activity.navController.currentDestination?.id
    private fun shown() = AppHost.texts(activity.window.decorView)

    /** Does [action] and returns the text of the message it adds to the screen's message layer. */
    private fun message(action: () -> Unit): String {
        val layer = activity.findViewById<ViewGroup>(R.id.layoutForMessages)
        // A lambda, so each call reads the layer's current children.
        val children = { (0 until layer.childCount).map { layer.getChildAt(it) } }
        val before = children()
        action()
        // Waits until a child appears that was not there before the action.
        AppHost.until { children().any { it !in before } }
        return AppHost.texts(children().first { it !in before }).joinToString(" ")
    }

    /** Taps the list row (card) that shows [text], once the list has it. */
    private fun tapRow(text: String) {
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        // Looked up again on each poll, because rows appear only after the service answers.
        val row = { (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { text in AppHost.texts(it) } }
        AppHost.until { row() != null }
        row()!!.findViewById<View>(R.id.cv).performClick()
        AppHost.idle()
    }

    /** Logs in and opens Incoming from the online menu. */
    private fun openIncoming() {
        activity = AppHost.login()
        AppHost.until { screen() == R.id.nav_online_menu }
        AppHost.click(activity, R.id.incoming_button)
    }

    /** Opens Incoming, enters the article number and reference, Next. */
    private fun toLocations(artNr: String, reference: String) {
        openIncoming()
        type(R.id.articlenumber_input, artNr)
        type(R.id.reference_input, reference)
        AppHost.click(activity, R.id.next_button)
        // Next first looks the article up at the service, so the location screen is reached only
        // after the answer.
        AppHost.until { screen() == R.id.nav_online_incoming_selectlocation }
    }

    @Test
    fun bookingFromTheOnlineMenuRaisesTheStockAtTheChosenLocation() {
        toLocations("A-1001", "LS 4711")
        assertTrue(shown().containsAll(listOf("Description: Schraube M6 x 30 verzinkt", "Reference: LS 4711")))
        tapRow("R01-B")
        assertEquals("R01-B", activity.findViewById<EditText>(R.id.location_input).text.toString())
        // Typed with a decimal comma, as a user would; the stock check below expects 2.5 added.
        type(R.id.quantity_input, "2,5")
        assertEquals("Saved", message { AppHost.click(activity, R.id.save_button) })
        AppHost.until { screen() == R.id.nav_online_incoming_article }
        // R01-B starts at 40 (see the refusal test), so 40 + 2.5 = 42.5. R01-A keeps 250.
        assertEquals(BigDecimal("42.5"), service.stock("MUSTER", "A-1001", "R01-B"))
        assertEquals(BigDecimal("250"), service.stock("MUSTER", "A-1001", "R01-A"))
        // After saving, the article number is cleared and the reference is kept.
        assertEquals("", activity.findViewById<EditText>(R.id.articlenumber_input).text.toString())
        assertEquals("LS 4711", activity.findViewById<EditText>(R.id.reference_input).text.toString())
    }

    @Test
    fun unknownArticleNumberShowsTheServiceMessage() {
        openIncoming()
        type(R.id.articlenumber_input, "X-9")
        AppHost.click(activity, R.id.next_button)
        AppHost.until { AppHost.dialogText() != null }
        assertEquals("Article X-9 not found.", AppHost.dialogText())
        assertEquals(R.id.nav_online_incoming_article, screen())
    }

    @Test
    fun emptyZeroAndNegativeQuantitiesAreRefusedAndNothingIsBooked() {
        toLocations("A-1001", "")
        tapRow("R01-B")
        // Each pair is a typed quantity and the message Save must add. The quantity is passed as
        // the assertion message so that a failure names it.
        for ((quantity, refusal) in listOf(
            "" to "Quantity must not be empty.",
            "0" to "Quantity is too small.",
            "-5" to "Quantity is too small."
        )) {
            type(R.id.quantity_input, quantity)
            assertEquals(quantity, refusal, message { AppHost.click(activity, R.id.save_button) })
            assertEquals(quantity, R.id.nav_online_incoming_selectlocation, screen())
        }
        // All three refusals left R01-B at 40.
        assertEquals(BigDecimal("40"), service.stock("MUSTER", "A-1001", "R01-B"))
    }

    @Test
    fun descriptionGoesOnWithOneMatchAndOpensTheSelectionListWithSeveral() {
        openIncoming()
        // A single match, found regardless of case, skips the selection list and goes straight to
        // the locations.
        type(R.id.articledescription_input, "kühlschrank")
        AppHost.click(activity, R.id.next_button)
        AppHost.until { screen() == R.id.nav_online_incoming_selectlocation }
        AppHost.until { "Description: Kühlschrank Größe L" in shown() }

        AppHost.click(activity, R.id.back_button)
        // A description in capitals matches both screws, so this time the selection list opens.
        type(R.id.articledescription_input, "SCHRAUBE")
        AppHost.click(activity, R.id.next_button)
        AppHost.until { screen() == R.id.nav_online_incoming_selectarticle }
        tapRow("A-1002")
        // After the tap, the list still shows both articles.
        assertTrue(shown().containsAll(listOf("A-1001", "Schraube M6 x 30 verzinkt", "Schraube M8 x 40 Edelstahl")))
        AppHost.click(activity, R.id.next_button)
        AppHost.until { screen() == R.id.nav_online_incoming_selectlocation }
        AppHost.until { "Description: Schraube M8 x 40 Edelstahl" in shown() }
    }
}
