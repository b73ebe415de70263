/*
 * Backs the article description input field: pressing enter validates the typed text against an
 * article description rule and, only if it passes, hands control to the fragment's description
 * action, while a validation failure is shown as a toast. Every text change also refreshes the
 * fragment's next button after the base class has handled the edit.
 */
package com.garrolor.lagerbase.ui.online.instock.article

import android.widget.EditText
import android.widget.ImageButton

import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.ServiceInputs

class ArticleFragmentInitFieldsClosure3(fragment: ArticleFragment,
                              register: ActivityRegister,
                              handler: ToastMessages.Handler,
                              text: EditText,
                              displayText: DisplayText,
                              prevButton: ImageButton,
                              nextButton: ImageButton)
	: InputField(register,
					 handler,
					 text,
					 "",
					 displayText,
					 prevButton,
					 nextButton,
					 null) {

	private val fragment: ArticleFragment = fragment
	val props = ServiceInputs.Articledescription()

	@Override
	public override fun enter() {
		try {
			// Validation runs first so that a ValidateException skips the fragment action on the
			// next line.
			validate()
			fragment.enterArticleDescriptionAction()
		} catch (ex: ValidateException) {
			ex.showMessage(toastHandler)
		}
	}

	@Override
	public override fun validate() {
		props.validate(field)
	}

	@Override
	public override fun textChanged() {
		super.textChanged()
		// Runs on every edit, after the base handling.
		fragment.nextButton.update()
	}

}
