/*
 * View model for the second picking screen. It holds that screen's label texts and two article
 * lookups, one by number and one by description. Each lookup builds a new ServiceFront from the
 * given Context and hands the caller's callback directly to the article request. Results therefore
 * reach the caller unchanged, and none is stored here.
 */
package com.garrolor.lagerbase.ui.online.order

import android.content.Context

import androidx.lifecycle.ViewModel

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFArticle
import com.garrolor.lagerbase.data.webservice.servicefront.ServiceFront

class Picking2ViewModel : ViewModel() {
	val pickingText = Globals.getLiveData(R.string.online_order_picking2_picking_text)

	val customerText = Globals.getLiveData(R.string.online_order_picking2_customer_text)

	val companyText = Globals.getLiveData(R.string.online_order_picking2_company_text)

	val referenceText = Globals.getLiveData(R.string.online_order_picking2_reference_text)

	val articlenumberText = Globals.getLiveData(R.string.online_order_picking2_articlenumber_text)

	val articledescriptionText = Globals.getLiveData(R.string.online_order_picking2_articledescription_text)

	val backbuttonText = Globals.getLiveData(R.string.common_back_button_text)

	val nextbuttonText = Globals.getLiveData(R.string.common_next_button_text)

	/**
	 * The callback goes directly to getArticle, so done or error comes straight from that request.
	 */
	fun enterArticleNumber(context: Context, input: SFArticle.GetArticle.Input, callback: RequestCallback<SFArticle.GetArticle.Result>) {
		ServiceFront(context).article.getArticle.execute(input, callback)
	}

	/**
	 * Same pattern as enterArticleNumber, but it uses the getByArtBez request with its own input
	 * and result types.
	 */
	fun enterArticleDescription(context: Context, input: SFArticle.GetByArtBez.Input, callback: RequestCallback<SFArticle.GetByArtBez.Result>) {
		ServiceFront(context).article.getByArtBez.execute(input, callback)
	}
}
