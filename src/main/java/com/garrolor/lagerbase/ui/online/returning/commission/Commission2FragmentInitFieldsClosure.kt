/*
 * Input field for article numbers. A scanned or typed value is matched against the article numbers
 * of the picking positions shown in the fragment's list. On a match, the row is selected, the Next
 * button is enabled, the keyboard is hidden, and the fragment advances once the keyboard has
 * finished. On a miss, the selection is cleared, Next is disabled and the input is denied with a
 * message.
 */
package com.garrolor.lagerbase.ui.online.returning.commission

import android.widget.EditText
import android.widget.ImageButton

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.adapters.viewadapters.online.returning.commission.Commission2ViewAdapter
import com.garrolor.lagerbase.common.data.scanresult.ScanResult
import com.garrolor.lagerbase.common.extensions.Globals.Companion.getString
import com.garrolor.lagerbase.common.extensions.isSameText
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.common.ui.ScanButtonAction
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText

class Commission2FragmentInitFieldsClosure(
    private val fragment: Commission2Fragment,
    register: ActivityRegister,
    handler: ToastMessages.Handler,
    input: EditText,
    displayText: DisplayText,
    firstButton: ImageButton,
    secondButton: ImageButton,
): InputField(register, handler, input, "", displayText, firstButton, secondButton, null) {

    /**
     * A scan writes its content into the field and then runs the same enter() as typed input, so
     * both paths are matched identically. A null result only signals the action as done and leaves
     * the field unchanged.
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
        //select found item or deny if not found
        val found = ((fragment.rvHandler.adapter) as Commission2ViewAdapter)
            .findAndSelect({ it?.value?.pickingposition?.artikelNr?.isSameText(field.value) == true }
                , true
                , true
            )

        // Next stays usable only while a matching row is selected.
        fragment.binding.nextButton.isEnabled=found
        if (found) {
            //switch to next field
            App.currentKeyboard?.hide()
            // Scrolling and advancing wait until the keyboard is hidden. With no current keyboard,
            // this block does not run.
            App.currentKeyboard?.waitForCompletion {
                fragment.rvHandler.adapter.scrollToSelected()
                fragment.executeNext()
            }
        } else {
            // Clears the earlier selection so no stale row stays selected after a failed lookup.
            fragment.rvHandler.adapter.selectItem(null, true, false)
            deny(R.string.online_returning_commission2_deny_barcode_notfound.getString())
        }
    }
}
