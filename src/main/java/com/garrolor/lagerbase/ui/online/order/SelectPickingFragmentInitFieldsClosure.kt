/*
 * Binds the picking-number text box to the fragment's picking list. A scan fills the field,
 * selects its text and runs enter(), so scanned and typed numbers go through the same lookup. A
 * match enables the next button and hands a follow-up step to the keyboard once it is hidden. A
 * miss clears the list selection and shows a deny dialog.
 */
package com.garrolor.lagerbase.ui.online.order

import android.widget.EditText
import android.widget.ImageButton
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.scanresult.ScanResult
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.common.ui.ScanButtonAction
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText

class SelectPickingFragmentInitFieldsClosure(
    private val fragment: SelectPickingFragment,
    register: ActivityRegister,
    handler: ToastMessages.Handler,
    textBox: EditText,
    description: DisplayText,
    scanButton: ImageButton,
    clearButton: ImageButton
) : InputField(
    register, handler, textBox, "", description, scanButton, clearButton, null
) {
    override fun scanResult(action: ScanButtonAction, result: ScanResult?) {
        // The scan action is marked done before the null check, so a scan that returns no result
        // still ends it.
        action.signalDone()
        result ?: return
        field.value = result.content
        select()
        enter()
    }


    // Selects the picking matching the entered number; otherwise clears the selection and shows an error
    override fun enter() {
        editText.selectAll()
        // The Boolean result from findAndSelect decides both the next button state and which
        // branch runs below.
        val found = fragment.rvHandler.adapter.findAndSelect(SelectPickingFragmentInitFieldsEnterFoundClosure1x1(this), true, true)
        fragment.binding.nextButton.isEnabled = found
        if (found) {
            App.currentKeyboard?.hide()
            App.currentKeyboard?.waitForCompletion(SelectPickingFragmentInitFieldsEnterClosure1x1(fragment))
        } else {
            fragment.rvHandler.adapter.selectItem(null, false, false)
            fragment.inputPickingnumber.denyDialog(Globals.getString(R.string.online_order_selectpicking_deny_barcode_notfound))
        }

    }
}
