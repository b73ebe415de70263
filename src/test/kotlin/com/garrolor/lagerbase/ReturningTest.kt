/*
 * Covers returns of picked or delivered goods. openReturns logs in, opens the returns menu and
 * chooses either the picking branch (commission1–4) or the delivery-note branch (delivery1–4).
 * Both branches go list → position → quantity → location. Each step waits for its destination and,
 * where it has one, its list rows before typing or clicking. Results are checked against the
 * service: the stock at the chosen location and the returned quantity recorded on the position.
 */
package com.garrolor.lagerbase

import android.widget.EditText
import com.garrolor.lagerbase.ui.drawer.DrawerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

class ReturningTest : AppTest() {

    /**
     * [button] chooses the branch. It is clicked after the returns button, on the screen that
     * button opens.
     */
    private fun openReturns(button: Int): DrawerActivity {
        val activity = AppHost.login()
        AppHost.until { at(activity) == R.id.nav_online_menu }
        AppHost.click(activity, R.id.return_button)
        AppHost.click(activity, button)
        return activity
    }

    private fun at(activity: DrawerActivity) = activity.navController.currentDestination?.id

    /**
     * Reads an EditText, used to check that a refused number was cleared from its field.
     */
    private fun field(activity: DrawerActivity, id: Int) = activity.findViewById<EditText>(id).text.toString()

    @Test
    fun returnsPartOfAPickedPositionOntoTheChosenLocation() {
        val activity = openReturns(R.id.commission_button)
        AppHost.until { at(activity) == R.id.nav_online_returning_commission1 && AppHost.rows(activity).isNotEmpty() }
        // Entering the picking number with Enter moves on without clicking a row.
        AppHost.enter(activity, R.id.commission_input, "5001")

        AppHost.until { at(activity) == R.id.nav_online_returning_commission2 && AppHost.rows(activity).isNotEmpty() }
        // Rows read as article, picked quantity and description.
        assertEquals(listOf("A-1001 20 Schraube M6 x 30 verzinkt", "B-2001 1 Kühlschrank Größe L"), AppHost.rows(activity))
        AppHost.enter(activity, R.id.article_input, "A-1001")

        AppHost.until { at(activity) == R.id.nav_online_returning_commission3 }
        AppHost.enter(activity, R.id.quantity_input, "5")

        AppHost.until { at(activity) == R.id.nav_online_returning_commission4 && AppHost.rows(activity).isNotEmpty() }
        // Every location is offered as a return target, not only those holding the article.
        assertEquals(listOf("R01-A", "R01-B", "HALLE 2/03", "RETOURE"), AppHost.rows(activity))
        AppHost.enter(activity, R.id.location_input, "RETOURE")
        AppHost.click(activity, R.id.save_button)

        // After Save the flow goes back to the position list (commission2).
        AppHost.until { at(activity) == R.id.nav_online_returning_commission2 && AppHost.rows(activity).isNotEmpty() }
        // The 5 returned units land only at RETOURE, while R01-A keeps 250. The first stored
        // picking's first position now records RetourenMenge 5.
        assertEquals(BigDecimal("5"), service.stock("MUSTER", "A-1001", "RETOURE"))
        assertEquals(BigDecimal("250"), service.stock("MUSTER", "A-1001", "R01-A"))
        val picking = service.data("MUSTER").getAsJsonArray("Kommissionierung")[0].asJsonObject
        assertEquals(5, picking.getAsJsonArray("KommissionierungPos")[0].asJsonObject["RetourenMenge"].asInt)
    }

    @Test
    fun anUnknownPickingAndAQuantityAboveThePickedOneAreRefused() {
        val activity = openReturns(R.id.commission_button)
        AppHost.until { at(activity) == R.id.nav_online_returning_commission1 && AppHost.rows(activity).isNotEmpty() }
        AppHost.enter(activity, R.id.commission_input, "9999")
        // An unknown number shows an inline message, clears the field and keeps commission1
        // current.
        AppHost.until { AppHost.shows(activity, "Picking not found in the list.") }
        assertEquals("", field(activity, R.id.commission_input))
        assertEquals(R.id.nav_online_returning_commission1, at(activity))

        AppHost.clickRow(activity, "5002")
        AppHost.click(activity, R.id.next_button)
        AppHost.until { at(activity) == R.id.nav_online_returning_commission2 && AppHost.rows(activity).isNotEmpty() }
        AppHost.clickRow(activity, "K 3001/B")
        AppHost.click(activity, R.id.next_button)
        AppHost.until { at(activity) == R.id.nav_online_returning_commission3 }
        // The picked quantity is shown as 5,5 with a comma separator.
        AppHost.until { AppHost.shows(activity, "Quantity: 5,5") }

        // 5,6 exceeds the picked 5,5 by 0.1 and opens a dialog, which is dismissed directly
        // instead of through a button.
        AppHost.enter(activity, R.id.quantity_input, "5,6")
        AppHost.until { AppHost.dialogText() == "The return quantity exceeds the picked quantity." }
        ShadowDialog.getLatestDialog().dismiss()
        // A quantity of 0 gets an inline message, not a dialog.
        AppHost.enter(activity, R.id.quantity_input, "0")
        AppHost.until { AppHost.shows(activity, "Return quantity is too small.") }
        assertEquals(R.id.nav_online_returning_commission3, at(activity))

        // Exactly the picked quantity is accepted; the move to commission4 is asserted right after
        // enter, with no wait.
        AppHost.enter(activity, R.id.quantity_input, "5,5")
        assertEquals(R.id.nav_online_returning_commission4, at(activity))
    }

