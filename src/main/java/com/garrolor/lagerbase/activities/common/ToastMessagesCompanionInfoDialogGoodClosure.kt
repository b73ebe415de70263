/*
 * Singleton button callback that ignores the ToastMessages.DialogButton passed to it.
 */
package com.garrolor.lagerbase.activities.common

internal object ToastMessagesCompanionInfoDialogGoodClosure : (ToastMessages.DialogButton) -> Unit {
    override operator fun invoke(it: ToastMessages.DialogButton) {}
}
