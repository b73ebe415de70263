/*
 * Handles article number input for ArticleFragment. On enter, the field is checked by
 * ServiceInputs.Articlenumber, and ArticleFragment.enterArticleNumberAction runs only when no
 * ValidateException is thrown. If the check fails, its message is shown through the toast handler
 * instead. Every text change refreshes the fragment's next button before the base InputField
 * handles the change.
 */
package com.garrolor.lagerbase.ui.online.relocate

import android.widget.EditText
import android.widget.ImageButton

import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.ServiceInputs

class ArticleFragmentInitFieldsClosure(private val fragment: ArticleFragment,
	register: ActivityRegister,
	handler: ToastMessages.Handler,
	input: EditText,
	displayText: DisplayText,
	backButton: ImageButton,
	nextButton: ImageButton) :
	InputField(register, handler, input, "", displayText, backButton, nextButton, null) {

	val props: ServiceInputs.Articlenumber = ServiceInputs.Articlenumber()

	override fun enter() {
		try {
			validate()
			fragment.enterArticleNumberAction()
		} catch (e: ValidateException) {
			e.showMessage(toastHandler)
		}
	}

	override fun validate() {
		props.validate(field)
	}

	override fun textChanged() {
		// The next button is refreshed before the base class handles the same change.
		fragment.nextButton.update()
		super.textChanged()
	}

}
