/*
 * Callback whose success does nothing and whose failure is reported via ExecuteCallback's default
 * error handling with the fragment's toast handler.
 */
package com.garrolor.lagerbase.ui.settings.connection

import com.garrolor.lagerbase.common.ui.ExecuteCallback

class SettingsConnectionFragmentOnStartClosure internal constructor(private val fragment: SettingsConnectionFragment) : ExecuteCallback {
    override fun failed(ex: Exception) {
        ExecuteCallback.defaultErrorHandling(fragment.toastHandler, ex)
    }

    override fun success() {}
}
