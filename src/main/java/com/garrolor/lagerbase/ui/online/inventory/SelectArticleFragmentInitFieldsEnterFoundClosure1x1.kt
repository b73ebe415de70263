/*
 * A predicate that tests whether a list item's article number matches the current value of the
 * closure's input field, using isSameText.
 */
package com.garrolor.lagerbase.ui.online.inventory

import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.incoming.SelectArticleViewAdapter
import com.garrolor.lagerbase.common.extensions.isSameText

class SelectArticleFragmentInitFieldsEnterFoundClosure1x1(private val input: SelectArticleFragmentInitFieldsClosure): (AdapterItem<SelectArticleViewAdapter.Record>?) -> Boolean {
    override fun invoke(item: AdapterItem<SelectArticleViewAdapter.Record>?): Boolean {
        // A null item, record, article or artNr returns false before any comparison.
        val artNr = item?.value?.article?.artNr ?: return false
        return isSameText(artNr,input.field.value)
    }

}
