/*
 * A singleton function object that returns the localized disabled-field text, the same text
 * FieldsViewModel.fieldValueToDisplay returns for -1.
 */
package com.garrolor.lagerbase.ui.settings.fields

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals

internal object FieldsFragmentInitializeFieldSpinnerClosure : () -> String {
    override fun invoke(): String {
        return Globals.getString(R.string.settings_fields_fields_disabled)
    }
}
