/*
 * Matches a list item against the article number currently held in the init-fields closure's
 * field.
 */
package com.garrolor.lagerbase.ui.online.order

import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.order.SelectArticleViewAdapter
import com.garrolor.lagerbase.common.extensions.isSameText

internal class SelectArticleFragmentInitFieldsEnterFoundClosure1x1(val initFields: SelectArticleFragmentInitFieldsClosure) : (AdapterItem<SelectArticleViewAdapter.Record>?) -> Boolean {
    override fun invoke(item: AdapterItem<SelectArticleViewAdapter.Record>?): Boolean {
        // The return inside the elvis exits with false when the item, record, article or number is
        // null, so such items never match.
        return isSameText(item?.value?.article?.artNr ?: return false, initFields.field.value)
    }
}
