/*
 * Rejects a field as already collected when denyDuplicates is set and the caller-supplied check
 * reports a duplicate, throwing a ValidateException on the field's view.
 */
package com.garrolor.lagerbase.data.input.fields.fieldbase

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.extensions.Globals

class PropDuplicate(val denyDuplicates: Boolean = false) {
    var funHasDuplicates: (() -> Boolean)? = null

    fun validate(input: FieldEditText) {
        // If funHasDuplicates was never assigned, the check passes even with denyDuplicates set.
        if (denyDuplicates && funHasDuplicates?.invoke() == true) {
            throw ValidateException(
                input.view,
                Globals.getString(
                    R.string.validator_throw_x_alreadyCollected,
                    input.displayName.display()
                )
            )
        }
    }
}
