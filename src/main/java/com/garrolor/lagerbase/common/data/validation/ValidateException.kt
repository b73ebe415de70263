/*
 * Represents a validation failure that can point at the offending view and carry a user-facing
 * message, where an empty message marks it as silent. showMessage first moves focus to the view,
 * selecting all text if it is an EditText. Then, unless the failure is silent, it picks one of
 * four ToastMessages outputs from the asDialog and asError flags. The secondary constructor builds
 * the message from a string resource formatted with the field's display name and targets the
 * field's editText.
 */
package com.garrolor.lagerbase.common.data.validation

import android.view.View
import android.widget.EditText

import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.data.input.fields.fieldbase.FieldEditText

class ValidateException constructor(val view: View? = null, override val message: String = SILENT)
    : IllegalArgumentException(message) {

    /**
     * The constructor defaults message to SILENT and the type is non-null, so the assertion cannot
     * fail; any empty message counts as silent.
     */
    val isSilent: Boolean get() = this.message!!.isEmpty()

    fun showMessage(
        toastHandler: ToastMessages.Handler,
        asDialog: Boolean = false,
        asError: Boolean = false
    ) {
        (this.view)?.let { view ->
            view.requestFocus()
            (view as? EditText)?.selectAll()
        }

        if (!this.isSilent) {
            if (asDialog) {
                if (asError) {
                    ToastMessages.errorDialog(
                        handler = toastHandler,
                        text = this.message!!
                    )
                } else {
                    ToastMessages.denyDialog(
                        handler = toastHandler,
                        text = this.message!!
                    )
                }

            } else {
                if (asError) {
                    ToastMessages.error(
                        handler = toastHandler,
                        text = this.message!!
                    )
                } else {
                    ToastMessages.deny(
                        handler = toastHandler,
                        text = this.message!!
                    )
                }

            }
        }
    }

    companion object {
        const val SILENT: String = ""
    }

    /**
     * The resource's placeholder receives the field's display name.
     */
    constructor(field: FieldEditText, stringResourceId_with_filenamePlaceholder: Int) : this(
        field.editText,
        Globals.getString(
            stringResourceId_with_filenamePlaceholder,
            field.displayName.display()
        )
    )
}
