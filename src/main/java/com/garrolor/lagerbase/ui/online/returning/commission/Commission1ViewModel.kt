/*
 * View model for the commission selection screen. It exposes its label texts as live data built
 * from string resources and forwards picking-list requests to the order service.
 */
package com.garrolor.lagerbase.ui.online.returning.commission

import android.content.Context

import androidx.lifecycle.ViewModel

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals.Companion.getLiveData
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFOrder
import com.garrolor.lagerbase.data.webservice.servicefront.ServiceFront

class Commission1ViewModel : ViewModel() {
    /**
     * Label and list-header texts for the screen, each taken from its string resource as live data
     * for binding.
     */
    val commissionText = R.string.online_returning_commission1_commission_text.getLiveData()
    val returnableCommissionsText = R.string.online_returning_commission1_returnable_commissions_text.getLiveData()
    val backbuttonText = R.string.common_back_button_text.getLiveData()
    val nextbuttonText = R.string.common_next_button_text.getLiveData()
    val rvHeaderCommission = R.string.online_returning_commission1_rvheader_commission.getLiveData()
    val rvHeaderCustomer = R.string.online_returning_commission1_rvheader_customer.getLiveData()
    val rvHeaderReference = R.string.online_returning_commission1_rvheader_reference.getLiveData()



    /**
     * Creates a new ServiceFront from the given context on each call. The result reaches the
     * caller only through the callback, and the view model keeps none of it.
     */
    fun getPickingList(context: Context, input: SFOrder.GetPickingList.Input, callback: RequestCallback<SFOrder.GetPickingList.Result>) {
        ServiceFront(context).order.getPickingList.execute(input, callback)
    }

}
