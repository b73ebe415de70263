/*
 * Connects the location screen's article input field to its result list. A scan writes its content
 * into the field and then follows the same enter path as typed input. Enter searches the
 * fragment's adapter for a match and then refreshes the quantity description from whatever item is
 * selected afterwards. On a hit the keyboard is hidden; on a miss the selection is cleared and the
 * not-found message is shown.
 */
package com.garrolor.lagerbase.ui.online.instock.location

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

class ShowLocationFragmentInitFieldsClosure(
	private val fragment: ShowLocationFragment,
	register: ActivityRegister,
	handler: ToastMessages.Handler,
	text: EditText,
	displayText: DisplayText,
	scanButton: ImageButton?,
	micButton: ImageButton?,
) : InputField(register, handler, text, "", displayText, scanButton, micButton, null) {

	override fun scanResult(
		action: ScanButtonAction,
		scanResult: ScanResult?,
	) {
		// The action is marked done before the null check, so a scan that returns no result still
		// ends the scan action.
		action.signalDone()
		if (scanResult == null)
			return
		field.value = scanResult.content
		select()
		enter()
	}

	override fun enter() {
		editText.selectAll()
		val listItemSelected = fragment.rvHandler.adapter.findAndSelect(
			ShowLocationFragmentInitFieldsEnterFoundClosure1x1(this),
			true,
			true
		)
		fragment.updateQuantityDescription(fragment.rvHandler.adapter.selectedItem?.value)
		if (listItemSelected) {
			App.currentKeyboard?.hide()
		} else {
			// Clearing the selection on a miss keeps a match left over from an earlier search from
			// staying selected.
			fragment.rvHandler.adapter.selectItem(null, true, false)
			deny(Globals.getString(R.string.online_instock_showlocation_deny_barcode_notfound))
		}
	}
}
