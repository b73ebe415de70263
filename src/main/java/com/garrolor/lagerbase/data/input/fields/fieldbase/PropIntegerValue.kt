/*
 * Parses a field's text as an Int and enforces inclusive bounds, turning each failure into a
 * ValidateException on the field's view. validate only runs parse and discards the result.
 */
package com.garrolor.lagerbase.data.input.fields.fieldbase

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.extensions.Globals

/**
 * Validates that the input is a valid integer value.
 * @property min minValue. default [Int.MIN_VALUE]
 * @property max maxValue. default [Int.MAX_VALUE]
 * @property defaultValue the default value when trying to parse the input. default 0
 */
class PropIntegerValue(
    val min: Int = Int.MIN_VALUE,
    val max: Int = Int.MAX_VALUE,
    var defaultValue: Int = 0
) {
    fun validate(field: FieldEditText) {
        parse(field)
    }

    fun parse(field: FieldEditText): Int {
        // Empty text returns defaultValue without checking it against min or max.
        if (field.editText.text.isEmpty()) {
            return defaultValue
        }
        val value: Int
        try {
            // toInt rejects decimals, values outside Int range and surrounding spaces, e.g. "3.5",
            // "3000000000" or " 7".
            value = field.value.toInt()
        } catch (e: NumberFormatException) {
            throw ValidateException(
                field.view,
                Globals.getString(
                    R.string.validator_throw_x_nan,
                    field.displayName.display()
                )
            )
        }
        // Both bounds are inclusive: with min = 1 and max = 10, the values 1 and 10 pass while 0
        // and 11 fail.
        if (value < min) {
            throw ValidateException(
                field.view,
                Globals.getString(
                    R.string.validator_throw_x_exceeds_minValue_inclusive,
                    field.displayName.display()
                )
            )
        }

        if (value > max) {
            throw ValidateException(
                field.view,
                Globals.getString(
                    R.string.validator_throw_x_exceeds_maxValue_inclusive,
                    field.displayName.display()
                )
            )
        }

        return value
    }
}
