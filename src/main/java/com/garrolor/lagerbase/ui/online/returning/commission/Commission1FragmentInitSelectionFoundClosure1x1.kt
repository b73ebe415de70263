/*
 * Predicate of type item-to-Boolean that tests whether a list row's commission number matches the
 * fragment's commission input.
 */
package com.garrolor.lagerbase.ui.online.returning.commission

import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.returning.commission.Commission1ViewAdapter
import com.garrolor.lagerbase.common.extensions.isSameText

internal class Commission1FragmentInitSelectionFoundClosure1x1(
    private val fragment: Commission1Fragment
):(AdapterItem<Commission1ViewAdapter.Record>?)->Boolean {
    override fun invoke(it: AdapterItem<Commission1ViewAdapter.Record>?): Boolean {
        // A null item, record, picking or number gives false through the elvis. Otherwise the
        // result is isSameText against the input's current value.
        return it?.value?.picking?.kommissionierungNr?.isSameText(fragment.inputCommission.field.value) ?: return false
    }
}
