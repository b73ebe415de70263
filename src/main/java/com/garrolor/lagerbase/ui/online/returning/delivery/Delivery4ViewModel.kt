/*
 * View model of the fourth return-delivery screen. It exposes the screen's labels as LiveData from
 * string resources. It also forwards three web service requests: fetching all locations, fetching
 * an article and sending the return delivery. Each request builds a new ServiceFront from the
 * given context and reports back only through the caller's callback.
 */
package com.garrolor.lagerbase.ui.online.returning.delivery

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFArticle
import com.garrolor.lagerbase.data.webservice.servicefront.SFLocation
import com.garrolor.lagerbase.data.webservice.servicefront.SFReturning
import com.garrolor.lagerbase.data.webservice.servicefront.ServiceFront

class Delivery4ViewModel : ViewModel() {

    val locationText: MutableLiveData<String> = Globals.getLiveData(R.string.online_returning_delivery4_location_text)
    val backbuttonText: MutableLiveData<String>  = Globals.getLiveData(R.string.common_back_button_text)
    val savebuttonText: MutableLiveData<String> = Globals.getLiveData(R.string.common_save_button_text)
    val rvHeaderLocation: MutableLiveData<String> = Globals.getLiveData(R.string.online_returning_delivery4_rvheader_location)

    fun getAllLocations(
        context: Context,
        input: SFLocation.GetAllLocations.Input,
        callback: RequestCallback<SFLocation.GetAllLocations.Result>
    ) {
        ServiceFront(context).location.getAllLocations.execute(input, callback)
    }

    /**
     * Runs only the getArticle request with the given input, and the callback receives the result.
     */
    fun enterArticleNumber(
        context: Context,
        input: SFArticle.GetArticle.Input,
        callback: RequestCallback<SFArticle.GetArticle.Result>
    ) {
        ServiceFront(context).article.getArticle.execute(input,callback)
    }

    /**
     * Its result type matches the one handled by Delivery4FragmentExecuteSaveDoneClosure1x1.
     */
    fun returnDelivery(
        context: Context,
        input: SFReturning.ReturnDelivery.Input,
        callback: RequestCallback<SFReturning.ReturnDelivery.Result>
    ) {
        ServiceFront(context).returning.returnDelivery.execute(input, callback)
    }

}
