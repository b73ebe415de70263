package com.garrolor.lagerbase

import com.garrolor.lagerbase.common.soundPlayer.SoundPlayer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.WarehouseService

/** Each test gets a fresh stand-in service; the app's sounds (static) finish before the next test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var service: WarehouseService

    @Before
    fun startService() {
        // The host has no sound device: every sound the app plays lasts 100 ms
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        // A fresh service for each test, and the app's URL points at it before any screen opens.
        service = AppHost.service()
    }

    @After
    fun finish() {
        // The player is shared across tests; waiting here keeps one test's sound from running into
        // the next.
        AppHost.until { !SoundPlayer.current.isLocked() }
        service.stop()
    }
}
