/*
 * Holds the labels of the second returning step as live data read from string resources. It also
 * passes the request for a delivery note's positions on to the returning service front.
 */
package com.garrolor.lagerbase.ui.online.returning.delivery

import android.content.Context

import androidx.lifecycle.ViewModel

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFReturning
import com.garrolor.lagerbase.data.webservice.servicefront.ServiceFront

class Delivery2ViewModel: ViewModel() {
	val articleText =
		Globals.getLiveData(R.string.online_returning_delivery2_article_text)
	val returnableArticlesText =
		Globals.getLiveData(R.string.online_returning_delivery2_returnable_articles_text)
	val backbuttonText
			= Globals.getLiveData(R.string.common_back_button_text)
	val nextbuttonText
			= Globals.getLiveData(R.string.common_next_button_text)
	/**
	 * Column headers for the position list, covering the article number, the quantity, the article
	 * name and the return quantity.
	 */
	val rvHeaderArticlenumber=
		Globals.getLiveData(R.string.online_returning_delivery2_rvheader_articlenumber)
	val rvHeaderQuantity=
		Globals.getLiveData(R.string.online_returning_delivery2_rvheader_quantity)
	val rvHeaderArticlename=
		Globals.getLiveData(R.string.online_returning_delivery2_rvheader_articlename)
	val rvHeaderReturnQuantity=
		Globals.getLiveData(R.string.online_returning_delivery2_rvheader_return)

    fun deliverynotepositions(
        context: Context,
        input: SFReturning.Deliverynotepositions.Input,
        callback: RequestCallback<SFReturning.Deliverynotepositions.Result>,
    ) {
        // A new ServiceFront is built from the given context on every call. The result reaches the
        // caller only through the callback, since this method returns nothing.
        ServiceFront(context).returning.deliverynotepositions
            .execute(input, callback)
    }
}
