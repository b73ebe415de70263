/*
 * Callback for the picking number request. It removes its wait entry on either outcome. It then
 * passes the picking, or an error, to the fragment-level callback.
 */
package com.garrolor.lagerbase.ui.online.order

import com.android.volley.VolleyError
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.extensions.ifSet
import com.garrolor.lagerbase.data.webservice.datas.Picking
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFOrder

class Picking1FragmentGetPickingNrCompanionExecuteClosure(
    private val fragData: Picking1Fragment.FragData,
    private val callback: Picking1Fragment.GetPickingNr.Callback
) : RequestCallback<SFOrder.GetPickingNr.Result?> {
    /**
     * Created with the closure, so the wait entry stays up until done or error removes it.
     */
    val wait = WaitHandler.Item(fragData.waitHandler)
    override fun done(response: SFOrder.GetPickingNr.Result?) {
        wait.remove()
        // A null response hands null to Picking.get, and the callback accepts a nullable Picking.
        callback.done(Picking.get(response?.picking))
    }

    override fun error(e: VolleyError, message: String) {
        wait.remove()
        // Errors go to the picking number input when a fragment is set, otherwise to a toast.
        fragData.fragment.ifSet({ it.inputPickingnumber.errorDialog(message) },
            { ToastMessages.errorDialog(fragData.toastHandler, message) })
        callback.error()
    }
}
