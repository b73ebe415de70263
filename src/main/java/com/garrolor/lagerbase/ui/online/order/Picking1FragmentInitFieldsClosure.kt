/*
 * Input field for the picking number. Pressing Enter hands control to the fragment's picking
 * number step. Validation applies the picking number rules from ServiceInputs. Each text change
 * refreshes the fragment's next button before the base handling runs.
 */
package com.garrolor.lagerbase.ui.online.order

import android.widget.EditText
import android.widget.ImageButton
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.ServiceInputs

class Picking1FragmentInitFieldsClosure(
    private val fragment: Picking1Fragment,
    register: ActivityRegister,
    handler: ToastMessages.Handler,
    editText: EditText,
    displayText: DisplayText,
    infoIcon: ImageButton,
    clearIcon: ImageButton
) : InputField(
    register, handler, editText, "", displayText, infoIcon, clearIcon, null
) {
    val props = ServiceInputs.Pickingnumber()
    override fun enter() {
        fragment.enterPickingnumber()
    }

    override fun validate() {
        // field is inherited from InputField, and props checks it against the picking number
        // rules.
        props.validate(field)
    }

    override fun textChanged() {
        // Refreshed on every edit so the button state follows the current text.
        fragment.nextButton.update()
        super.textChanged()
    }
}
