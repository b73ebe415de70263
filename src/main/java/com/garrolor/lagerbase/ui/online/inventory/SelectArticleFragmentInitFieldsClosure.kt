/*
 * Drives the article-number input on the article selection screen. Typed or scanned text is looked
 * up among the listed articles, and the next button is enabled only when a match is found. A scan
 * writes its content into the field and then takes the same enter path as typing, so both inputs
 * share one lookup.
 */
package com.garrolor.lagerbase.ui.online.inventory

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

class SelectArticleFragmentInitFieldsClosure(private val fragment: SelectArticleFragment,
                         register: ActivityRegister,
                         handler: ToastMessages.Handler,
                         text: EditText,
                         text1: DisplayText,
                         button: ImageButton,
                         button1: ImageButton) : InputField(
    register,
    handler,
    text,
    "",
    text1,
    button,
    button1,
    null
) {

    override fun scanResult(action: ScanButtonAction, result: ScanResult?) {
        // Signals the scan action done before the null check, so it is released even when no
        // result arrived.
        action.signalDone()
        result?.apply {
            field.value = result.content
            select()
            enter()
        }
    }

    override fun enter() {
        editText.selectAll()
        val adapter = fragment.rvHandler.adapter
        //selects the row matching the entered article number, if there is one
        val countfoundArtNr = adapter.findAndSelect(
            SelectArticleFragmentInitFieldsEnterFoundClosure1x1(this),
            true,
            true
        )


        // This runs on every enter, so a failed lookup after an earlier match disables the button
        // again.
        fragment.binding.nextButton.isEnabled = countfoundArtNr

        if (countfoundArtNr) {
            App.currentKeyboard?.hide()
            App.currentKeyboard?.waitForCompletion(SelectArticleFragmentInitFieldsEnterClosure1x1(fragment))
        } else {
            // Clears any earlier row selection before the input is rejected with the not-found
            // message.
            adapter.selectItem(null, true, false)
            deny(Globals.getString(R.string.online_inventory_selectarticle_deny_barcode_notfound))
        }
    }
}
