/*
 * Input field for the picking reference, built on InputField's hooks. Pressing enter hands
 * straight off to the fragment's enterReference. validate applies the ServiceInputs.Reference
 * rules to the EditText. Each text change refreshes the fragment's next button before the base
 * handling runs.
 */
package com.garrolor.lagerbase.ui.online.order

import android.widget.EditText
import android.widget.ImageButton

import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.ServiceInputs

class Picking1FragmentInitFieldsClosure5(
	private val fragment: Picking1Fragment,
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
	val props = ServiceInputs.Reference()

	override fun enter() {
		fragment.enterReference()
	}

	override fun validate() {
		props.validate(field)
	}

	override fun textChanged() {
		fragment.nextButton.update()
		super.textChanged()
	}
}
