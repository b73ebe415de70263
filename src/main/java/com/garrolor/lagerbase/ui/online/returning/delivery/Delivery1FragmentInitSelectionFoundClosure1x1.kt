/*
 * Predicate that reports whether a list item's delivery note number matches the current text of
 * the fragment's delivery input. A null item, value, note or number yields false.
 */
package com.garrolor.lagerbase.ui.online.returning.delivery

import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.returning.delivery.Delivery1ViewAdapter
import com.garrolor.lagerbase.common.extensions.isSameText

internal class Delivery1FragmentInitSelectionFoundClosure1x1(private val fragment: Delivery1Fragment) :
    (AdapterItem<Delivery1ViewAdapter.Record>?) -> Boolean {
    override fun invoke(item: AdapterItem<Delivery1ViewAdapter.Record>?): Boolean {
        return item?.value?.deliverynote?.lieferscheinNr?.isSameText(
            fragment.inputDelivery.field.value
        ) ?: false
    }
}
