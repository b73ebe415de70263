/*
 * Tests whether a list item matches the article input, comparing the item's article number with
 * the field's current value using isSameText. It returns false when the item, its record, article
 * or article number is null.
 */
package com.garrolor.lagerbase.ui.online.instock.location

import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.instock.ShowLocationViewAdapter
import com.garrolor.lagerbase.common.extensions.isSameText

internal class ShowLocationFragmentInitFieldsEnterFoundClosure1x1(val owner: ShowLocationFragmentInitFieldsClosure) :
    (AdapterItem<ShowLocationViewAdapter.Record>?) -> Boolean {
    override fun invoke(item: AdapterItem<ShowLocationViewAdapter.Record>?): Boolean {
        return item?.value?.article?.artNr?.isSameText(owner.field.value) ?: return false
    }
}
