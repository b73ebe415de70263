/*
 * Predicate of type item-to-Boolean that tests whether a list row's article number matches the
 * fragment's article input.
 */
package com.garrolor.lagerbase.ui.online.returning.commission

import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.returning.commission.Commission2ViewAdapter
import com.garrolor.lagerbase.common.extensions.isSameText

internal class Commission2FragmentInitSelectionFoundClosure1x1(
    private val fragment: Commission2Fragment
):(AdapterItem<Commission2ViewAdapter.Record>?)->Boolean {
    override fun invoke(it: AdapterItem<Commission2ViewAdapter.Record>?): Boolean {
        // A null item, record, position or number gives false through the elvis. Otherwise the
        // result is isSameText against the input's current value.
        return it?.value?.pickingposition?.artikelNr?.isSameText(fragment.inputArticle.field.value) ?: return false
    }
}
