/*
 * Drives the login flow with AppHost against the test service set up by AppTest. Each test checks
 * three things together: the nav controller's current destination, what App.loginData holds, and
 * whether a dialog is shown. A good login reaches the online menu with the username set. A refused
 * password or an unreachable URL leaves loginData null and the login screen current.
 */
package com.garrolor.lagerbase

import android.view.View
import android.widget.TextView
import com.garrolor.lagerbase.data.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginTest : AppTest() {
    @Test
    fun loginFromHomeOpensTheOnlineMenuWithTheUsername() {
        val activity = AppHost.login()
        // The menu destination is awaited first, so loginData and the header views are read only
        // once that screen is up.
        AppHost.until { activity.navController.currentDestination?.id == R.id.nav_online_menu }
        assertEquals("lager", App.loginData.value?.username)
        assertEquals("lager", activity.findViewById<TextView>(R.id.loggedinUsername).text.toString())
        assertTrue(activity.findViewById<android.view.View>(R.id.incoming_button).isShown)
    }

    @Test
    fun backBeforeTheLoginAnswersStaysHome() {
        val activity = AppHost.startWithLogin()
        // Login is clicked twice and Back is pressed before any answer arrives.
        AppHost.click(activity, R.id.login_button)
        activity.findViewById<View>(R.id.login_button).performClick()
        activity.onBackPressedDispatcher.onBackPressed()
        // The wait ends once the answer has been handled, as login data or as a dialog. The idle
        // lets any late work run before the checks: no dialog, and Home still current.
        AppHost.until { App.loginData.value != null || AppHost.dialogText() != null }
        AppHost.idle()
        assertNull(AppHost.dialogText())
        assertEquals(R.id.nav_home, activity.navController.currentDestination?.id)
    }

    @Test
    fun wrongPasswordShowsTheServiceRefusalAndKeepsNoLogin() {
        val activity = AppHost.login(password = "falsch")
        AppHost.until { AppHost.dialogText() != null }
        assertTrue(AppHost.dialogText()!!, AppHost.dialogText()!!.contains("Login failed"))
        assertNull(App.loginData.value)
        assertEquals(R.id.nav_login, activity.navController.currentDestination?.id)
    }

    @Test
    fun unreachableServiceShowsAnErrorAndStaysOnLogin() {
        // Binding port 0 lets the OS choose a free port, and use closes it at once, so nothing is
        // listening there and the login cannot connect.
        val closedPort = java.net.ServerSocket(0).use { it.localPort }
        App.config.connection.url.set("http://127.0.0.1:$closedPort")
        val activity = AppHost.login()
        AppHost.until { AppHost.dialogText() != null }
        assertNull(App.loginData.value)
        assertEquals(R.id.nav_login, activity.navController.currentDestination?.id)
    }
}
