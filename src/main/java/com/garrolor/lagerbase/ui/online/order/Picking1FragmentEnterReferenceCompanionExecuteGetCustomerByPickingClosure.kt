/*
 * Checks the customer returned for a found picking against the customer number typed in. On a
 * match the customer is stored in the shared order data and reference handling continues. On a
 * mismatch the stored customer is cleared, a denial is shown and the caller's error callback runs.
 */
package com.garrolor.lagerbase.ui.online.order

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.extensions.ifSet
import com.garrolor.lagerbase.common.extensions.isSameText
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.webservice.datas.Customer
import com.garrolor.lagerbase.data.webservice.datas.Picking

class Picking1FragmentEnterReferenceCompanionExecuteGetCustomerByPickingClosure(
    private val data: Picking1Fragment.EnterReference.Data,
    private val picking: Picking
) : Picking1Fragment.GetCustomerByPicking.Callback {
    override fun done(customer: Customer) {
        // isSameText compares the server's customer number with the entered field, and any
        // mismatch rejects the entry.
        if (isSameText(customer.kdNr, data.fields.customerNr)) {
            App.navData.order.customer.value = customer
            if (isSameText(picking.byPickingNr.referenz, data.fields.reference)) {
                Picking1Fragment.EnterReference.executeReference(data)
            } else {
                Picking1Fragment.EnterReference.executeReference(data)
            }
        } else {
            App.navData.order.customer.value = null
            // The denial goes to the customer number input when a fragment is set, otherwise to a
            // toast through the handler.
            data.fragData.fragment.ifSet(
                { it.inputCustomernumber.denyDialog(Globals.getString(R.string.online_order_picking1_deny_customer_differs)) },
                {
                    ToastMessages.denyDialog(
                        data.fragData.toastHandler,
                        Globals.getString(R.string.online_order_picking1_deny_customer_differs)
                    )
                }
            )
            data.callback.error()
        }
    }

    /**
     * A failed lookup clears both picking and customer, so no half-resolved picking remains in the
     * shared order data.
     */
    override fun error() {
        App.navData.order.picking.value = null
        App.navData.order.customer.value = null
        data.callback.error()
    }
}
