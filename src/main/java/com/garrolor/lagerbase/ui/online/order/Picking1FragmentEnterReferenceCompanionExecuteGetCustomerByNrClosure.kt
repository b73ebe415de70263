/*
 * Receives the customer found by number and stores it in the shared order data, then continues
 * reference handling. On failure it clears the stored customer and reports the error onward.
 */
package com.garrolor.lagerbase.ui.online.order

import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.webservice.datas.Customer

class Picking1FragmentEnterReferenceCompanionExecuteGetCustomerByNrClosure(
    private val data: Picking1Fragment.EnterReference.Data
) : Picking1Fragment.GetCustomerByNr.Callback {
    override fun done(customer: Customer) {
        App.navData.order.customer.value = customer
        Picking1Fragment.EnterReference.executeReference(data)
    }

    override fun error() {
        App.navData.order.customer.value = null
        data.callback.error()
    }
}
