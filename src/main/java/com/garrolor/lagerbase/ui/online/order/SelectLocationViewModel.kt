/*
 * Holds the label texts for a screen that picks a location for an order, and forwards two web
 * service requests: fetching locations and posting an order. Neither request stores anything in
 * the view model, and results reach the caller only through the supplied callback.
 */
package com.garrolor.lagerbase.ui.online.order

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFLocation
import com.garrolor.lagerbase.data.webservice.servicefront.SFOrder
import com.garrolor.lagerbase.data.webservice.servicefront.ServiceFront

class SelectLocationViewModel : ViewModel() {
    /**
     * Each label is fetched once, when the view model is created, by passing a string resource id
     * to Globals.getLiveData.
     */
    val locationText: MutableLiveData<String> = Globals.getLiveData(R.string.online_order_selectlocation_location_text)
    val backbuttonText: MutableLiveData<String> = Globals.getLiveData(R.string.common_back_button_text)
    val savebuttonText: MutableLiveData<String> = Globals.getLiveData(R.string.common_save_button_text)
    val rvHeaderLocation: MutableLiveData<String> = Globals.getLiveData(R.string.online_order_selectlocation_rvheader_location)
    val rvHeaderStock: MutableLiveData<String> = Globals.getLiveData(R.string.online_order_selectlocation_rvheader_stock)
    val quantityText: MutableLiveData<String> = Globals.getLiveData(R.string.online_order_selectlocation_quantity_text)

    fun getLocations(
        context: Context,
        input: SFLocation.GetLocation.Input,
        callback: RequestCallback<SFLocation.GetLocation.Result>
    ) {
        // Each call builds a new ServiceFront from the given context instead of keeping one, so no
        // connection state is shared between calls.
        ServiceFront(context).location.getLocation.execute(input, callback)
    }

    fun postOrder(context: Context,
        input: SFOrder.Post.Input,
        callback: RequestCallback<SFOrder.Post.Result>) {
        // Follows the same pattern as getLocations, with the result reported to the callback.
        ServiceFront(context).order.post.execute(input, callback)
    }
}
