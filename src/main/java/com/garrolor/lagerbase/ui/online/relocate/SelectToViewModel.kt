/*
 * View model for the target-location screen. It holds LiveData captions for the location prompt,
 * the back and save buttons and the list headers. It also passes location lookups and relocation
 * posts on to the web service front.
 */
package com.garrolor.lagerbase.ui.online.relocate

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFLocation
import com.garrolor.lagerbase.data.webservice.servicefront.SFRelocate
import com.garrolor.lagerbase.data.webservice.servicefront.ServiceFront

class SelectToViewModel : ViewModel() {
    val locationText: MutableLiveData<String> = Globals.getLiveData(R.string.online_relocate_selectto_location_text)
    val backbuttonText: MutableLiveData<String> = Globals.getLiveData(R.string.common_back_button_text)
    val savebuttonText: MutableLiveData<String> = Globals.getLiveData(R.string.common_save_button_text)
    val rvHeaderLocation: MutableLiveData<String> = Globals.getLiveData(R.string.online_relocate_selectto_rvheader_location)
    val rvHeaderStock: MutableLiveData<String> = Globals.getLiveData(R.string.online_relocate_selectto_rvheader_stock)

    /**
     * Builds a new ServiceFront from the context on every call. The lookup result is delivered
     * only through the callback.
     */
    fun getLocations(context: Context, input: SFLocation.GetLocation.Input, callback: RequestCallback<SFLocation.GetLocation.Result>) {
        ServiceFront(context).location.getLocation.execute(input, callback)
    }

    /**
     * Sends the relocation itself. Like getLocations, it creates a fresh ServiceFront each time
     * and reports only through the callback, so what happens after the save is up to the caller's
     * callback.
     */
    fun postRelocate(context: Context, input: SFRelocate.Post.Input, callback: RequestCallback<SFRelocate.Post.Result>) {
        ServiceFront(context).relocate.post.execute(input, callback)
    }
}
