/*
 * View model of the location screen. It exposes localized LiveData texts for labels, buttons and
 * list headers, and forwards two web requests. Each request method builds a new ServiceFront from
 * the given context and calls execute with the caller's input and callback.
 */
package com.garrolor.lagerbase.ui.online.incoming

import android.content.Context

import androidx.lifecycle.ViewModel

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFIncoming
import com.garrolor.lagerbase.data.webservice.servicefront.SFLocation
import com.garrolor.lagerbase.data.webservice.servicefront.ServiceFront

class SelectLocationViewModel : ViewModel() {
	val locationText = Globals.getLiveData(R.string.online_incoming_selectlocation_location_text)
	val backbuttonText = Globals.getLiveData(R.string.common_back_button_text)
	val savebuttonText = Globals.getLiveData(R.string.common_save_button_text)
	val rvHeaderLocation = Globals.getLiveData(R.string.online_incoming_selectlocation_rvheader_location)
	val rvHeaderStock = Globals.getLiveData(R.string.online_incoming_selectlocation_rvheader_stock)
	val quantityText = Globals.getLiveData(R.string.online_incoming_selectlocation_quantity_text)

	/**
	 * Nothing is stored on the view model; results reach the caller only through the callback.
	 */
	fun getLocations(context: Context, input: SFLocation.GetLocation.Input, callback: RequestCallback<SFLocation.GetLocation.Result>) {
		ServiceFront(context).location.getLocation.execute(input, callback)
	}

	fun postIncoming(context: Context, input: SFIncoming.Post.Input, callback: RequestCallback<SFIncoming.Post.Result>) {
		ServiceFront(context).incoming.post.execute(input, callback)
	}
}
