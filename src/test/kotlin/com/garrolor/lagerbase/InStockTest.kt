/*
 * Checks the app's stock screens against the warehouse service that the test also queries
 * directly. Each test logs in through stockMenu, moves on with clicks and entered texts, and waits
 * with AppHost.until for a navigation destination or a changed view. Expected rows and totals come
 * from service.data and service.stock for tenant m. Before comparing, they are formatted with the
 * app's BigDecimalConverter, so they match the shown texts. Bookings made with book change the
 * service's stock before the screens load it, so the expected figures include them.
 */
package com.garrolor.lagerbase

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrolor.lagerbase.common.typeConverters.BigDecimalConverter
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.ui.drawer.DrawerActivity
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class InStockTest : AppTest() {
    /**
     * Passed as the tenant to every service.data and service.stock call here, so each expected
     * value is read from this one tenant's data.
     */
    private val m = "MUSTER"

    /**
     * Waits until the online menu is the current destination before clicking, so the stock button
     * is looked up on that screen.
     */
    private fun stockMenu(): DrawerActivity {
        val activity = AppHost.login()
        AppHost.until { activity.navController.currentDestination?.id == R.id.nav_online_menu }
        AppHost.click(activity, R.id.stock_button)
        return activity
    }

    /**
     * False also while there is no destination, since the null-safe call then gives null, which
     * never equals an Int.
     */
    private fun at(activity: DrawerActivity, id: Int) = activity.navController.currentDestination?.id == id

    /** The texts of each row of the screen's list (laid out tall enough to show them all). */
    private fun rows(activity: DrawerActivity): List<List<String>> {
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        // A RecyclerView creates child views only during layout and only for rows that fit, so
        // without this pass childCount could be 0.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 4000)
        return (0 until rv.childCount).map { AppHost.texts(rv.getChildAt(it)) }
    }

    private fun clickRow(activity: DrawerActivity, index: Int) {
        // Called only for its layout pass, so the child at index exists; the texts it returns are
        // dropped.
        rows(activity)
        activity.findViewById<RecyclerView>(R.id.rv).getChildAt(index).findViewById<View>(R.id.cv).performClick()
        AppHost.idle()
    }

    private fun text(activity: DrawerActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Gives the text the app's converter would show, so a service value of 7.5 is compared as
     * "7,5".
     */
    private fun shown(value: BigDecimal) = BigDecimalConverter.userinput.toForeign(value)

    /**
     * Location identifiers in the order of the tenant's Lager array; assertShowsStockOf expects
     * the screen's rows in this order.
     */
    private fun lager() = service.data(m).getAsJsonArray("Lager").map { it.asJsonObject["LagerIdentifier"].asString }

    /**
     * Sums the article's stock over each location, starting from zero.
     */
    private fun total(artNr: String) = lager().fold(BigDecimal.ZERO) { sum, l -> sum + service.stock(m, artNr, l) }

    /** Books incoming goods directly at the stand-in, with the app's login. */
    private fun book(artNr: String, lagerIdentifier: String, menge: String) {
        val c = URL("http://127.0.0.1:${service.port()}/api/v1/Buchen/Eingang").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        // The !! throws if no login has happened, so book may only run after stockMenu.
        c.setRequestProperty("authorization", "Bearer ${App.loginData.value!!.accessToken}")
        c.outputStream.use {
            // The identifiers are placed inside quotes unescaped, and menge goes in as a bare JSON
            // number such as 7.5.
            it.write("""{"ArtikelNr":"$artNr","Referenz":"","BuchungPosListe":[{"LagerIdentifier":"$lagerIdentifier","Menge":$menge}]}""".toByteArray())
        }
        // A rejected booking fails here rather than as a wrong figure later.
        assertEquals(200, c.responseCode)
    }

    /** The shown article's stock: one row per location and the total, as the stand-in holds them. */
    private fun assertShowsStockOf(activity: DrawerActivity, artNr: String) {
        // The list fills after the screen appears, so waiting only for the destination could
        // compare an empty list.
        AppHost.until { at(activity, R.id.nav_online_instock_showarticle) && rows(activity).isNotEmpty() }
        assertEquals(lager().map { listOf(it, shown(service.stock(m, artNr, it))) }, rows(activity))
        assertEquals(activity.getString(R.string.online_instock_showarticle_sum_text, shown(total(artNr))), text(activity, R.id.article_sum_text))
    }

    @Test
    fun stockByArticleListsEveryLocationWithTheServicesStock() {
        val activity = stockMenu()
        book("A-1002", "HALLE 2/03", "7.5")
        AppHost.click(activity, R.id.article_button)
        AppHost.enter(activity, R.id.articledescription_input, "schraube")
        AppHost.until { at(activity, R.id.nav_online_instock_selectarticle) }
        // The lower-case search text is expected to match both articles; a row holds the number,
        // then the description.
        assertEquals(listOf(listOf("A-1001", "Schraube M6 x 30 verzinkt"), listOf("A-1002", "Schraube M8 x 40 Edelstahl")), rows(activity))
        clickRow(activity, 1)
        AppHost.click(activity, R.id.next_button)
        assertShowsStockOf(activity, "A-1002")
        // HALLE 2/03 holds exactly the booked 7.5, so A-1002 had no stock there before.
        assertEquals("7,5", shown(service.stock(m, "A-1002", "HALLE 2/03")))

        // back to the article input; after another booking the same article by its number shows the new stock
        activity.onBackPressed()
        activity.onBackPressed()
        // Lets the navigation finish before the next booking and input.
        AppHost.idle()
        book("A-1002", "R01-B", "2.5")
        AppHost.enter(activity, R.id.articlenumber_input, "A-1002")
        assertShowsStockOf(activity, "A-1002")
        // After bookings of 7.5 and 2.5, the total is a whole number and shows with no decimal
        // part.
        assertEquals("130", shown(total("A-1002")))
    }

    @Test
    fun articleDescriptionWithBlanksFindsTheArticle() {
        val activity = stockMenu()
        AppHost.click(activity, R.id.article_button)
        // One match is expected to open the stock screen directly, unlike the two matches of the
        // first test, which open a selection list.
        AppHost.enter(activity, R.id.articledescription_input, "M8 x 40")
        assertShowsStockOf(activity, "A-1002")
    }

    @Test
    fun stockByLocationListsItsArticlesAndTheChosenArticlesTotal() {
        val activity = stockMenu()
        book("A-1001", "HALLE 2/03", "3")
        AppHost.click(activity, R.id.location_button)
        AppHost.enter(activity, R.id.location_input, "HALLE 2/03")
        AppHost.until { at(activity, R.id.nav_online_instock_showlocation) && rows(activity).isNotEmpty() }
        assertEquals("HALLE 2/03", text(activity, R.id.location_info_text))
        // Expected rows keep the tenant's Artikel order and drop articles whose stock at the
        // location is zero.
        val expected = service.data(m).getAsJsonArray("Artikel").map { it.asJsonObject }
            .filter { service.stock(m, it["ArtNr"].asString, "HALLE 2/03").signum() != 0 }
            .map { listOf(it["ArtNr"].asString, it["Bezeichnung"].asString) }
        assertEquals(listOf("A-1001", "B-2001", "K 3001/B"), expected.map { it[0] })
        assertEquals(expected, rows(activity))
        // before a choice, the total is the stock of all listed articles at the location
        assertEquals(activity.getString(R.string.online_instock_showlocation_quantity_text, "19,5"), text(activity, R.id.quantity_text))

        // choosing a row, then typing an article number, shows that article's total stock
        assertTotalShownAfter(activity, "A-1001") { clickRow(activity, 0) }
        assertEquals("A-1001", text(activity, R.id.selectarticle_input))
        // The lower-case k 3001/b is expected to pick K 3001/B.
        assertTotalShownAfter(activity, "K 3001/B") { AppHost.enter(activity, R.id.selectarticle_input, "k 3001/b") }
    }

    /**
     * Waits until the quantity text changes, since the total is loaded after the choice. The new
     * total must therefore differ from the shown one. The expected value is the article's stock
     * over all locations, not only the shown one.
     */
    private fun assertTotalShownAfter(activity: DrawerActivity, artNr: String, choose: () -> Unit) {
        val before = text(activity, R.id.quantity_text)
        choose()
        AppHost.until { text(activity, R.id.quantity_text) != before }
        assertEquals(activity.getString(R.string.online_instock_showlocation_quantity_text, shown(total(artNr))), text(activity, R.id.quantity_text))
    }

    @Test
    fun unknownArticleOrLocationShowsAMessageAndNoList() {
        val activity = stockMenu()
        AppHost.click(activity, R.id.article_button)
        AppHost.enter(activity, R.id.articlenumber_input, "X-9")
        AppHost.until { AppHost.dialogText() != null }
        assertEquals("Article X-9 not found.", AppHost.dialogText())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonOk).performClick()
        assertEquals(R.id.nav_online_instock_article, activity.navController.currentDestination?.id)

        // Emptied so the next search rests on the description alone.
        activity.findViewById<EditText>(R.id.articlenumber_input).setText("")
        AppHost.enter(activity, R.id.articledescription_input, "Zange")
        var messages = listOf<String>()
        // Each try stores the message texts, so once the wait ends, messages holds the last
        // non-empty read.
        AppHost.until { messages = AppHost.texts(activity.findViewById(R.id.layoutForMessages)); messages.isNotEmpty() }
        // A description without matches gives an inline message, not the dialog that an unknown
        // number gives.
        assertEquals(listOf(activity.getString(R.string.online_deny_no_article_matches)), messages)
        assertEquals(R.id.nav_online_instock_article, activity.navController.currentDestination?.id)

        // One back press leads to the menu that holds the location button.
        activity.onBackPressed()
        AppHost.idle()
        AppHost.click(activity, R.id.location_button)
        AppHost.enter(activity, R.id.location_input, "R99")
        AppHost.until { AppHost.dialogText() != null }
        assertEquals("Storage location R99 not found.", AppHost.dialogText())
        assertEquals(R.id.nav_online_instock_location, activity.navController.currentDestination?.id)
    }
}
