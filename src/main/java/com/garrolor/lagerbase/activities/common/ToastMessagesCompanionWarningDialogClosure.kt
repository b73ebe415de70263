/*
 * Singleton dialog-button callback that ignores whichever ToastMessages.DialogButton it receives.
 */
package com.garrolor.lagerbase.activities.common

internal object ToastMessagesCompanionWarningDialogClosure : (ToastMessages.DialogButton) -> Unit {
    override operator fun invoke(it: ToastMessages.DialogButton) {}
}
