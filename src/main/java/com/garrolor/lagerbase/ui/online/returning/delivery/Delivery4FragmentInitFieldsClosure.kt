/*
 * Input field for a location barcode on the fourth return-delivery screen. A scan or typed entry
 * is matched against the fragment's location list. A match selects that row, enables saving and
 * hides the keyboard. No match clears the selection, disables saving and shows a denial.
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

class Delivery4FragmentInitFieldsClosure(
    private val fragment: Delivery4Fragment,
    register: ActivityRegister,
    toastHandler: ToastMessages.Handler,
    editText: EditText,
    displayText: DisplayText,
    buttonScan: ImageButton,
    buttonShow: ImageButton
) : InputField(
    activityRegister = register,
    toastHandler = toastHandler,
    editText = editText,
    hint = "",
    displayName = displayText,
    buttonKeyboard = buttonScan,
    buttonScan = buttonShow,
    buttonPassword = null
) {


    /**
     * Signals the scan action done before the null check, so a scan with no result still ends.
     * Otherwise the scanned text is written into the field and entered as if typed.
     */
    override fun scanResult(action: ScanButtonAction, result: ScanResult?) {
        action.signalDone()
        result ?: return
        field.value = result.content
        select()
        enter()

    }

    override fun enter() {

        editText.selectAll()
        val foundSome = fragment.rvHandler.adapter.findAndSelect(
            {
                // Compares the row's location lagerIdentifier with the field text through
                // isSameText. A null item, value or location never matches.
                it?.value?.location?.lagerIdentifier?.isSameText(field.value) == true
            },
            false,
            true
        )
        fragment.binding.saveButton.isEnabled = foundSome
        if (foundSome) {
            App.currentKeyboard?.hide()
        } else {
            fragment.rvHandler.adapter.selectItem(null, false, false)
            deny(Globals.getString(R.string.online_order_selectlocation_deny_barcode_notfound))
        }

    }
}
