/*
 * Article-number input field for the second picking screen. On enter it checks the EditText
 * against the ServiceInputs.Articlenumber rules, hides the current keyboard if one is set, and
 * calls the fragment's enterArticleNumberAction. A ValidateException cuts that sequence short, and
 * its message is shown through toastHandler. Each text change updates the fragment's next button
 * before the base handling.
 */
package com.garrolor.lagerbase.ui.online.order

import android.widget.EditText
import android.widget.ImageButton

import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.ServiceInputs

class Picking2FragmentInitFieldsClosure(
	private val fragment: Picking2Fragment,
	register: ActivityRegister,
	handler: ToastMessages.Handler,
	field: EditText,
	text: DisplayText,
	buttonBack: ImageButton,
	buttonNext: ImageButton)
	: InputField(
	register,
	handler,
	field,
	"",
	text,
	buttonBack,
	buttonNext,
	null) {

	//<editor-fold desc="properties">
	val props = ServiceInputs.Articlenumber()
	//</editor-fold>

	override fun enter() {
		// Validation runs first, so invalid input neither hides the keyboard nor starts the lookup
		// action.
		try {
			validate()
			App.currentKeyboard?.hide()
			fragment.enterArticleNumberAction()
		} catch (e: ValidateException) {
			e.showMessage(toastHandler)
		}
	}

	override fun validate() {
		props.validate(field)
	}

	override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
		fragment.nextButton.update()
		super.onTextChanged(s, start, before, count)
	}
}
