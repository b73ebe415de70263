/*
 * Holds the texts for the article selection screen as LiveData. Each text is loaded from a string
 * resource through Globals.getLiveData when the view model is created. These are the field label,
 * the back and next button captions and the two column headers.
 */
package com.garrolor.lagerbase.ui.online.instock.article

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals

class SelectArticleViewModel : ViewModel() {
    val articlenumberText: MutableLiveData<String> =
        Globals.getLiveData(
            R.string.online_instock_selectarticle_articlenumber_text
        )
    val backbuttonText: MutableLiveData<String> = Globals.getLiveData(R.string.common_back_button_text)
    val nextbuttonText: MutableLiveData<String> = Globals.getLiveData(R.string.common_next_button_text)
    /**
     * The column headers of the article result list.
     */
    val rvHeaderArticlenumber: MutableLiveData<String> =
        Globals.getLiveData(
            R.string.online_instock_selectarticle_rvheader_articlenumber
        )
    val rvHeaderArticledescription: MutableLiveData<String> =
        Globals.getLiveData(
            R.string.online_instock_selectarticle_rvheader_articledescription
        )
}
