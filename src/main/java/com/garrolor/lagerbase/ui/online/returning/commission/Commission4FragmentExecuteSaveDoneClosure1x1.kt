/*
 * Handles the reply to the return-commission save request for Commission4Fragment. On success it
 * clears the wait entry, shows a saved toast and, after the keyboard has hidden, resets the shared
 * commission navigation data and returns to the commission2 screen. On failure it clears the wait
 * entry and shows the message on the location input.
 */
package com.garrolor.lagerbase.ui.online.returning.commission

import androidx.navigation.fragment.findNavController
import com.android.volley.VolleyError
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFReturning

class Commission4FragmentExecuteSaveDoneClosure1x1(private val fragment: Commission4Fragment) :
    RequestCallback<SFReturning.ReturnCommission.Result> {
    /**
     * Built from the fragment's wait handler together with this callback; both done and error
     * remove it.
     */
    val wait = WaitHandler.Item(fragment.waitHandler)

    override fun done(response: SFReturning.ReturnCommission.Result) {
        wait.remove()
        ToastMessages.saved(fragment.toastHandler) {
            // hide keyboard
            App.currentWindowHandler?.keyboard?.hide()
            App.currentWindowHandler?.keyboard?.waitForCompletion {
                // The shared nav data is reset before popping, so commission2 starts from empty
                // state.
                App.navData.returning.commission.returnQuantity.value = null
                App.navData.returning.commission.pickingposition.value = null
                App.navData.returning.commission.commission2FragmentData.clear()
                // isAdded guards against navigating from a detached fragment, since this runs only
                // after the toast and keyboard callbacks complete.
                if (fragment.isAdded) fragment.findNavController().popBackStack(R.id.nav_online_returning_commission2, false)
            }
        }
    }

    override fun error(error: VolleyError, message: String) {
        wait.remove()
        fragment.inputLocation.errorDialog(message)
    }
}
