/*
 * Adds a BigDecimal view of an input field's text, using the props' PropDecimalValue to convert
 * between text and number.
 */
package com.garrolor.lagerbase.data.input

import android.widget.EditText
import android.widget.ImageButton
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.input.fields.fieldbase.PropDecimalValue
import java.math.BigDecimal

open class InputQuantity<Props : PropDecimalValue.Interface>(
    activityRegister: ActivityRegister,
    toastHandler: ToastMessages.Handler,
    editText: EditText,
    hint: String,
    displayName: DisplayText,
    buttonKeyboard: ImageButton?,
    buttonScan: ImageButton?,
    buttonPassword: ImageButton?,
    val props: Props,
) : InputField(
    activityRegister,
    toastHandler,
    editText,
    hint,
    displayName,
    buttonKeyboard,
    buttonScan,
    buttonPassword
) {
    /**
     * No value is cached. Each read parses the current field text again, and each write formats
     * the number and stores it as the field value.
     */
    var decimalValue: BigDecimal
        get() = props.propDecimalValue.parse(this.field)
        set(value) {
            this.field.value = props.propDecimalValue.toString(value)
        }
}
