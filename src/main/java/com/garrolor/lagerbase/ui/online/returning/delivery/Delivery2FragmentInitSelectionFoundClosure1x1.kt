/*
 * Predicate that reports whether a list item's position article number matches the current text of
 * the fragment's article input. A null item, value, position or number yields false.
 */
package com.garrolor.lagerbase.ui.online.returning.delivery

import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.returning.delivery.Delivery2ViewAdapter
import com.garrolor.lagerbase.common.extensions.isSameText

internal class Delivery2FragmentInitSelectionFoundClosure1x1(private val fragment: Delivery2Fragment) :
    (AdapterItem<Delivery2ViewAdapter.Record>?) -> Boolean {
    override fun invoke(item: AdapterItem<Delivery2ViewAdapter.Record>?): Boolean {
        return item?.value?.deliverynoteposition?.artikelNr?.isSameText(
            fragment.inputArticle.field.value
        ) ?: false
    }
}
