/*
 * Spinner adapter whose text comes from functions given by the caller: displayTextMethod formats a
 * wrapped value, and displayTextMethodNoSelection, when given, replaces the default no-selection
 * string shown for null items.
 */
package com.garrolor.lagerbase.adapters.spinneradapters

import android.content.Context
import android.widget.Spinner
import android.widget.TextView

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.common.extensions.Globals

class GenericSpinnerAdapter<T>(
    context: Context,
    spinner: Spinner,
    spinnerStyle: SpinnerStyle,
    private val displayTextMethodNoSelection: (() -> String)? = null,
    private val displayTextMethod: (T) -> String,
    values: List<AdapterItem<T>>
) :
    BaseSpinnerAdapter<T>(context, spinner, spinnerStyle, values) {
    /**
     * If item.value is null, the text is left untouched; the base adapter routes null items to
     * setTextViewNoSelection instead.
     */
    override fun setTextView(tv: TextView, item: AdapterItem<T>) {
        item.value?.let {
            tv.setText(
                displayTextMethod(it)
            )
        }
    }

    override fun setTextViewNoSelection(tv: TextView) {
        if (displayTextMethodNoSelection == null) {
            tv.text = Globals.getString(R.string.common_item_noselection)
        } else {
            tv.text = displayTextMethodNoSelection.invoke()
        }
    }
}
