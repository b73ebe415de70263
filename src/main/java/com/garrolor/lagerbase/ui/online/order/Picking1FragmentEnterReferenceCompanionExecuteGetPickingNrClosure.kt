/*
 * Routes the result of the picking number lookup. The picking is stored in the shared order data,
 * or null when none was found. The customer is then looked up by the typed number when there is no
 * picking, or through the picking when there is one.
 */
package com.garrolor.lagerbase.ui.online.order

import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.webservice.datas.Picking

class Picking1FragmentEnterReferenceCompanionExecuteGetPickingNrClosure(
    private val data: Picking1Fragment.EnterReference.Data
) : Picking1Fragment.GetPickingNr.Callback {
    override fun done(pickingOrNull: Picking?) {
        App.navData.order.picking.value = pickingOrNull
        if (pickingOrNull == null) Picking1Fragment.EnterReference.executeGetCustomerByNr(data)
        else Picking1Fragment.EnterReference.executeGetCustomerByPicking(data, pickingOrNull)
    }

    override fun error() {
        App.navData.order.picking.value = null
        data.callback.error()
    }

}
