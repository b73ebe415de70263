/*
 * Callback for the customer lookup made for a picking, using the GetCustomerById result. It holds
 * a wait entry until the response arrives. It then passes a Customer built from the response, or
 * an error, to the picking-level callback.
 */
package com.garrolor.lagerbase.ui.online.order

import com.android.volley.VolleyError
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.extensions.ifSet
import com.garrolor.lagerbase.data.webservice.datas.Customer
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFOrder

class Picking1FragmentGetCustomerByPickingCompanionExecuteClosure(
    private val fragData: Picking1Fragment.FragData,
    private val callback: Picking1Fragment.GetCustomerByPicking.Callback
) : RequestCallback<SFOrder.GetCustomerById.Result> {
    /**
     * Created with the closure, so the wait entry lasts from request setup until done or error
     * removes it.
     */
    val wait = WaitHandler.Item(fragData.waitHandler)
    override fun done(response: SFOrder.GetCustomerById.Result) {
        wait.remove()
        callback.done(Customer(response.customer))
    }

    override fun error(e: VolleyError, message: String) {
        wait.remove()
        // The error is shown on the customer number input when a fragment is set, otherwise as a
        // toast.
        fragData.fragment.ifSet({ it.inputCustomernumber.errorDialog(message) },
            { ToastMessages.errorDialog(fragData.toastHandler, message) })
        callback.error()
    }
}
