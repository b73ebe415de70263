/*
 * Location input for Commission4Fragment. Scanned and typed text both run through enter, which
 * searches the fragment's list for a row whose location identifier matches. The save button is
 * enabled only while such a row is selected.
 */
package com.garrolor.lagerbase.ui.online.returning.commission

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

class Commission4FragmentInitFieldsClosure(
    private val fragment: Commission4Fragment,
    register: ActivityRegister,
    handler: ToastMessages.Handler,
    field: EditText,
    hint: DisplayText,
    scanButton: ImageButton,
    barcodeButton: ImageButton
) : InputField(register, handler, field, "", hint, scanButton, barcodeButton, null) {
    override fun scanResult(action: ScanButtonAction, result: ScanResult?) {
        // Signalled before the null check so the scan action finishes even when nothing was
        // scanned.
        action.signalDone()
        if (result == null) return
        // A scan result is written into the field, then follows the same path as manual entry.
        field.value = result.content
        select()
        enter()
    }

    override fun enter() {
        // Selecting all text lets the next scan or keystroke replace the entry.
        editText.selectAll()
        // select the list entry whose location matches the entered text
        val foundItem =
            fragment.rvHandler.adapter
                .findAndSelect({ item ->
                    item?.value?.location?.lagerIdentifier?.isSameText(field.value)
                        ?: false
                }, true, true)
        // Save is possible only when a matching row has been selected.
        fragment.binding.saveButton.isEnabled = foundItem
        if (foundItem) {
            App.currentKeyboard?.hide()
        } else {
            // Clears any earlier selection so no stale row stays selected while save is disabled.
            fragment.rvHandler.adapter.selectItem(null, false, false)
            deny(Globals.getString(R.string.online_order_selectlocation_deny_barcode_notfound))
        }
    }
}
