/*
 * Turns a scanned or typed article number into a selection in the article list. A scan writes its
 * content into the field and then runs the same enter() path as manual entry. enter() searches the
 * list adapter with a predicate object, and the Boolean result decides both whether the next
 * button is enabled and which branch follows. On a match the keyboard is hidden and a continuation
 * runs once it has finished; on a miss the selection is cleared and a deny dialog is shown.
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

class SelectArticleFragmentInitFieldsClosure(private val fragment: SelectArticleFragment, register: ActivityRegister, handler: ToastMessages.Handler, editText: EditText, displayView: DisplayText, buttonEnter: ImageButton?, buttonScan: ImageButton?) : InputField(register, handler, editText, "", displayView, buttonEnter, buttonScan, null) {
	override fun scanResult(action: ScanButtonAction, result: ScanResult?) {
		// This is signalled before the null check, so the scan action is finished on every path,
		// including an empty scan.
		action.signalDone()
		if (result == null) return
		// The scanned content replaces the field text, so enter() reads the same value a typed
		// entry would give.
		field.value = result.content
		select()
		enter()
	}

	override fun enter() {
		editText.selectAll()
		val matched = fragment.rvHandler.adapter.findAndSelect(SelectArticleFragmentInitFieldsEnterFoundClosure1x1(this), true, true)
		fragment.binding.nextButton.isEnabled = matched
		if (matched) {
			App.currentKeyboard?.hide()
			App.currentKeyboard?.waitForCompletion(SelectArticleFragmentInitFieldsEnterClosure1x1(fragment))
		} else {
			// Clearing the selection on a miss stops an earlier match from staying selected while
			// the next button is disabled.
			fragment.rvHandler.adapter.selectItem(null, false, true)
			fragment.inputArticlenumber.denyDialog(Globals.getString(R.string.online_order_selectarticle_deny_barcode_notfound))
		}
	}
}
