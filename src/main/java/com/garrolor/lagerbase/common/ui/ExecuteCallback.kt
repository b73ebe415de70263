/*
 * Defines success and failure hooks for an operation, with a shared default failure handler that
 * reports errors through a toast handler.
 */
package com.garrolor.lagerbase.common.ui

import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.extensions.getMessage

interface ExecuteCallback {
    fun success()
    fun failed(ex: Exception)

    companion object {
        fun defaultErrorHandling(toastHandler: ToastMessages.Handler, ex: Exception) {

            // Validation errors show their own message; any other exception becomes an error
            // dialog.
            if (ex is ValidateException) {
                ex.showMessage(toastHandler)
            } else ToastMessages.errorDialog(toastHandler, getMessage(ex))
        }
    }
}
