/*
 * Input for the new settings password: it starts masked, validates with a non-repeat target and,
 * after a passing Enter, hands focus to the settings repeat field; a failed check shows a toast
 * instead.
 */
package com.garrolor.lagerbase.ui.settings.passwords

import android.widget.EditText
import android.widget.ImageButton

import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.ServiceInputs

class PasswordsFragmentInitFieldsClosure5(
    private val fragment: PasswordsFragment, register: ActivityRegister, toast: ToastMessages.Handler,
    input: EditText, key: String, label: DisplayText,
    passwordToggle: ImageButton, clearButton: ImageButton,
) : InputField(register, toast, input, key, label, passwordToggle, null, clearButton) {
    val props = ServiceInputs.Passwords(SettingsNewTarget())

    override fun initialized() {
        passwordToggler?.setHidden()
    }


    override fun enter() {
        try {
            this.validate()
            fragment.inputSettingsRepeat.select()
        } catch (e: ValidateException) {
            e.showMessage(toastHandler)
        }
    }

    override fun validate() {
        props.validate(this.field)
    }

    /**
     * Called on each edit so the fragment can refresh its settings mode; SettingsRepeatTarget
     * reads this field's value only when its own validation runs.
     */
    override fun textChanged() {
        fragment.updateSettingsMode()
    }
}
