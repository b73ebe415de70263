package com.garrolor.lagerbase.data.input.fields.fieldbase

import android.text.InputFilter
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.extensions.Globals

/**
 * Validates an input, so that it has at least [min] and no more than [max] characters.
 * @property allowEmpty Boolean if the input can be empty. Default false
 * @property min the minimum amount of characters needed
 * @property max the maximum amount of characters allowed. Also sets a max char [InputFilter] on the field
 */
class PropLength(
    val min: Int = 1,
    val max: Int = 50,
    val allowEmpty: Boolean = false
) {

    fun initialize(field: FieldEditText) {
        // Appends to the existing filters instead of replacing them, so each call adds another
        // LengthFilter.
        field.editText.filters = field.editText.filters + InputFilter.LengthFilter(max)
    }


    /**
     * Checks if the input [text] has a length that falls within the bounds of [min] and [max].
     * If the input is empty, it checks if empty input is allowed with [allowEmpty]
     * @param input the editText to read from, if no text is given
     * @param text the input text to check. If none given, it uses the text displayed in the editText
     */
    fun validate(input: FieldEditText, text: String? = null) {
        val text = input.textOrValue(text)
        // Empty text never reaches the min check, so allowEmpty lets an empty value pass despite
        // min.
        if (text.isEmpty()) {
            if (!allowEmpty) {
                throw ValidateException(
                    input.view,
                    Globals.getString(
                        R.string.validator_throw_x_isEmpty,
                        input.displayName.display()
                    )
                )
            }
            return
        }
        // A min of 0 or less turns this check off.
        if (min > 0 && text.length < min) {
            throw ValidateException(
                input.view,
                Globals.getString(
                    R.string.validator_throw_x_exceeds_minLength,
                    input.displayName.display()
                )
            )
        }
        // Still needed despite the LengthFilter, because a text argument does not come from the
        // field; Int.MAX_VALUE means no limit.
        if (max < Int.MAX_VALUE && text.length > max) {
            throw ValidateException(
                input.view,
                Globals.getString(
                    R.string.validator_throw_x_exceeds_maxLength,
                    input.displayName.display()
                )
            )
        }

    }
}
