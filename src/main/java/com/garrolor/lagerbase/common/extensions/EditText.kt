/*
 * Runs an action on an EditText and then restores the selection range it had before.
 */
package com.garrolor.lagerbase.common.extensions

import android.widget.EditText

inline fun EditText.keepSelection(action: () -> Unit) {
    val start: Int = this.selectionStart
    val end: Int = this.selectionEnd

    action()

    this.setSelection(start, end)
}
