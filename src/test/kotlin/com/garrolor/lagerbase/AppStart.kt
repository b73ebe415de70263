package com.garrolor.lagerbase

import com.garrolor.lagerbase.data.App
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start under Robolectric (README): `mvn test -Dtest=AppStart -Dlagerbase.url=...`. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        System.getProperty("lagerbase.url")?.let { App.config.connection.url.set(it) }
        val activity = AppHost.start()
        println("Activity: ${activity.javaClass.simpleName}")
        println("Screen: ${AppHost.screen(activity)}")
        println("Texts: ${AppHost.texts(activity.window.decorView).joinToString(" | ")}")
    }
}
