package com.garrolor.lagerbase.data.input.fields.fieldbase

import android.text.method.DigitsKeyListener
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.extensions.ifSet
import com.garrolor.lagerbase.common.typeConverters.BigDecimalConverter
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.ParseException

/**
 * Validates that the input is a valid decimal value.
 * @property min minValue. if null, there is none. default none
 * @property minInclusive if the  minValue is inclusive. default true
 * @property max maxValue. if null, there is none. default none
 * @property maxInclusive if the  maxValue is inclusive. default true
 * @property decimalPlaces maxDigits after the dot. default none
 * @property defaultValue the default value when trying to parse the input. default 0
 * @property format the underlying format. default [BigDecimalConverter.userinput]
 */
class PropDecimalValue(
    val min: BigDecimal? = null,
    val minInclusive: Boolean = true,
    val max: BigDecimal? = null,
    val maxInclusive: Boolean = true,
    val decimalPlaces: Int? = null,
    val defaultValue: BigDecimal = BigDecimal.ZERO,
    val format: DecimalFormat = BigDecimalConverter.userinput.format
) {
    /**
     * Calls parse only for its exceptions; the parsed value is discarded.
     */
    fun validate(field: FieldEditText) {
        parse(field)
    }

    val converter: BigDecimalConverter

    /**
     * Runs after the constructor properties are set, so format and decimalPlaces can be read.
     */
    init {
        converter = createDecimalConverter()
    }

    /**
     * Creates the converter to parse the input in the right format, based on the [format] and [decimalPlaces] property
     */
    private fun createDecimalConverter(): BigDecimalConverter {
        // Cloned so that setting maximumFractionDigits never changes the shared default format or
        // anyone else holding it.
        val format = this.format.clone() as DecimalFormat
        this.decimalPlaces?.let {
            format.maximumFractionDigits = it
        }
        return BigDecimalConverter(format.clone() as DecimalFormat)
    }


    /**
     * Filters out all chars that are not allowed by the format
     */
    fun setupAllowedChars(field: FieldEditText) {
        val sb = StringBuilder()
        sb.append("0123456789")

        // The minus sign is allowed when there is no min or min is below zero; for example, min =
        // 0 allows digits only.
        val allowNegative = min?.let { it < BigDecimal.ZERO } ?: true
        val format = converter.format
        if (allowNegative) {
            sb.append(format.decimalFormatSymbols.minusSign)
        }
        // A decimalPlaces of 0 leaves out the separator so that only whole numbers can be typed.
        decimalPlaces.ifSet({ digits ->
            if (digits > 0) {
                sb.append(format.decimalFormatSymbols.decimalSeparator)
            }
        }, {
            sb.append(format.decimalFormatSymbols.decimalSeparator)
        })
        // Replaces any earlier key listener; every other character, including grouping separators,
        // is rejected on entry.
        field.editText.keyListener = DigitsKeyListener.getInstance(sb.toString())
    }


    /**
     * Parses the input into a [BigDecimal] with the underlying [BigDecimalConverter].
     * If input is empty, returns [PropDecimalValue.defaultValue] instead
     */
    @Suppress("FoldInitializerAndIfToElvis")
    fun parse(field: FieldEditText): BigDecimal {
        // Empty input skips the range checks: defaultValue is returned even if it lies outside min
        // and max.
        if (field.editText.text.isEmpty()) {
            return defaultValue
        }

        val value: BigDecimal
        try {
            // Both exception types produce the same "not a number" message.
            value = converter.toSelf(field.value)
        } catch (e: NumberFormatException) {
            throw ValidateException(
                field.view,
                Globals.getString(
                    R.string.validator_throw_x_nan,
                    field.displayName.display()
                )
            )
        } catch (e: ParseException) {
            throw ValidateException(
                field.view,
                Globals.getString(
                    R.string.validator_throw_x_nan,
                    field.displayName.display()
                )
            )
        }

        // An inclusive min accepts value equal to min and an exclusive one rejects it; comparison
        // ignores scale, so 1.0 equals 1.
        min?.let {
            if (minInclusive) {
                if (value < it) {
                    throw ValidateException(
                        field.view,
                        Globals.getString(
                            R.string.validator_throw_x_exceeds_minValue_inclusive,
                            field.displayName.display()
                        )
                    )
                }
            } else {
                if (value <= it) {
                    throw ValidateException(
                        field.view,
                        Globals.getString(
                            R.string.validator_throw_x_exceeds_minValue_exclusive,
                            field.displayName.display()
                        )
                    )
                }
            }
        }
        max?.let {
            if (maxInclusive) {
                if (value > it) {
                    throw ValidateException(
                        field.view,
                        Globals.getString(
                            R.string.validator_throw_x_exceeds_maxValue_inclusive,
                            field.displayName.display()
                        )
                    )
                }
            } else {
                if (value >= it) {
                    throw ValidateException(
                        field.view,
                        Globals.getString(
                            R.string.validator_throw_x_exceeds_maxValue_exclusive,
                            field.displayName.display()
                        )
                    )
                }
            }
        }
        return value
    }

    fun toString(value: BigDecimal): String {
        return converter.toForeign(value)
    }

    fun defaultValueToString() = toString(defaultValue)

    companion object {
        // Returns the largest number with maxLength digits, for example 3 gives 999; 0 gives an
        // empty string, which BigDecimal rejects with NumberFormatException.
        fun maxFromLength(maxLength: Int): BigDecimal {
            return BigDecimal(CharArray(maxLength) { '9' }.run { String(this) })
        }
    }

    interface Interface {
        val propDecimalValue: PropDecimalValue
    }
}
