/*
 * Singleton dialog-button callback that ignores its ToastMessages.DialogButton argument and does
 * nothing.
 */
package com.garrolor.lagerbase.activities.common

internal object ToastMessagesCompanionServiceErrorDialogClosure : (ToastMessages.DialogButton) -> Unit {
    override operator fun invoke(it: ToastMessages.DialogButton) {}
}
