/*
 * Predicate that tests a list item against the current picking number input. Items without a value
 * or a picking never match; any other item matches when isSameText holds between its
 * kommissionierungNr and the input's field value.
 */
package com.garrolor.lagerbase.ui.online.order

import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.order.SelectPickingViewAdapter
import com.garrolor.lagerbase.common.extensions.isSameText

internal class SelectPickingFragmentInitFieldsEnterFoundClosure1x1(
    private val input: SelectPickingFragmentInitFieldsClosure,
) : (AdapterItem<SelectPickingViewAdapter.Record>?) -> Boolean {
    override fun invoke(item: AdapterItem<SelectPickingViewAdapter.Record>?): Boolean {
        val picking = item?.value?.picking ?: return false
        return picking.kommissionierungNr.isSameText(input.field.value)
    }
}
