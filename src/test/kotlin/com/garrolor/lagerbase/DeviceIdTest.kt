/*
 * Checks which device ID the app shows, taken from a content provider registered under
 * DisContract.PROVIDER_NAME. One class reads a held ID on the info screen. The other starts with a
 * provider that holds no record and follows the error screen until the app closes. The two cases
 * are in separate classes because the ID is read only once per JVM.
 */
package com.garrolor.lagerbase

import android.view.View
import android.widget.TextView
import com.garrolor.lagerbase.common.lic.dis.DisContract
import com.garrolor.lagerbase.ui.common.DeviceIdErrorActivity
import com.garrolor.lagerbase.ui.common.InitActivity
import com.garrolor.lagerbase.ui.drawer.DrawerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.DeviceIdProvider

// LicenseInfo.deviceID is computed once per JVM: each class here runs in its own JVM (pom: reuseForks=false).

private fun deviceIdService(deviceId: String?) =
    Robolectric.setupContentProvider(DeviceIdProvider::class.java, DisContract.PROVIDER_NAME).also { it.deviceId = deviceId }

@RunWith(RobolectricTestRunner::class)
class DeviceIdTest {
    @Test
    fun infoShowsTheDeviceIdTheServiceHolds() {
        // The provider must be registered before the app starts, because the ID is read once and
        // then kept.
        deviceIdService("LB-4711-0815")
        val activity = AppHost.start() as DrawerActivity
        AppHost.click(activity, R.id.info_button)
        assertEquals("Device ID: LB-4711-0815", activity.findViewById<TextView>(R.id.textProductDeviceID).text.toString())
    }
}

@RunWith(RobolectricTestRunner::class)
class DeviceIdErrorTest {
    @Test
    fun aServiceWithoutRecordStartsIntoTheDeviceIdErrorWhoseBackClosesTheApp() {
        deviceIdService(null)
        // InitActivity is built by hand instead of through AppHost.start, so the test can check
        // which activity it launches before starting that activity.
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        val started = shadowOf(init).nextStartedActivity
        assertEquals(DeviceIdErrorActivity::class.java.name, started.component?.className)
        val error = Robolectric.buildActivity(DeviceIdErrorActivity::class.java, started).setup().get()
        assertEquals("The device ID service returned no records.", error.findViewById<TextView>(R.id.errorText).text.toString())

        error.findViewById<View>(R.id.buttonBack).performClick()
        assertTrue(error.isFinishing)
        // Passes the error activity's result code and intent back to InitActivity, as the system
        // would when it finishes. Only after that can InitActivity react and finish, which the
        // last assertion checks.
        shadowOf(init).receiveResult(started, shadowOf(error).resultCode, shadowOf(error).resultIntent)
        assertTrue(init.isFinishing)
    }
}
