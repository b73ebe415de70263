/*
 * Orders SelectToViewAdapter records by location lagerIdentifier using compareValues, which ranks
 * a null identifier before any non-null one.
 */
package com.garrolor.lagerbase.ui.online.relocate

import com.garrolor.lagerbase.adapters.viewadapters.online.relocate.SelectToViewAdapter

import kotlin.comparisons.compareValues

class SelectToFragmentInitializeRvDoneInlinedSortByClosure3x1x1x1 : Comparator<SelectToViewAdapter.Record> {
    override fun compare(x: SelectToViewAdapter.Record, y: SelectToViewAdapter.Record): Int {
        return compareValues(x.location.lagerIdentifier, y.location.lagerIdentifier)
    }
}
