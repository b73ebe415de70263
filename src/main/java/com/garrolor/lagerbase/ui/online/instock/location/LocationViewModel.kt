/*
 * Supplies the label texts for the location entry screen and forwards the location-articles
 * request to ServiceFront. No result is kept here: the fragment's callback receives the response
 * directly.
 */
package com.garrolor.lagerbase.ui.online.instock.location

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFLocation
import com.garrolor.lagerbase.data.webservice.servicefront.ServiceFront

class LocationViewModel : ViewModel() {
	val locationText: MutableLiveData<String> =
		Globals.getLiveData(R.string.online_instock_location_location_text)
	val backbuttonText: MutableLiveData<String> =
		Globals.getLiveData(R.string.common_back_button_text)
	val nextbuttonText: MutableLiveData<String> =
		Globals.getLiveData(R.string.common_next_button_text)
	
	fun enterLocation(
		context: Context,
		input: SFLocation.LocationArticles.Input,
		callback: RequestCallback<SFLocation.LocationArticles.Result>
	) {
		// A new ServiceFront is built per call with the given context, and the callback is passed
		// through unchanged.
		ServiceFront(context).location.locationArticles.execute(input, callback)
	}
	
}
