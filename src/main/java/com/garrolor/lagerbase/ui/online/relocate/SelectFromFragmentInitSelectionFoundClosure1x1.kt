/*
 * Predicate that accepts a list item only when its record's location lagerIdentifier matches the
 * fragment's inputLocation text under isSameText. A null anywhere in that chain yields false.
 */
package com.garrolor.lagerbase.ui.online.relocate

import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.relocate.SelectFromViewAdapter
import com.garrolor.lagerbase.common.extensions.isSameText

internal class SelectFromFragmentInitSelectionFoundClosure1x1(private val fragment: SelectFromFragment ): (AdapterItem<SelectFromViewAdapter.Record>?) -> Boolean {
    override fun invoke(item: AdapterItem<SelectFromViewAdapter.Record>?): Boolean {
        return item?.value?.location?.lagerIdentifier?.isSameText(fragment.inputLocation.field.value) == true
    }
}
