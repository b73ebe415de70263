/*
 * Wraps an EditText as a field whose value property reads and writes its text as a String.
 */
package com.garrolor.lagerbase.data.input.fields.fieldbase

import android.widget.EditText
import com.garrolor.lagerbase.common.extensions.ifSet

class FieldEditText(val editText: EditText, displayName: DisplayText) :
    FieldView(editText, displayName) {

    var value: String
        get() = editText.text.toString()
        set(value) {
            editText.setText(value)
        }

    /**
     * Passes text through ifSet, with the field's current value as the fallback.
     */
    fun textOrValue(text: String?): String = text.ifSet({ it }, { value })
}
