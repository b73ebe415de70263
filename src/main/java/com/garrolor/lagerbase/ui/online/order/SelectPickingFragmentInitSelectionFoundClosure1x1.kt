/*
 * Tests whether a picking-list row belongs to the number typed in the fragment's input field,
 * using isSameText. If the row, its value, the picking or its number is null, the result is false.
 */
package com.garrolor.lagerbase.ui.online.order

import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.order.SelectPickingViewAdapter
import com.garrolor.lagerbase.common.extensions.isSameText

class SelectPickingFragmentInitSelectionFoundClosure1x1(
        private val fragment: SelectPickingFragment
) : (AdapterItem<SelectPickingViewAdapter.Record>?) -> Boolean {
    override fun invoke(adapterItem: AdapterItem<SelectPickingViewAdapter.Record>?): Boolean {
        return adapterItem?.value?.picking?.kommissionierungNr?.isSameText(fragment.inputPickingnumber.field.value) ?: false
    }

}
