/*
 * Wraps an EditText as the input field for the article description. Each text change refreshes the
 * fragment's next button. Enter validates the value with the description rules and only then calls
 * the fragment's description action.
 */
package com.garrolor.lagerbase.ui.online.inventory

import android.widget.EditText
import android.widget.ImageButton

import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.ServiceInputs

class ArticleFragmentInitFieldsClosure3 internal constructor(
    private val fragment: ArticleFragment,
    register: ActivityRegister,
    handler: ToastMessages.Handler,
    input: EditText,
    displayText: DisplayText,
    backbutton: ImageButton?,
    nextbutton: ImageButton?
) : InputField(register, handler, input, "", displayText, backbutton, nextbutton, null) {
    /**
     * Description rules used by validate. A failed check surfaces as a ValidateException, which
     * enter catches.
     */
    val props = ServiceInputs.Articledescription()

    override fun validate() {
        props.validate(field)
    }

    override fun enter() {
        // On a failed check the toast replaces the call to enterArticleDescriptionAction, so the
        // fragment never receives an invalid description.
        try {
            validate()
            fragment.enterArticleDescriptionAction()
        } catch (exception: ValidateException) {
            exception.showMessage(toastHandler)
        }
    }


    override fun textChanged() {
        // This field reacts through the textChanged hook. The button state is updated before the
        // base handling runs.
        fragment.nextButton.update()
        super.textChanged()
    }
}
