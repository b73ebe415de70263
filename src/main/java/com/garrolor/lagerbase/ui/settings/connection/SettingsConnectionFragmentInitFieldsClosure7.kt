/*
 * Handles the username input on the connection settings screen. Enter checks the text's length and
 * then selects the password field. When the check throws a ValidateException, its message goes to
 * the toast handler and selection stays here.
 */
package com.garrolor.lagerbase.ui.settings.connection

import android.widget.EditText
import android.widget.ImageButton
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.input.fields.fieldbase.PropLength

class SettingsConnectionFragmentInitFieldsClosure7 internal constructor(
    private val fragment: SettingsConnectionFragment,
    // <UI>
    register: ActivityRegister, handler: ToastMessages.Handler, input: EditText,
    hint: String, displayText: DisplayText, clearButton: ImageButton?
) : InputField(register, handler, input, hint, displayText, clearButton, null, null) {
    // </UI>
    val propLength = PropLength(0, 255, false)

    // <InputFieldInterface>
    override fun enter() {
        try {
            validate()

            // Reached only when validate returned without throwing, so the username has passed the
            // length check.
            fragment.inputPassword.select()
        } catch (e: ValidateException) {
            e.showMessage(toastHandler)
        }
    }

    // </InputFieldInterface>
    override fun validate() {
        propLength.validate(field)
    }
}
