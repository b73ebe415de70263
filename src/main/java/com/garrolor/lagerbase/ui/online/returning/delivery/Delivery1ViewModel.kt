/*
 * Holds the labels of the first returning step as live data read from string resources. It also
 * passes the delivery-list request on to the returning service front.
 */
package com.garrolor.lagerbase.ui.online.returning.delivery

import android.content.Context

import androidx.lifecycle.ViewModel

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFReturning
import com.garrolor.lagerbase.data.webservice.servicefront.ServiceFront

class Delivery1ViewModel : ViewModel() {
    val deliveryText =
        Globals.getLiveData(R.string.online_returning_delivery1_deliverynote_text)
    val returnableDeliverysText =
        Globals.getLiveData(R.string.online_returning_delivery1_returnable_deliverynotes_text)
    val backbuttonText
            = Globals.getLiveData(R.string.common_back_button_text)
    val nextbuttonText
            = Globals.getLiveData(R.string.common_next_button_text)
    /**
     * Column headers for the delivery-note list, covering the note number, the customer and the
     * reference.
     */
    val rvHeaderDelivery =
        Globals.getLiveData(R.string.online_returning_delivery1_rvheader_deliverynote)
    val rvHeaderCustomer =
        Globals.getLiveData(R.string.online_returning_delivery1_rvheader_customer)
    val rvHeaderReference =
        Globals.getLiveData(R.string.online_returning_delivery1_rvheader_reference)

    fun getDeliveryList(
        context: Context,
        input: SFReturning.GetDeliveryList.Input,
        callback: RequestCallback<SFReturning.GetDeliveryList.Result>,
    ) {
        // A new ServiceFront is built from the given context on every call. The result reaches the
        // caller only through the callback, since this method returns nothing.
        ServiceFront(context).returning.getDeliveryList
            .execute(input, callback)
    }
}
