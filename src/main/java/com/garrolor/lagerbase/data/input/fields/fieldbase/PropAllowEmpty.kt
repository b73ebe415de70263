/*
 * Rejects an empty EditText when allowEmpty is false, throwing a ValidateException on the field's
 * view that names the field.
 */
package com.garrolor.lagerbase.data.input.fields.fieldbase

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.extensions.Globals

class PropAllowEmpty(val allowEmpty: Boolean = true) {
    fun validate(input: FieldEditText) {
        // Text made only of spaces is not empty here, so it passes.
        if (!allowEmpty && input.editText.text.isEmpty()) {
            throw ValidateException(
                input.view,
                Globals.getString(
                    R.string.validator_throw_x_isEmpty,
                    input.displayName.display()
                )
            )
        }
    }
}
