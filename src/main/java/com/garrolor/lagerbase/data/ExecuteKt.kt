@file:JvmName("ExecuteKt")

package com.garrolor.lagerbase.data

import com.garrolor.lagerbase.activities.common.ToastMessages

suspend fun ToastMessages.Handler.defaultErrorHandler(e: Exception) {
    Execute.onMain { signal ->
        ToastMessages.errorDialog(this, e) {
            signal.done(Unit)
        }
    }
}
