/*
 * Handles the article number input on the incoming article screen. Enter validates the text and
 * then asks the fragment to look the article up by number. If validation fails, only a toast
 * message is shown. Every text change refreshes the fragment's next button.
 */
package com.garrolor.lagerbase.ui.online.incoming

import android.widget.EditText
import android.widget.ImageButton

import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.ServiceInputs

class ArticleFragmentInitFieldsClosure3(
	private val fragment: ArticleFragment,
	register: ActivityRegister,
	toast: ToastMessages.Handler,
	editText: EditText,
	displayText: DisplayText,
	buttonClear: ImageButton,
	buttonScan: ImageButton?
) :
	InputField(
		register,
		toast,
		editText,
		"",
		displayText,
		buttonClear,
		buttonScan,
		null
	) {
	/**
	 * Holds the validation rules for an article number. validate applies them directly to field.
	 */
	val props = ServiceInputs.Articlenumber()
	
	override fun enter() {
		try {
			validate()
			// This line runs only when validate did not throw, so an invalid number never triggers
			// a lookup.
			fragment.executeByArticleNumber()
		} catch (e: ValidateException) {
			// The error is shown through the toast handler inherited from InputField.
			e.showMessage(toastHandler)
		}
	}
	
	override fun validate() = props.validate(field)
	
	override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
		// Calls the base handler first, then updates the next button.
		super.onTextChanged(s, start, before, count)
		fragment.nextButton.update()
	}
}
