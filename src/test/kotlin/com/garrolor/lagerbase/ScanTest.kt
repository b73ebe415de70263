/*
 * Tests barcode entry on the incoming-article screen. startScan grants the camera permission,
 * clicks a field's scan button and builds ScanZXingActivity from the intent that click started.
 * decode posts a decode-success message to the BarcodeView's own result handler. returnResult
 * waits for the scan screen to finish and passes its result code and intent back to the drawer
 * activity. Fields and navigation are checked only after that, so the calls must run as startScan,
 * then decode or back, then returnResult.
 */
package com.garrolor.lagerbase

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Message
import android.widget.EditText
import android.widget.ImageView
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.ui.drawer.DrawerActivity
import com.garrolor.lagerbase.ui.scan.ScanZXingActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Scanning into an input field; the camera is the host's, the decode is handed in as zxing's decoder does. */
class ScanTest : AppTest() {
    /**
     * Login, then Menu → incoming. The destination is asserted right after the click, with no
     * wait.
     */
    private fun incomingArticle(): DrawerActivity {
        val activity = AppHost.login()
        AppHost.until { activity.navController.currentDestination?.id == R.id.nav_online_menu }
        AppHost.click(activity, R.id.incoming_button)
        assertEquals(R.id.nav_online_incoming_article, activity.navController.currentDestination?.id)
        return activity
    }

    /** The decoder thread's success message to the BarcodeView, which calls the activity's BarcodeCallback. */
    private fun decode(scan: ScanZXingActivity, text: String, format: BarcodeFormat) {
        val view = scan.findViewById<DecoratedBarcodeView>(R.id.zxscan).barcodeView
        // resultHandler is a private field of BarcodeView, read by reflection. The message carries
        // zxing's zxing_decode_succeeded id and a BarcodeResult with no raw bytes or result
        // points, so the view handles it as a success from its own decoder.
        val handler = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(view) as Handler
        Message.obtain(handler, com.google.zxing.client.android.R.id.zxing_decode_succeeded,
            BarcodeResult(Result(text, null, null, format), null)).sendToTarget()
    }

    /** Grants the camera, clicks the field's scan button and opens the scan screen it starts. */
    private fun startScan(activity: DrawerActivity, scanButton: Int): Pair<Intent, ScanZXingActivity> {
        // The permission is granted first; when it is denied, the click shows a dialog and starts
        // nothing, as the last test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        AppHost.click(activity, scanButton)
        // nextStartedActivity takes the intent the click started; setup() then runs the scan
        // activity through create, start and resume.
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(ScanZXingActivity::class.java.name, request.component?.className)
        return request to Robolectric.buildActivity(ScanZXingActivity::class.java, request).setup().get()
    }

    private fun returnResult(activity: DrawerActivity, request: Intent, scan: ScanZXingActivity) {
        // The scan screen finishes itself after a result or Back. receiveResult then delivers its
        // result code and intent to the drawer activity for that request.
        AppHost.until { scan.isFinishing }
        shadowOf(activity).receiveResult(request, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        AppHost.idle()
    }

    @Test
    fun scanningAnArticleNumberFillsTheFieldAndMovesOnAsEnter() {
        val activity = incomingArticle()
        val field = activity.findViewById<EditText>(R.id.articlenumber_input)
        // Declaring a flash feature lets the torch toggle. It is on after the click and off again
        // once the scan has finished.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        val (request, scan) = startScan(activity, R.id.articlenumber_scan)
        val torch = scan.findViewById<ImageView>(R.id.imageFlashlight)
        AppHost.click(scan, R.id.buttonFlashlight)
        assertTrue(torch.isActivated)
        decode(scan, "A-1001", BarcodeFormat.CODE_128)
        returnResult(activity, request, scan)
        assertFalse(torch.isActivated)

        assertEquals("A-1001", field.text.toString())
        // The scanned value acts like Enter: the screen moves to SelectLocation, and navData holds
        // the article number.
        AppHost.until { activity.navController.currentDestination?.id == R.id.nav_online_incoming_selectlocation }
        assertEquals("A-1001", App.navData.incoming.articlenumberValue.value)
    }

    @Test
    fun backOnTheScanScreenLeavesTheFieldAndTheScreen() {
        val activity = incomingArticle()
        val field = activity.findViewById<EditText>(R.id.articlenumber_input)
        // Back on the scan screen returns no value, so the field text and the destination stay as
        // they were.
        val before = field.text.toString()
        val (request, scan) = startScan(activity, R.id.articlenumber_scan)
        AppHost.click(scan, R.id.buttonBack2)
        returnResult(activity, request, scan)
        assertEquals(before, field.text.toString())
        assertEquals(R.id.nav_online_incoming_article, activity.navController.currentDestination?.id)
    }

    @Test
    fun aDeniedCameraPermissionShowsItsMessageAndStartsNoScan() {
        // The denial is set before login, so the scan click shows the permission message and
        // starts no activity.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        val activity = incomingArticle()
        AppHost.click(activity, R.id.articlenumber_scan)
        AppHost.until { AppHost.dialogText() == "Barcode scanner needs the permission: Camera" }
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