    @Test
    fun returnsPartOfADeliveredPositionAndShowsItWhenTheNoteIsOpenedAgain() {
        val activity = openReturns(R.id.delivery_button)
        AppHost.until { at(activity) == R.id.nav_online_returning_delivery1 && AppHost.rows(activity).isNotEmpty() }
        AppHost.clickRow(activity, "LS-24-0002")
        AppHost.click(activity, R.id.next_button)

        AppHost.until { at(activity) == R.id.nav_online_returning_delivery2 && AppHost.rows(activity).isNotEmpty() }
        // The last column is the quantity already returned: 2 before this return of 3, and 5 after
        // it.
        assertEquals(listOf("A-1002 10 Schraube M8 x 40 Edelstahl 2"), AppHost.rows(activity))
        AppHost.clickRow(activity, "A-1002")
        AppHost.click(activity, R.id.next_button)

        AppHost.until { at(activity) == R.id.nav_online_returning_delivery3 }
        AppHost.enter(activity, R.id.quantity_input, "3")

        AppHost.until { at(activity) == R.id.nav_online_returning_delivery4 && AppHost.rows(activity).isNotEmpty() }
        // Here the location is chosen by clicking its row and then Save, not by typing it.
        AppHost.clickRow(activity, "R01-B")
        AppHost.click(activity, R.id.save_button)

        // Save leads back to the delivery-note list.
        AppHost.until { at(activity) == R.id.nav_online_returning_delivery1 && AppHost.rows(activity).isNotEmpty() }
        // R01-B gains the 3 units, and R01-A stays at 120.
        assertEquals(BigDecimal("3"), service.stock("MUSTER", "A-1002", "R01-B"))
        assertEquals(BigDecimal("120"), service.stock("MUSTER", "A-1002", "R01-A"))
        // Opening the same note again reloads its positions, which now show 5 returned.
        AppHost.enter(activity, R.id.delivery_input, "LS-24-0002")
        AppHost.until { at(activity) == R.id.nav_online_returning_delivery2 && AppHost.rows(activity).isNotEmpty() }
        assertEquals(listOf("A-1002 10 Schraube M8 x 40 Edelstahl 5"), AppHost.rows(activity))
    }

    @Test
    fun anUnknownDeliveryNoteAndMoreThanIsLeftToReturnAreRefused() {
        val activity = openReturns(R.id.delivery_button)
        AppHost.until { at(activity) == R.id.nav_online_returning_delivery1 && AppHost.rows(activity).isNotEmpty() }
        // An unknown note number shows an inline message and clears the field.
        AppHost.enter(activity, R.id.delivery_input, "LS-99")
        AppHost.until { AppHost.shows(activity, "Delivery note not found in the list.") }
        assertEquals("", field(activity, R.id.delivery_input))

        AppHost.enter(activity, R.id.delivery_input, "LS-24-0002")
        AppHost.until { at(activity) == R.id.nav_online_returning_delivery2 && AppHost.rows(activity).isNotEmpty() }
        AppHost.enter(activity, R.id.article_input, "A-1002")
        AppHost.until { at(activity) == R.id.nav_online_returning_delivery3 }

        // 10 delivered, 2 already returned: 9 is refused, 8 goes on to the location
        AppHost.enter(activity, R.id.quantity_input, "9")
        AppHost.until { AppHost.dialogText() == "The return quantity exceeds the returnable quantity." }
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals(R.id.nav_online_returning_delivery3, at(activity))
        // 8 is exactly the returnable limit, so it moves on, checked right after enter.
        AppHost.enter(activity, R.id.quantity_input, "8")
        assertEquals(R.id.nav_online_returning_delivery4, at(activity))
    }
}
