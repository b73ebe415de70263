/*
 * Drives the delivery-note input of Delivery1Fragment by matching the field's text against
 * lieferscheinNr of each item in the fragment's list adapter. On a match, the next button is
 * enabled and the keyboard is hidden. Once the keyboard has finished, the list scrolls to the
 * selected row and executeNext advances the screen. Without a match, the button is disabled, the
 * selection is cleared and a not-found message is shown through deny. A scan writes its content
 * into the field and then runs the same enter() logic.
 */
package com.garrolor.lagerbase.ui.online.returning.delivery

import android.widget.EditText
import android.widget.ImageButton

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.scanresult.ScanResult
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.extensions.isSameText
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.common.ui.ScanButtonAction
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText

class Delivery1FragmentInitFieldsClosure(
    private val fragment: Delivery1Fragment,
    register: ActivityRegister,
    messageTarget: ToastMessages.Handler,
    editText: EditText,
    displayText: DisplayText,
    keyboardButton: ImageButton,
    scanButton: ImageButton,
) :
    InputField(register, messageTarget, editText, "", displayText, keyboardButton, scanButton, null) {

    override fun scanResult(action: ScanButtonAction, result: ScanResult?) {
        // Signals the scan action done first, so it finishes even when the scan yields null and
        // the field is left untouched.
        action.signalDone()
        if (result == null) return
        this.field.value = result.content
        this.select()
        this.enter()
    }

    override fun enter() {
        editText.selectAll()
        // Select the delivery note whose number matches the entered text
        val found = fragment.rvHandler.adapter.findAndSelect(
            {
                it?.value?.deliverynote?.lieferscheinNr?.isSameText(this.field.value) ?: false
            }, true, true
        )
        fragment.binding.nextButton.isEnabled = found
        if (found) {
            App.currentKeyboard?.hide()
            App.currentKeyboard?.waitForCompletion {
                fragment.rvHandler.adapter.scrollToSelected()
                fragment.executeNext()
            }
        } else {
            fragment.rvHandler.adapter.selectItem(null, false, false)
            this.deny(Globals.getString(R.string.online_returning_delivery1_deny_barcode_notfound))
        }
    }
}
