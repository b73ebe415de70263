/*
 * Checks that values saved in the settings screens change behaviour elsewhere. Connection data
 * feeds the login, passwords guard Settings and Quit, and field choices change the incoming
 * screen. App.config is static across tests, so resetSettings runs before and after each test and
 * sets every touched setting to null, after which it reads its default (the passwords then read
 * 00000). type only sets text, while enter also focuses the field and sends an Enter key down and
 * up, which is what moves the password screen on. drawerItem runs a navigation-drawer entry
 * directly.
 */
package com.garrolor.lagerbase

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.ui.common.InitActivity
import com.garrolor.lagerbase.ui.drawer.DrawerActivity
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SettingsTest : AppTest() {
    @Before
    fun defaults() = resetSettings()

    @After
    fun restore() = resetSettings()

    /** The settings these tests change go back to their defaults (config is static across tests). */
    private fun resetSettings() {
        // Setting null makes each value fall back to its default, as the 00000 passwords asserted
        // later show.
        with(App.config.connection) { listOf(port, identification, username, password).forEach { it.set(null) } }
        with(App.config.passwords) { listOf(quit, settings, inventory).forEach { it.set(null) } }
        with(App.config.common) {
            listOf(useKeyboardbutton, useSoftscanbutton, showFielddescriptions).forEach { it.set(null) }
            listOf(customFieldName1, customFieldName2).forEach { it.set(null) }
            listOf(customFieldInfo1, customFieldInfo2).forEach { it.set(null) }
        }
    }

    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /** Types [text] into the EditText [id] and presses Enter, as a user does. */
    private fun enter(activity: Activity, id: Int, text: String) {
        val edit = activity.findViewById<EditText>(id)
        // The field is focused first so the key events go to it; Enter is sent as both down and
        // up, like a real key press.
        edit.requestFocus()
        edit.setText(text)
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        AppHost.idle()
    }

    private fun shows(activity: Activity, text: String) = AppHost.texts(activity.window.decorView).contains(text)

    private fun drawerItem(activity: DrawerActivity, id: Int) {
        // performIdentifierAction runs the item's action as a tap on it would, without opening the
        // drawer.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        AppHost.idle()
    }

    /** Home → Settings, through the settings password. */
    private fun openSettings(password: String = "00000"): DrawerActivity {
        // The launched activity is cast to DrawerActivity. Settings is behind the password screen,
        // so the password is entered with Enter.
        val activity = AppHost.start() as DrawerActivity
        AppHost.click(activity, R.id.settings_button)
        enter(activity, R.id.password_input, password)
        assertEquals("Settings", AppHost.screen(activity))
        return activity
    }

    @Test
    fun connectionSavedInSettingsIsUsedByTheLogin() {
        // The preset URL makes it possible to check that a refused save stores none of the typed
        // values.
        App.config.connection.url.set("https://warehouse-service.example")
        val activity = openSettings()
        AppHost.click(activity, R.id.connection_button)
        // 70000 is above 65535, the largest TCP port, so Save shows a message and the URL stays
        // unchanged.
        type(activity, R.id.port_input, "70000")
        type(activity, R.id.url_input, "http://127.0.0.1")
        type(activity, R.id.identification_input, "MUSTER")
        type(activity, R.id.username_input, "lager")
        type(activity, R.id.password_input, "lager1")
        AppHost.click(activity, R.id.save_button)
        AppHost.until { shows(activity, "Port is too large.") }
        assertEquals("https://warehouse-service.example", App.config.connection.url.value)

        // With the service's real port the save succeeds. Two Backs return to Home, the first
        // login click opens the login screen filled with the saved username, and the second one
        // logs in.
        type(activity, R.id.port_input, service.port().toString())
        AppHost.click(activity, R.id.save_button)
        AppHost.until { shows(activity, "Saved") }
        AppHost.click(activity, R.id.back_button)
        AppHost.click(activity, R.id.back_button)
        AppHost.click(activity, R.id.login_button)
        assertEquals("lager", activity.findViewById<EditText>(R.id.username_input).text.toString())
        AppHost.click(activity, R.id.login_button)
        AppHost.until { activity.navController.currentDestination?.id == R.id.nav_online_menu }
        assertEquals("lager", App.loginData.value?.username)
    }

    @Test
    fun savedPasswordsGateSettingsAndQuit_differingRepeatsAreRefused() {
        val activity = openSettings()
        AppHost.click(activity, R.id.passwords_button)
        // A mismatched settings pair, together with an empty quit pair, is refused as a whole:
        // both passwords keep the 00000 default.
        type(activity, R.id.settings_new_input, "4711")
        type(activity, R.id.settings_repeat_input, "4712")
        type(activity, R.id.quit_new_input, "")
        type(activity, R.id.quit_repeat_input, "")
        AppHost.click(activity, R.id.save_button)
        AppHost.until { shows(activity, "Settings: the passwords differ.") }
        assertEquals("00000", App.config.passwords.settings.value)
        assertEquals("00000", App.config.passwords.quit.value)

        // With matching settings passwords and empty quit ones the save succeeds, so the quit
        // password becomes empty, which the last step relies on.
        type(activity, R.id.settings_repeat_input, "4711")
        AppHost.click(activity, R.id.save_button)
        AppHost.until { AppHost.screen(activity) == "Settings" }
        AppHost.click(activity, R.id.back_button)

        // the new settings password is asked for; the old one keeps the gate closed
        AppHost.click(activity, R.id.settings_button)
        enter(activity, R.id.password_input, "00000")
        AppHost.until { shows(activity, "Wrong password.") }
        AppHost.until { shows(activity, "Settings password") }
        assertEquals(R.id.nav_password, activity.navController.currentDestination?.id)
        enter(activity, R.id.password_input, "4711")
        assertEquals("Settings", AppHost.screen(activity))
        AppHost.click(activity, R.id.back_button)

        // an empty quit password quits without asking
        AppHost.click(activity, R.id.quit_button)
        AppHost.until { activity.isFinishing }
    }

    @Test
    fun chosenArticleInfoFieldAndSwitchesShowOnTheIncomingScreen() {
        val activity = AppHost.startWithLogin()
        drawerItem(activity, R.id.nav_item_settings)
        enter(activity, R.id.password_input, "00000")
        AppHost.click(activity, R.id.fields_button)
        // Field 1 becomes Free field 2 with the label Gruppe, field 2 is disabled, and the
        // keyboard-button switch is clicked, which leaves the keyboard button hidden as checked
        // below.
        activity.findViewById<Spinner>(R.id.field1_spinner).setSelection(2) // Free field 2
        activity.findViewById<Spinner>(R.id.field2_spinner).setSelection(0) // Disabled
        type(activity, R.id.field1_name_input, "Gruppe")
        activity.findViewById<View>(R.id.keyboardbutton_switch).performClick()
        AppHost.click(activity, R.id.save_button)
        AppHost.until { AppHost.screen(activity) == "Settings" }

        // The login is reached through the drawer this time.
        drawerItem(activity, R.id.nav_item_login)
        AppHost.click(activity, R.id.login_button)
        AppHost.until { activity.navController.currentDestination?.id == R.id.nav_online_menu }
        AppHost.click(activity, R.id.incoming_button)
        enter(activity, R.id.articlenumber_input, "A-1001")
        AppHost.until { activity.navController.currentDestination?.id == R.id.nav_online_incoming_selectlocation }
        // Field 1 shows its new label with the article's value. The disabled field 2 is checked by
        // the absence of the text Beutel.
        AppHost.until { shows(activity, "Gruppe: Kleinteile") }
        assertFalse(AppHost.texts(activity.window.decorView).any { it.contains("Beutel") })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.location_keyboard).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.location_scan).visibility)
    }

    @Test
    fun quitAsksForThePasswordThenFinishesTheApp() {
        // the drawer's Quit on a screen below Home finishes the app, not just that screen
        val settings = openSettings()
        // Quit from the drawer while Settings is current; the default password finishes this
        // activity.
        drawerItem(settings, R.id.nav_item_quit)
        AppHost.until { shows(settings, "Quit password") }
        enter(settings, R.id.password_input, "00000")
        AppHost.until { settings.isFinishing }

        // A fresh start: InitActivity launches the DrawerActivity, which is built from that very
        // intent so that its result can be passed back to InitActivity later.
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        val next = shadowOf(init).nextStartedActivity
        val activity = Robolectric.buildActivity(DrawerActivity::class.java, next).setup().get()
        AppHost.idle()

        drawerItem(activity, R.id.nav_item_quit)
        AppHost.until { shows(activity, "Quit password") }
        // A wrong quit password shows a message. Back then returns to Home, and the activity is
        // not finishing.
        enter(activity, R.id.password_input, "11111")
        AppHost.until { shows(activity, "Wrong password.") }
        AppHost.click(activity, R.id.back_button)
        AppHost.until { activity.navController.currentDestination?.id == R.id.nav_home }
        assertFalse(activity.isFinishing)

        // Back on Home asks again
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        AppHost.idle()
        assertEquals(R.id.nav_password, activity.navController.currentDestination?.id)
        enter(activity, R.id.password_input, "00000")
        AppHost.until { activity.isFinishing }
        // The DrawerActivity's result is delivered to InitActivity, which then finishes too, so
        // quitting ends both activities.
        shadowOf(init).receiveResult(next, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertTrue(init.isFinishing)
    }
}
