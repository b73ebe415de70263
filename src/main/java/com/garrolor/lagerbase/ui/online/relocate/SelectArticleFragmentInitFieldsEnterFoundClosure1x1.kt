/*
 * Tests whether a list row's article number matches the text currently held in the given input
 * field.
 */
package com.garrolor.lagerbase.ui.online.relocate

import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.relocate.SelectArticleViewAdapter
import com.garrolor.lagerbase.common.extensions.isSameText

internal class SelectArticleFragmentInitFieldsEnterFoundClosure1x1(private val input: SelectArticleFragmentInitFieldsClosure) :
	(AdapterItem<SelectArticleViewAdapter.Record>?) -> Boolean {

	override fun invoke(item: AdapterItem<SelectArticleViewAdapter.Record>?): Boolean {
		// A missing item, record, article or article number counts as no match.
		val artNr = item?.value?.article?.artNr ?: return false
		return artNr.isSameText(input.field.value)
	}
}
