/*
 * Predicate over list items that is true when a row's article number matches the current text of
 * the fragment's article-number field.
 */
package com.garrolor.lagerbase.ui.online.order

import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.order.SelectArticleViewAdapter
import com.garrolor.lagerbase.common.extensions.isSameText

internal class SelectArticleFragmentInitSelectionFoundClosure1x1(private val fragment: SelectArticleFragment) : (AdapterItem<SelectArticleViewAdapter.Record>?) -> Boolean {
	/**
	 * A null item, value, article or artNr gives false, so incomplete rows never match.
	 */
	override fun invoke(item: AdapterItem<SelectArticleViewAdapter.Record>?) = item?.value?.article?.artNr?.isSameText(
		fragment.inputArticlenumber.field.value) ?: false
}
