/*
 * Checks values typed into input fields before they are sent to the web service. Each nested rule
 * class holds a PropLength and exposes validate(input), which runs its checks on the field in a
 * fixed order. Quantity also applies decimal rules. Passwords also compares the input with a
 * second value supplied through TargetPassword.
 */
package com.garrolor.lagerbase.data.webservice

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.typeConverters.BigDecimalConverter
import com.garrolor.lagerbase.data.input.fields.fieldbase.FieldEditText
import com.garrolor.lagerbase.data.input.fields.fieldbase.PropDecimalValue
import com.garrolor.lagerbase.data.input.fields.fieldbase.PropLength
import java.math.BigDecimal

class ServiceInputs {
    companion object {
        /**
         * Shared US-format converter that the data classes pass to getBigDecimalOrNull when they
         * read decimal JSON fields such as Menge and Bestand.
         */
        val decimalConverter = BigDecimalConverter.us
    }

    class Quantity : PropDecimalValue.Interface {
        /**
         * The decimal settings are fixed per class, so every Quantity field accepts the same range
         * and precision.
         */
        override val propDecimalValue = PropDecimalValue(
            BigDecimal(0), false,
            BigDecimal(10000000000),true,
            2, BigDecimal.ONE,
            BigDecimalConverter.userinput.format
            )
        val propLength =PropLength(1,20,false)
        /**
         * The length rule runs before the decimal rule on the same field.
         */
        fun validate(input: FieldEditText) {
            propLength.validate(input)
            propDecimalValue.validate(input)
        }
    }

    open class DefaultInput{
        val propLength =PropLength(0,255,false)
        fun validate(input: FieldEditText) {
            propLength.validate(input)
        }
    }

    /**
     * Same shape as DefaultInput; the only difference is the third PropLength argument, which is
     * true here.
     */
    open class DefaultNullableInput {
        val propLength =PropLength(0,255,true)
        fun validate(input: FieldEditText) {
            propLength.validate(input)
        }
    }

    /**
     * These classes add no members of their own; each one only chooses one of the two length rules
     * through its base class.
     */
    class Articlenumber:DefaultInput()
    class Articledescription:DefaultInput()
    class Articlereference:DefaultNullableInput()
    class LocationIdentifier:DefaultInput()
    class Pickingnumber:DefaultNullableInput()
    class Customernumber:DefaultInput()
    class Reference:DefaultNullableInput()
    class Fieldname:DefaultNullableInput()

    class Passwords(val targetPassword: TargetPassword) {
        interface TargetPassword {
            fun readValue(): String?
            val isRepeat: Boolean
        }

        val propLength = PropLength(0, 255, true)
        fun validate(input: FieldEditText) {
            propLength.validate(input)
            // The display name is read before the comparison so that either error message can name
            // the field.
            val displayname = input.displayName.display()
            val targetPw = targetPassword.readValue()
            // A null target skips the comparison, which leaves only the length rule. For example,
            // target "abc" and input "abd" fail with the "differs" message when isRepeat is true
            // and with the "wrong password" message otherwise.
            if (targetPw != null && targetPw != input.value) {
                if (targetPassword.isRepeat) throw ValidateException(input.view,
                    Globals.getString(R.string.password_deny_differs,displayname
                ))
                else throw ValidateException(input.view,
                    Globals.getString(R.string.password_deny_wrong_password,displayname))
            }
        }
    }
}
