/*
 * Predicate that finds the list row whose article number matches the text now in the fragment's
 * article-number field, compared with isSameText.
 */
package com.garrolor.lagerbase.ui.online.inventory

import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.incoming.SelectArticleViewAdapter
import com.garrolor.lagerbase.common.extensions.isSameText

internal class SelectArticleFragmentInitSelectionFoundClosure1x1(private val fragment: SelectArticleFragment)
    : Function1<AdapterItem<SelectArticleViewAdapter.Record>?,Boolean> {
    override fun invoke(it: AdapterItem<SelectArticleViewAdapter.Record>?): Boolean {
        // A null item, record, article or article number yields false.
        return it?.value?.article?.artNr?.isSameText(fragment.inputArticlenumber.field.value) ?: false
    }
}
