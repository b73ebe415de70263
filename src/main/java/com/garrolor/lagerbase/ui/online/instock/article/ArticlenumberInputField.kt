/*
 * Article-number input for ArticleFragment with an empty hint. Enter validates the text against
 * ServiceInputs.Articlenumber and, only if that passes, starts the fragment's article-number
 * lookup. A validation failure shows its message through the toast handler instead. Every text
 * change refreshes the fragment's Next button.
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

class ArticlenumberInputField(
    private val fragment: ArticleFragment,
    register: ActivityRegister,
     handler: ToastMessages.Handler,
    text: EditText,
    label: DisplayText,
    keyboardButton: ImageButton,
    scanButton: ImageButton,

    ) : InputField(
    register, handler, text, "", label, keyboardButton, scanButton, null
) {


    val props = ServiceInputs.Articlenumber()

    override fun validate() {
        props.validate(field)
    }

    override fun enter() {
        try {
            validate()
            // Reached only when validate did not throw.
            fragment.enterArticleNumberAction()
        } catch (e: ValidateException) {
            e.showMessage(toastHandler)
        }
    }

    override fun textChanged() {
        super.textChanged()
        // Runs after the base handling, so the Next button reflects the updated field value.
        fragment.nextButton.update()
    }
}
