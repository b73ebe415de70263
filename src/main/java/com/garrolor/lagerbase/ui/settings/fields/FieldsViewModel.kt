/*
 * Holds the fields settings screen's localized labels as LiveData, along with the logic for its
 * field spinner: the selectable values, their display text, and matching the stored config value
 * for preselection. The value -1 stands for a disabled field.
 */
package com.garrolor.lagerbase.ui.settings.fields

import androidx.lifecycle.ViewModel

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.adapters.spinneradapters.GenericSpinnerAdapter
import com.garrolor.lagerbase.adapters.spinneradapters.SpinnerHandler
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.data.webservice.datas.Article

class FieldsViewModel : ViewModel() {
    val showfielddescriptions = Globals.getLiveData(R.string.settings_fields_showfielddescriptions)
    val field1Text = Globals.getLiveData(R.string.settings_fields_field1)
    val field2Text = Globals.getLiveData(R.string.settings_fields_field2)
    val useScanbuttonText = Globals.getLiveData(R.string.settings_fields_usescanbutton)
    val useKeyboardbuttonText = Globals.getLiveData(R.string.settings_fields_usekeyboardbutton)
    val saveButtonText = Globals.getLiveData(R.string.common_save_button_text)
    val backButtonText = Globals.getLiveData(R.string.common_back_button_text)

    /**
     * Rebuilt on each access. It holds -1 first, then FREIFELD_LAST consecutive numbers starting
     * at FREIFELD_FIRST. For example, if FIRST were 1 and LAST 5, the list would be -1, 1, 2, 3,
     * 4, 5.
     */
    val fieldEntries: List<Int?>
        get() {
            val l = mutableListOf<Int?>()
            l.add(-1)
            l.addAll(generateSequence(Article.FREIFELD_FIRST) { it + 1 }.take(Article.FREIFELD_LAST))
            return l
        }

    fun fieldValueToDisplay(value: Int): String {
        return when (value) {
            -1 -> Globals.getString(R.string.settings_fields_fields_disabled)
            else -> Globals.getString(R.string.settings_fields_fields_itemtext, value.toString())
        }
    }

    fun preselectField(
        valueOfConfig: Int?,
        handler: SpinnerHandler<GenericSpinnerAdapter<Int>, Int>
    ) {
        handler.selectData {
            when {
                // A null or non-disabled config selects the entry equal to it. A config of -1
                // selects only an item whose data is null, not the -1 entry.
                valueOfConfig == null || valueOfConfig != -1 -> it == valueOfConfig
                else -> it == null
            }

        }
    }
}
