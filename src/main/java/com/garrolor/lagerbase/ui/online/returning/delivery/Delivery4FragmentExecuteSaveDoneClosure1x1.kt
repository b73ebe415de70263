/*
 * Handles the reply to the save request on the fourth return-delivery screen. On success it shows
 * a saved toast, hides the keyboard and, once the keyboard is done, clears the shared
 * return-delivery navigation data and pops back to the first screen. On failure it shows the
 * message in an error dialog on the location input. Both paths first remove the wait entry that
 * was created with the callback.
 */
package com.garrolor.lagerbase.ui.online.returning.delivery

import androidx.navigation.fragment.findNavController

import com.android.volley.VolleyError
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFReturning

class Delivery4FragmentExecuteSaveDoneClosure1x1(private val fragment: Delivery4Fragment) :
    RequestCallback<SFReturning.ReturnDelivery.Result> {
    /**
     * Registered with the fragment's wait handler as soon as this callback is built, and removed
     * again in both done and error.
     */
    val wait = WaitHandler.Item(fragment.waitHandler)
    override fun done(response: SFReturning.ReturnDelivery.Result) {
        wait.remove()
        ToastMessages.saved(fragment.toastHandler) {
            App.currentWindowHandler?.keyboard?.hide()
            App.currentWindowHandler?.keyboard?.waitForCompletion {
                App.navData.returning.delivery.delivery1FragmentData.clear()
                App.navData.returning.delivery.returnQuantity.value = null
                App.navData.returning.delivery.deliverynoteposition.value = null
                App.navData.returning.delivery.deliverynote.value = null
                // The isAdded check skips navigation if the fragment was detached while the toast
                // and keyboard callbacks were pending.
                if (fragment.isAdded) fragment.findNavController().popBackStack(R.id.nav_online_returning_delivery1, false)
            }
        }


    }

    override fun error(error: VolleyError, message: String) {
        wait.remove()
        fragment.inputLocation.errorDialog(message)
    }
}
