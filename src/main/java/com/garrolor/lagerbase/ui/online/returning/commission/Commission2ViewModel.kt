/*
 * View model for the article selection screen. It exposes its label texts as live data built from
 * string resources and forwards picking-position requests to the returning service.
 */
package com.garrolor.lagerbase.ui.online.returning.commission

import android.content.Context

import androidx.lifecycle.ViewModel

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals.Companion.getLiveData
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFReturning
import com.garrolor.lagerbase.data.webservice.servicefront.ServiceFront

class Commission2ViewModel : ViewModel() {
    /**
     * Label and list-header texts for the screen, each taken from its string resource as live data
     * for binding.
     */
    val articleText = R.string.online_returning_commission2_article_text.getLiveData()
    val returnableArticlesText = R.string.online_returning_commission2_returnable_articles_text.getLiveData()
    val backbuttonText = R.string.common_back_button_text.getLiveData()
    val nextbuttonText = R.string.common_next_button_text.getLiveData()
    val rvHeaderArticlenumber = R.string.online_returning_commission2_rvheader_articlenumber.getLiveData()
    val rvHeaderQuantity = R.string.online_returning_commission2_rvheader_quantity.getLiveData()
    val rvHeaderArticlename = R.string.online_returning_commission2_rvheader_articlename.getLiveData()



    /**
     * Creates a new ServiceFront from the given context on each call. The result reaches the
     * caller only through the callback, and the view model keeps none of it.
     */
    fun pickingpositions(context: Context, input: SFReturning.Pickingpositions.Input, callback: RequestCallback<SFReturning.Pickingpositions.Result>) {
        ServiceFront(context).returning.pickingpositions.execute(input, callback)
    }

}
