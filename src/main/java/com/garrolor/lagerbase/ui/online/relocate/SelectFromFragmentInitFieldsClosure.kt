/*
 * Input field for the source-location step of a relocation. Scanned or typed text is matched
 * against the location records listed in the fragment. A match selects that row, enables Next and,
 * once the keyboard has hidden, calls the fragment's executeNext. A miss clears the selection,
 * disables Next and shows a denial message.
 */
package com.garrolor.lagerbase.ui.online.relocate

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

class SelectFromFragmentInitFieldsClosure(
    private val fragment: SelectFromFragment,
    register: ActivityRegister,
    handler: ToastMessages.Handler,
    editText: EditText,
    messageTextView: DisplayText,
    scanButton: ImageButton,
    clearButton: ImageButton
) : InputField(register, handler, editText, "", messageTextView, scanButton, clearButton, null) {
    /**
     * The scan action is signalled done before the null check, so a scan with no result still
     * completes. A non-null result replaces the field text and then goes through the same path as
     * a typed entry.
     */
    override fun scanResult(action: ScanButtonAction, result: ScanResult?) {
        action.signalDone()
        if (result == null) return
        field.value = result.content
        select()
        enter()
    }

    override fun enter() {
        editText.selectAll()
        // A record matches when its location lagerIdentifier equals the field text under
        // isSameText. A null item, value, location or identifier counts as no match because of the
        // == true check.
        val recordFound = fragment.rvHandler.adapter.findAndSelect(
            { item -> item?.value?.location?.lagerIdentifier?.isSameText(field.value) == true },
            true, true
        )
        fragment.binding.nextButton.isEnabled = recordFound

        if (recordFound) {
            App.currentKeyboard?.hide()
            App.currentKeyboard?.waitForCompletion { fragment.executeNext() }
        }
        else {
            // Clearing the selection keeps an earlier match from staying selected after a miss.
            fragment.rvHandler.adapter.selectItem(null, false, false)
            deny(Globals.getString(R.string.online_relocate_selectfrom_deny_barcode_notfound))
        }
    }
}
