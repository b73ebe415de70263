/*
 * Shows the text passed in the launching intent's "Message" extra, logs it, and closes when
 * buttonBackClick runs.
 */
package com.garrolor.lagerbase.ui.common

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrolor.lagerbase.R

class DeviceIdErrorActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.deviceiderror_activity)

        // Without extras the text view keeps its layout text and nothing is logged; a missing key
        // gives an empty string.
        intent.extras?.let { extras ->
            val message = extras.getString("Message", "")
            findViewById<TextView>(R.id.errorText).text = message
            Log.d("DeviceIdErrorActivity", message)
        }
    }

    /**
     * The View parameter matches the signature a layout onClick attribute needs.
     */
    fun buttonBackClick(view: View) {
        finish()
    }

}
