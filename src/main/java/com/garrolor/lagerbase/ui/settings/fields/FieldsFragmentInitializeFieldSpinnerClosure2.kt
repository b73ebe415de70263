/*
 * Adapts FieldsViewModel.fieldValueToDisplay into an (Int) -> String function that gives spinner
 * values their display text.
 */
package com.garrolor.lagerbase.ui.settings.fields

internal class FieldsFragmentInitializeFieldSpinnerClosure2(private val viewModel: FieldsViewModel) : (Int) -> String {
    override fun invoke(value: Int): String {
        return viewModel.fieldValueToDisplay(value)
    }

}
