/*
 * Singleton that accepts a ToastMessages.DialogButton and does nothing with it.
 */
package com.garrolor.lagerbase.activities.common

internal object ToastMessagesCompanionErrorDialogClosure2 : (ToastMessages.DialogButton) -> Unit {
    override operator fun invoke(it: ToastMessages.DialogButton) {}
}
