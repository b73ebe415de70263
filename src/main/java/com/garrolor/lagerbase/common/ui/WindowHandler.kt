/*
 * Wraps an AppCompatActivity so it can reset the title from the manifest label, hold a lazily
 * created KeyboardHandler and close its task. The companion's two isInputDone overloads decide
 * whether an editor action or a key event finishes input.
 */
package com.garrolor.lagerbase.common.ui

import android.app.Activity
import android.content.pm.PackageManager
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import com.garrolor.lagerbase.common.extensions.getStack

class WindowHandler(
    val owner: AppCompatActivity
) {
    fun onPostCreate() {}
    private fun resetTitle() {
        try {
            val manager = owner.packageManager
            // GET_META_DATA reads the activity's manifest entry; a labelRes of 0 means there is no
            // label resource, so the current title is kept.
            val info = manager.getActivityInfo(owner.componentName, PackageManager.GET_META_DATA)
            if (info.labelRes != 0) owner.setTitle(info.labelRes)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(LOG_TAG, e.getStack())
        }
    }

    /**
     * The handler is created on first access, which is usually the init call in onCreate.
     */
    val keyboard: KeyboardHandler by lazy { KeyboardHandler(owner) }

    open fun buttonKeyboardClick(view: View) {
        keyboard.toggle()
    }

    open fun onCreate() {
        resetTitle()
        keyboard.init()
    }

    /**
     * Falls back to a new, unattached View when nothing has focus, so callers never receive null.
     */
    open fun getCurrentSoftInputView(activity: Activity): View = activity.currentFocus ?: View(activity)

    fun quit() {
        // Finishes the activity and also removes its task from the recent tasks list.
        owner.finishAndRemoveTask()
    }

    companion object {
        val LOG_TAG = WindowHandler::class.java.simpleName
        /**
         * IME_ACTION_DONE counts whatever the event is. Otherwise only the key-up of ENTER or
         * NUMPAD_ENTER counts, so one hardware Enter press yields true once, on release, and false
         * on ACTION_DOWN.
         */
        fun isInputDone(v: View, actionId: Int, event: KeyEvent?): Boolean {
            return when {
                actionId == EditorInfo.IME_ACTION_DONE -> {
                    Log.d(LOG_TAG, "EditorInfo.IME_ACTION_DONE --> true")
                    true
                }

                event == null -> {
                    Log.d(LOG_TAG, "event==null --> false")
                    false
                }
                // If the event is a key-up event on the "enter" button
                event.action == KeyEvent.ACTION_UP ->
                    when {
                        event.keyCode == KeyEvent.KEYCODE_ENTER -> {
                            Log.d(LOG_TAG, "event.keyCode == KeyEvent.KEYCODE_ENTER --> true")
                            true
                        }

                        event.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER -> {
                            Log.d(LOG_TAG, "event.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER --> true")
                            true
                        }

                        else -> {
                            Log.d(LOG_TAG, "else --> false")
                            false
                        }
                    }

                else -> {
                    Log.d(LOG_TAG, "else --> false")
                    false
                }
            }
        }

        /**
         * Applies the same key rule as the three-argument overload, without the IME action check
         * or logging.
         */
        fun isInputDone(event: KeyEvent): Boolean {
            if (event.action == KeyEvent.ACTION_UP) {
                if (event.keyCode == KeyEvent.KEYCODE_ENTER) return true
                if (event.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) return true
            }
            return false
        }

        const val SPINNER_SKIP_AFTER_INITIALIZING = "<SPINNER_SKIP_AFTER_INITIALIZING>"
    }
}
