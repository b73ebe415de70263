/*
 * A predicate over adapter items that reads the fragment's article number input each time it is
 * called. Because it is a class of function type, it can be passed wherever an item-to-Boolean
 * lambda is expected.
 */
package com.garrolor.lagerbase.ui.online.incoming

import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.incoming.SelectArticleViewAdapter
import com.garrolor.lagerbase.common.extensions.isSameText

// Matches the item whose article number equals the current article number input
internal class SelectArticleFragmentInitSelectionFoundClosure1x1(private val fragment: SelectArticleFragment) : ((AdapterItem<SelectArticleViewAdapter.Record>?) -> Boolean) {
	override fun invoke(item: AdapterItem<SelectArticleViewAdapter.Record>?): Boolean {
		val artNr = item?.value?.article?.artNr
		// A null item, value, article or article number never matches; otherwise isSameText
		// decides.
		return artNr != null && artNr.isSameText(fragment.inputArticlenumber.field.value)
	}
}
