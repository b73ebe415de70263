/*
 * Takes typed or scanned article input on the relocation article-selection screen and tries to
 * select a matching row in the fragment's list. A scan fills the field and then follows the same
 * enter path as typing. A match enables the next button and shows the article's info, while a miss
 * clears both and shows a denial message.
 */
package com.garrolor.lagerbase.ui.online.relocate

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

class SelectArticleFragmentInitFieldsClosure(
    private val fragment: SelectArticleFragment,
    register: ActivityRegister,
    handler: ToastMessages.Handler,
    text: EditText,
    text2: DisplayText,
    button1: ImageButton,
    button2: ImageButton,
) : InputField(register, handler, text, "", text2, button1, button2, null) {

    override fun scanResult(action: ScanButtonAction, result: ScanResult?) {
        // This is signalled before the null check, so the scan action is finished even when no
        // result arrives.
        action.signalDone()
        if (result == null) {
            return
        }
        field.value = result.content
        select()
        enter()
    }

    override fun enter() {
        // Selecting all the text lets the next typed or scanned entry replace this one.
        editText.selectAll()

        val viewAdapter = fragment.rvHandler.adapter
        val articleFound = viewAdapter.findAndSelect(
            SelectArticleFragmentInitFieldsEnterFoundClosure1x1(this),
            true,
            true
        )

        fragment.binding.nextButton.isEnabled = articleFound

        if (articleFound) {
            val selectedArticle = viewAdapter.getSelectedItem()?.value?.article
            fragment.updateArticleInfo(selectedArticle)
            App.currentKeyboard?.hide()
            App.currentKeyboard?.waitForCompletion(SelectArticleFragmentInitFieldsEnterClosure1x1(fragment))
        } else {
            // Clears any earlier selection so that a stale row is not left chosen after a miss.
            viewAdapter.selectItem(null, true, false)
            fragment.updateArticleInfo(null)
            deny(Globals.getString(R.string.online_relocate_selectarticle_deny_barcode_notfound))
        }
    }

}
