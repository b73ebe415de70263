/*
 * An input field on the location screen that looks up a typed or scanned code among the fragment's
 * location rows by lagerIdentifier. A scan writes its content into the field, then runs select and
 * enter. enter selects the matching row and enables the save button only on a match.
 */
package com.garrolor.lagerbase.ui.online.incoming

import android.widget.EditText
import android.widget.ImageButton

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.scanresult.ScanResult
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.extensions.isSameText
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.common.ui.ScanButtonAction
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText

class SelectLocationFragmentInitFieldsClosure(
	private val fragment: SelectLocationFragment,
	activityRegister: ActivityRegister,
	toastMessageHandler: ToastMessages.Handler,
	editText: EditText,
	statusText: DisplayText,
	scanMinusButton: ImageButton,
	scanPlusButton: ImageButton,
) : InputField(activityRegister, toastMessageHandler, editText, "", statusText, scanMinusButton, scanPlusButton, null) {
	override fun scanResult(action: ScanButtonAction, result: ScanResult?) {
		action.signalDone()
		if (result == null) return
		this.field.value = result.content
		this.select()
		this.enter()
	}

	override fun enter() {
		editText.selectAll()

		// field.value is read when the lambda runs. A row without a location or identifier gives
		// null, and == true turns that into no match.
		val found = fragment.rvHandler.adapter.findAndSelect({ it?.value?.location?.lagerIdentifier?.isSameText(field.value) == true }, true, true)
		fragment.binding.saveButton.isEnabled = found
		if (found) {
			// On a match, focus moves to the quantity input rather than hiding the keyboard.
			fragment.inputQuantity.select()
		} else {
			// After a miss, the selection is cleared before the localized not-found message is
			// shown.
			fragment.rvHandler.adapter.selectItem(null, false, true)
			deny(Globals.getString(R.string.online_incoming_selectlocation_deny_barcode_notfound))
		}
	}
}
