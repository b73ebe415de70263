/*
 * Runs a continuous camera barcode scan and returns the first decoded code to the caller. onCreate
 * limits the decoder to a fixed set of formats and starts decoding into the callback. The callback
 * pauses the camera, stores the text and format in the shared result intent, sets RESULT_OK, plays
 * a scan sound and then closes. Every close path goes through buttonCloseHandler, which turns the
 * torch off before finishing. onDestroy reports a cancel only when no scan result was stored.
 */
package com.garrolor.lagerbase.ui.scan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.google.zxing.BarcodeFormat
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.controls.Intender
import com.garrolor.lagerbase.common.data.Flashlight
import com.garrolor.lagerbase.common.soundPlayer.SoundPlayer
import com.garrolor.lagerbase.common.ui.Request
import com.garrolor.lagerbase.common.ui.WindowHandler
import com.garrolor.lagerbase.common.ui.WindowHandlerInterface
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory

import java.io.Serializable

class ScanZXingActivity : AppCompatActivity(), WindowHandlerInterface {
	override val windowHandler: WindowHandler by lazy { WindowHandler(this) }

	private val TAG = "ScanQRActivity"

	private lateinit var barcodeView: DecoratedBarcodeView

	private lateinit var imageFlashlight: ImageView
	private var isFlashOn = false
	/**
	 * One shared instance, so onDestroy can see whether the callback already stored a result in
	 * it.
	 */
	private val resultIntent: Intent by lazy { Intent() }
	/**
	 * Serializable so it can be carried inside an Intent, where it is written and checked through
	 * the shared intender.
	 */
	data class ReturnValue(val text: String, val format: BarcodeFormat) :
		Serializable {
		companion object {
			val intender: Intender<ReturnValue> = Intender("Scanned")
		}
	}

	val flashlight = Flashlight()

	override fun onCreate(state: Bundle?) {
		super.onCreate(state)
		windowHandler.onCreate()

		setContentView(R.layout.scan_zxing_activity)
		imageFlashlight = findViewById(R.id.imageFlashlight)

		barcodeView = findViewById(R.id.zxscan)
		// Codes in any format not listed here are never reported to the callback.
		barcodeView.barcodeView.decoderFactory = DefaultDecoderFactory(
			listOf(
				BarcodeFormat.AZTEC,
				BarcodeFormat.CODABAR,
				BarcodeFormat.CODE_39,
				BarcodeFormat.CODE_93,
				BarcodeFormat.CODE_128,
				BarcodeFormat.DATA_MATRIX,
				BarcodeFormat.EAN_8,
				BarcodeFormat.EAN_13,
				BarcodeFormat.MAXICODE,
				BarcodeFormat.PDF_417,
				BarcodeFormat.QR_CODE,
				BarcodeFormat.RSS_14,
				BarcodeFormat.RSS_EXPANDED,
				BarcodeFormat.UPC_A,
				BarcodeFormat.UPC_E,
				BarcodeFormat.UPC_EAN_EXTENSION
			)
		)
		barcodeView.initializeFromIntent(intent)
		// Decoding keeps running until the view is paused, so the callback pauses it to return
		// only one result.
		barcodeView.decodeContinuous(callback)
		barcodeView.setStatusText("")
		Request.copy(intent, resultIntent)
	}

	/**
	 * Drives the torch first, then records the state and updates the icon to match.
	 */
	fun setFlashlight(value: Boolean) {
		if (value) barcodeView.setTorchOn()
		else barcodeView.setTorchOff()
		isFlashOn = value
		flashlight.updateState(imageFlashlight, value)
	}

	override fun onPostCreate(savedInstanceState: Bundle?) {
		super.onPostCreate(savedInstanceState)

		windowHandler.onPostCreate()
		windowHandler.keyboard.hide()

		// Without flashlight hardware, the icon is shown as disabled and the torch is never
		// switched.
		if (Flashlight.Api.hasFlashlight(this)) setFlashlight(false)
		else flashlight.updateState(imageFlashlight, Flashlight.State.Disabled)
	}

	override fun onResume() {
		super.onResume()
		barcodeView.resume()
	}

	override fun onPause() {
		super.onPause()
		barcodeView.pause()
	}

	override fun onDestroy() {
		// If a scan stored a ReturnValue, the earlier RESULT_OK stays in place. Leaving without a
		// scan reports a cancel.
		if (!ReturnValue.intender.contains(resultIntent)) setResult(
			Activity.RESULT_CANCELED,
			resultIntent
		)
		super.onDestroy()
	}

	fun buttonBackClick(view: View) {
		buttonCloseHandler()
	}

	override fun onBackPressed() {
		buttonCloseHandler()
	}

	private val callback: BarcodeCallback = object : BarcodeCallback {
		override fun barcodeResult(result: BarcodeResult) {
			// Pausing at once keeps later frames from delivering further results before the
			// activity closes.
			barcodeView.pause()
			Log.e(TAG, "Barcode result = \"" + result.text + "\"")
			ReturnValue.intender.setIt(
				resultIntent,
				ReturnValue(
					result.text,
					result.barcodeFormat
				)
			)
			setResult(Activity.RESULT_OK, resultIntent)
			// Closes only after the sound finishes, through the same handler as the back button.
			SoundPlayer.play(SoundPlayer.Sounds.Scan, SoundPlayer.Sync.Lazy, { onBackPressed() })
		}
	}

	fun buttonCloseHandler() {
		// Turns the torch off before closing so it does not stay lit.
		if (flashlight.isOn()) setFlashlight(false)
		finish()
	}

	fun buttonFlashlightClick(view: View) {
		flashlight.switch({ setFlashlight(true) }, { setFlashlight(false) })
	}
}
