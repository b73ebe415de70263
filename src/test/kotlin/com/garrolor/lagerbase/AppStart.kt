package com.garrolor.lagerbase

import com.garrolor.lagerbase.data.App
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.DeviceIdProvider

/**
 * The app's start under Robolectric (README): `mvn test -Dtest=AppStart -Dlagerbase.url=...`;
 * `-Dlagerbase.deviceid=ID` registers the stand-in device-id service holding ID (empty: holding no record).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        // Without the property the app keeps the connection URL it already has.
        System.getProperty("lagerbase.url")?.let { App.config.connection.url.set(it) }
        // Registered before the start so InitActivity finds the service; an empty value becomes
        // null, a service holding no record.
        System.getProperty("lagerbase.deviceid")?.let { id ->
            Robolectric.setupContentProvider(DeviceIdProvider::class.java, DeviceIdProvider.AUTHORITY).deviceId =
                id.ifEmpty { null }
        }
        // Prints instead of asserting: this only shows where the start leads.
        val activity = AppHost.start()
        println("Activity: ${activity.javaClass.simpleName}")
        println("Screen: ${AppHost.screen(activity)}")
        println("Texts: ${AppHost.texts(activity.window.decorView).joinToString(" | ")}")
    }
}
