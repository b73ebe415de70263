/*
 * Serves as the row predicate for the fragment's list lookups.
 */
package com.garrolor.lagerbase.ui.online.relocate

import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.relocate.SelectArticleViewAdapter
import com.garrolor.lagerbase.common.extensions.isSameText

// Matches the row whose article number equals the entered article number.
internal class SelectArticleFragmentInitSelectionFoundClosure1x1(private val fragment: SelectArticleFragment) :
    (AdapterItem<SelectArticleViewAdapter.Record>?) -> Boolean {
    override fun invoke(item: AdapterItem<SelectArticleViewAdapter.Record>?): Boolean {
        // Any null link in the chain gives false, and the field value is read on each call, so the
        // current entry is always compared.
        return item?.value?.article?.artNr?.isSameText(fragment.inputArticlenumber.field.value) ?: false
    }
}
