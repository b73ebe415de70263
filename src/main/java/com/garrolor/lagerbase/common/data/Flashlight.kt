/*
 * Tracks whether the torch is unavailable, on or off, and shows that state on an ImageView.
 * Callers set the state through updateState, and switch then chooses the on or off action from it.
 * The state starts as Disabled, so switch does nothing until a state is set.
 */
package com.garrolor.lagerbase.common.data

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView

// state of the torch button of the scan screen
class Flashlight {
    enum class State {
        Disabled, On, Off
    }

    object Api {
        fun hasFlashlight(context: Context): Boolean =
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }

    private var state: State = State.Disabled

    fun isOn(): Boolean = state == State.On

    fun updateState(image: ImageView, on: Boolean) {
        updateState(image, if (on) State.On else State.Off)
    }

    fun updateState(image: ImageView, newState: State) {
        state = newState
        when (newState) {
            State.Disabled -> {
                image.visibility = View.GONE
                image.isEnabled = false
            }
            State.On, State.Off -> {
                val on = newState == State.On
                image.visibility = View.VISIBLE
                image.isEnabled = true
                image.isActivated = on
                // Off keeps the icon visible and tappable but draws it at half opacity.
                image.alpha = if (on) 1.0f else 0.5f
            }
        }
    }

    /**
     * switch only runs one callback and leaves the state unchanged; the caller sets the new state
     * through updateState.
     */
    fun switch(on: () -> Unit, off: () -> Unit) {
        when (state) {
            State.On -> off()
            State.Off -> on()
            State.Disabled -> {}
        }
    }
}
