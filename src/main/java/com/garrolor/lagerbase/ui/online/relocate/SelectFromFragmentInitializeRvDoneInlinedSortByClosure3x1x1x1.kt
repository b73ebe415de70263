/*
 * Orders SelectFromViewAdapter records by location lagerIdentifier using compareValues, which
 * ranks a null identifier before any non-null one.
 */
package com.garrolor.lagerbase.ui.online.relocate

import com.garrolor.lagerbase.adapters.viewadapters.online.relocate.SelectFromViewAdapter

import kotlin.comparisons.compareValues

class SelectFromFragmentInitializeRvDoneInlinedSortByClosure3x1x1x1 : Comparator<SelectFromViewAdapter.Record> {
    override fun compare(x: SelectFromViewAdapter.Record, y: SelectFromViewAdapter.Record): Int {
        return compareValues(x.location.lagerIdentifier, y.location.lagerIdentifier)
    }
}
