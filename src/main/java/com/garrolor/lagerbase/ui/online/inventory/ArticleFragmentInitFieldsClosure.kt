/*
 * Wraps an EditText as the input field for the article number. Each edit refreshes the fragment's
 * next button. Pressing enter checks the value against the article-number input rules before
 * handing control to the fragment.
 */
package com.garrolor.lagerbase.ui.online.inventory

import android.text.Editable
import android.widget.EditText
import android.widget.ImageButton

import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.ServiceInputs

class ArticleFragmentInitFieldsClosure internal constructor(
    private val fragment: ArticleFragment,
    register: ActivityRegister,
    handler: ToastMessages.Handler,
    input: EditText,
    displayText: DisplayText,
    backbutton: ImageButton?,
    nextbutton: ImageButton?
) : InputField(register, handler, input, "", displayText, backbutton, nextbutton, null) {
    /**
     * Article-number rules that validate applies to field. enter relies on a failed check being
     * thrown as a ValidateException.
     */
    val props = ServiceInputs.Articlenumber()

    override fun validate() {
        props.validate(field)
    }

    override fun enter() {
        // If validate throws, enterArticleNumberAction is skipped and the failure is shown as a
        // toast, so the fragment only continues with a value that passed the rules.
        try {
            validate()
            fragment.enterArticleNumberAction()
        } catch (exception: ValidateException) {
            exception.showMessage(toastHandler)
        }
    }

    override fun afterTextChanged(s: Editable) {
        // The next button is refreshed before the base class handles the edit.
        fragment.nextButton.update()
        super.afterTextChanged(s)
    }
}
