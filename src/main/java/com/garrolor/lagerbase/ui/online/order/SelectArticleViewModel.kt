/*
 * Holds the caption texts for the article selection screen as LiveData: the field label, the back
 * and next button texts and the two list column headers. Each is built from a string resource when
 * the view model is created.
 */
package com.garrolor.lagerbase.ui.online.order

import androidx.lifecycle.ViewModel

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals

class SelectArticleViewModel : ViewModel() {
	val articlenumberText = Globals.getLiveData(R.string.online_order_selectarticle_articlenumber_text)
	val backbuttonText = Globals.getLiveData(R.string.common_back_button_text)
	val nextbuttonText = Globals.getLiveData(R.string.common_next_button_text)
	val rvHeaderArticlenumber = Globals.getLiveData(R.string.online_order_selectarticle_rvheader_articlenumber)
	val rvHeaderArticledescription = Globals.getLiveData(R.string.online_order_selectarticle_rvheader_articledescription)
}
