/*
 * Matches a list row whose article number equals the article field's current text, as compared by
 * isSameText.
 */
package com.garrolor.lagerbase.ui.online.incoming

import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.incoming.SelectArticleViewAdapter
import com.garrolor.lagerbase.common.extensions.isSameText

internal class SelectArticleFragmentInitFieldsEnterFoundClosure1x1(private val field: SelectArticleFragmentInitFieldsClosure) :
    (AdapterItem<SelectArticleViewAdapter.Record>?) -> Boolean {
    /**
     * Any null along the chain yields false.
     */
    override fun invoke(item: AdapterItem<SelectArticleViewAdapter.Record>?) =
        item?.value?.article?.artNr?.isSameText(field.field.value) == true
}
