/*
 * Wraps an input field whose enter action checks its value against a ServiceInputs.Fieldname rule.
 * On success the current soft keyboard, if there is one, is hidden. On failure the
 * ValidateException's message is shown through the toast handler, and the keyboard stays open.
 */
package com.garrolor.lagerbase.ui.settings.fields

import android.widget.EditText
import android.widget.ImageButton

import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.ServiceInputs

class FieldsFragmentInitFieldsClosure2x1 internal constructor(
    register: ActivityRegister,
    handler: ToastMessages.Handler,
    edit: EditText,
    label: String,
    displayText: DisplayText,
    button: ImageButton
) :
    InputField(register, handler, edit, label, displayText, button, null, null) {
    val props = ServiceInputs.Fieldname()
    override fun enter() {
        try {
            validate()
            App.currentKeyboard?.hide()
        } catch (e: ValidateException) {
            e.showMessage(toastHandler)
        }
    }

    override fun validate() {
        // Both enter() and any other caller use this check; a failing value throws out of here,
        // and enter() catches that exception.
        props.validate(field)
    }
}
