/*
 * Launches the scan activity through an ActivityRegister.Action and turns its returned value into
 * a ScanResult for a callback. set has to be called before launch, because launch returns early
 * while no action is set. The busy flag is raised on launch and lowered again when the permission
 * check fails or when the caller invokes signalDone.
 */
package com.garrolor.lagerbase.common.ui

import android.content.Intent
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.scanresult.ScanResult
import com.garrolor.lagerbase.common.data.threaded.ThreadedStruct
import com.garrolor.lagerbase.common.data.zxing.ZXingBarcodeTyp
import com.garrolor.lagerbase.ui.scan.ScanZXingActivity

class ScanButtonAction (
    val toastHandler: ToastMessages.Handler,
    val activityRegister: ActivityRegister,
) {
    private var mAction = ActivityRegister.Action(activityRegister)
    private val busy = ThreadedStruct<Boolean>(false)

    fun set(resultCallback: ResultCallback) {
        // A failed result or missing return value still calls the callback, with a null result.
        mAction.set {success, data ->
            val returnValue = if (success) ScanZXingActivity.ReturnValue.intender.getIt(data) else null

            val result = if (returnValue != null) ScanResult(
                ZXingBarcodeTyp.toBarcodeTyp(returnValue.format),
                returnValue.text,
            ) else null
            resultCallback.onResult(this, result)
        }
    }

    fun launch() {
        if (!mAction.isSet) {
            return
        }
        // Busy is raised before the permission check and dropped again if the check fails.
        busy.actual = true
        if (Permissions.Fun.check(toastHandler, Permissions.Fun.ID.Zxing)) {
            mAction.launch(Intent(toastHandler.activity, ScanZXingActivity::class.java))
        } else {
            busy.actual = false
        }
    }

    /**
     * Callers lower the flag once they have handled the result.
     */
    fun signalDone() {
        busy.actual = false
    }

    fun interface ResultCallback {
        fun onResult(action: ScanButtonAction, result: ScanResult?)
    }
}
