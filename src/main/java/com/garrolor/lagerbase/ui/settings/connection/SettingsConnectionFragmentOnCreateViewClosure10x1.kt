/*
 * Callback for a save on the connection settings screen. Success shows the saved toast through
 * ToastMessages.saved, passing a lambda that requests focus on the save button. Failure hands the
 * exception to ExecuteCallback's default error handling with the fragment's toast handler.
 */
package com.garrolor.lagerbase.ui.settings.connection

import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.ui.ExecuteCallback

class SettingsConnectionFragmentOnCreateViewClosure10x1 internal constructor(
    private val fragment: SettingsConnectionFragment
) : ExecuteCallback {
    override fun success() {
        ToastMessages.saved(fragment.toastHandler) {
            fragment.binding.saveButton.requestFocus()
        }
    }

    override fun failed(ex: Exception) {
        ExecuteCallback.defaultErrorHandling(fragment.toastHandler, ex)
    }
}
