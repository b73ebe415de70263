/*
 * Handles the location field of the inventory location screen by matching a scanned or typed
 * identifier against the locations listed in the fragment's adapter. A scan result is written into
 * the field and then goes through the same enter path as typed input. On a match the row is
 * selected, saving is enabled and focus moves to the quantity field; otherwise the selection is
 * cleared and the input is denied.
 */
package com.garrolor.lagerbase.ui.online.inventory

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
	register: ActivityRegister,
	handler: ToastMessages.Handler,
	locationInput: EditText,
	displayText: DisplayText,
	firstButton: ImageButton,
	secondButton: ImageButton,
) : InputField(register, handler, locationInput, "", displayText, firstButton, secondButton, null) {
	override fun scanResult(action: ScanButtonAction, scanResult: ScanResult?) {
		// The scan action is signalled done before the null check, so a scan that returns no
		// result still ends the scan.
		action.signalDone()
		scanResult ?: return
		field.value = scanResult.content
		select()
		enter()
	}
	
	override fun enter() {
		// With the whole text selected, the next scan or keystroke replaces the identifier.
		editText.selectAll()
		val found: Boolean =
			fragment.rvHandler.adapter.findAndSelect({ item ->
				item ?: return@findAndSelect false
				// Rows with no value, no location or a null identifier never match.
				val lagerIdentifier = item.value?.location?.lagerIdentifier
				return@findAndSelect lagerIdentifier != null && lagerIdentifier.isSameText(field.value)
			}, true, true)
		
		// Save stays disabled unless the entered text names a listed location.
		fragment.binding.saveButton.isEnabled = found
		
		if (found) {
			fragment.inputQuantity.select()
		} else {
			// Clear the selection when the scanned location is not in the list
			fragment.rvHandler.adapter.selectItem(null, false, false)
			deny(Globals.getString(R.string.online_inventory_selectlocation_deny_barcode_notfound))
		}
	}
}
