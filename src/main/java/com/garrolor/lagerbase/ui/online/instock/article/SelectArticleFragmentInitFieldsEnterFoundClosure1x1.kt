/*
 * Predicate that matches a list item whose article number is the same text, per isSameText, as the
 * owner field's current value.
 */
package com.garrolor.lagerbase.ui.online.instock.article

import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.incoming.SelectArticleViewAdapter
import com.garrolor.lagerbase.common.extensions.isSameText

class SelectArticleFragmentInitFieldsEnterFoundClosure1x1(private val owner: SelectArticleFragmentInitFieldsClosure) :
    (AdapterItem<SelectArticleViewAdapter.Record>?) -> Boolean {
    /**
     * Any null along the chain gives false, because null == true is false.
     */
    override operator fun invoke(item: AdapterItem<SelectArticleViewAdapter.Record>?) =
        item?.value?.article?.artNr?.isSameText(owner.field.value) == true
}
