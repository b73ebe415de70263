/*
 * Matcher passed to the article list. A null item, record, article or article number yields false.
 * Otherwise the row's article number is compared with the current value of the fragment's article
 * number field.
 */
package com.garrolor.lagerbase.ui.online.instock.article

import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.incoming.SelectArticleViewAdapter
import com.garrolor.lagerbase.common.extensions.isSameText

// Matches a row whose article number equals the entered article number.
internal class SelectArticleFragmentInitSelectionFoundClosure1x1(
    private val fragment: SelectArticleFragment
    ) : (AdapterItem<SelectArticleViewAdapter.Record>?) -> Boolean {
    override fun invoke(item: AdapterItem<SelectArticleViewAdapter.Record>?): Boolean {
        val artNr = item?.value?.article?.artNr?:return false
        // The comparison rules are those of isSameText, not plain string equality.
        return isSameText(artNr, fragment.inputArticlenumber.field.value)
    }

}
