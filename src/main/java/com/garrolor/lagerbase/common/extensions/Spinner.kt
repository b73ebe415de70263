package com.garrolor.lagerbase.common.extensions

import android.view.MotionEvent
import android.widget.Spinner

// opens the dropdown when a tap on the spinner ends
fun Spinner.popupOnTouch(e: MotionEvent): Boolean {
    if (e.action != MotionEvent.ACTION_UP) return false
    return performClick()
}
