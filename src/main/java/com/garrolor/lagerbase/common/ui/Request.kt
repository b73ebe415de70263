/*
 * Starts activities for a result and tags the Intents involved with extra values: the id of the
 * calling view, the ID of the caller, and a busy marker. It also dispatches returned results by
 * comparing the request code with an ID ordinal. showCustom is the entry point: it does nothing if
 * the parent's own intent already carries a Busy marker, otherwise it sets that marker, tags the
 * new intent and launches it. When the result arrives, it is wrapped in Result and handed to
 * processCustom, processScan or processScanZxing, and getCurrentView turns the stored view id back
 * into a view. removeBusy must be called on the result, or later showCustom calls from that
 * activity return without launching.
 */
package com.garrolor.lagerbase.common.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.controls.Intender
import com.garrolor.lagerbase.ui.scan.ScanZXingActivity
import java.io.Serializable

class Request {
    data class Result(
        val activity: AppCompatActivity,
        val windowHandler: WindowHandler,
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
    ) {
        /**
         * Clears the Busy marker that showCustom placed on the hosting activity's own intent,
         * which lets the next showCustom call launch again.
         */
        fun removeBusy() {
            val intent = activity.intent
            if (intent != null) {
                Busy.intender.remove(intent)
            }
        }
    }

    /**
     * Ordinals are used as request codes (None=0, ScanZxing=1, ScanCortex=2, Permission=3), so
     * reordering entries changes which results match.
     */
    enum class ID { None, ScanZxing, ScanCortex, Permission }

    data class CurrentView(val id: Int) : Serializable {
        companion object {
            val intender = Intender<CurrentView>("CurrentView")
        }
    }

    data class CalledByActivity(val id: ID): Serializable {
        companion object {
            val intender = Intender<CalledByActivity>("CalledByActivity")
        }
    }

    class Busy(val busy: Boolean = true):Serializable {
        companion object {
            val intender = Intender<Busy>("Busy")
        }
    }

    companion object {
        /**
         * Carries the view and caller tags into a result intent; getCurrentView reads them from
         * the returned data, so the launched activity has to pass them back this way.
         */
        fun copy(intent:Intent, resultIntent:Intent) {
            CurrentView.intender.copy(intent, resultIntent)
            CalledByActivity.intender.copy(intent, resultIntent)
        }
        fun showCustom(
            parent: Activity,
            newActivity: Class<*>,
            id: ID = ID.None,
            currentView: View? = null,
            calledByActivityID: ID = ID.None,
            prepare: (Intent) -> Unit = {}
        ) {
            // ignore further requests while a started activity is still pending
            val busy = Busy.intender.getIt(parent.intent)
            if (busy != null) {
                return
            }
            // The marker goes on the parent's intent, not the new one, so it blocks repeat
            // launches from the same parent.
            Busy.intender.setIt(parent.intent, Busy())
            //inject intents
            val intent = Intent(parent, newActivity)
            // Only the view id is stored; getCurrentView resolves it later against the activity
            // passed in.
            if (currentView != null) {
                CurrentView.intender.setIt(intent, CurrentView(currentView.id))
            }
            CalledByActivity.intender.setIt(intent, CalledByActivity(calledByActivityID))
            // Runs after the tags are set, so prepare can add extras or overwrite them.
            prepare(intent)
            parent.startActivityForResult(intent, id.ordinal)
        }

        //return the calling view (if any)
        fun getCurrentView(parent: Activity, intent: Intent?): View? {
            val currentView = CurrentView.intender.getIt(intent)
            if (currentView != null) {
                // Looks the id up in parent, so the result is null when that activity has no view
                // with this id.
                return parent.findViewById<View>(currentView.id)
            }
            return null
        }


        fun showScan(
            toastHandler: ToastMessages.Handler,
            currentView: View? = null
        ) {
            showScanZxing(toastHandler, currentView)
        }

        fun showScanZxing(
            toastHandler: ToastMessages.Handler,
            currentView: View? = null,
        ) {
            // On a failed permission check it returns before showCustom, so no Busy marker is set.
            if (!Permissions.Fun.check(toastHandler, Permissions.Fun.ID.Zxing)) {
                return
            }
            showCustom(
                toastHandler.activity,
                ScanZXingActivity::class.java,
                ID.ScanZxing,
                currentView,
            )
        }

        fun processCustom(result: Result, id: ID, action: () -> Unit) {
            if (result.requestCode == id.ordinal) {
                action()
            }
        }
        fun  defaultScanAction(view: View?, scannedText: String) {
            // A null view makes this a no-op; otherwise the view is expected to be an EditText.
            if (view == null) {
                return
            }
            val editText = view as EditText
            editText.setText(scannedText)
            editText.selectAll()
            editText.requestFocus()
        }

        fun defaultScanZxingAction(view: View?, scanned: ScanZXingActivity.ReturnValue) {
            defaultScanAction(view, scanned.text)
        }

        fun processScan(
            result: Result,
            action: (view: View?, value: String) -> Unit = ::defaultScanAction
        ) {
            // The keyboard is hidden whenever the code matches, even if the data holds no return
            // value.
            if (result.requestCode == ID.ScanZxing.ordinal) {
                result.windowHandler.keyboard.hide()
                val returnValue = ScanZXingActivity.ReturnValue.intender.getIt(result.data)
                if (returnValue != null) {
                    // The target view comes from result.data, so it is only found if the scan
                    // activity copied the CurrentView tag into its result.
                    action(Request.getCurrentView(result.activity, result.data), returnValue.text)
                }
            }
        }

        fun processScanZxing(
            result: Result,
            action: (view: View?, scanedObj: ScanZXingActivity.ReturnValue) -> Unit = ::defaultScanZxingAction
        ) {
            if (result.requestCode == ID.ScanZxing.ordinal) {
                result.windowHandler.keyboard.hide()
                val returnValue = ScanZXingActivity.ReturnValue.intender.getIt(result.data)
                if (returnValue != null) {
                    action(Request.getCurrentView(result.activity, result.data), returnValue)
                }
            }
        }
    }
}
