/*
 * Receives a DialogButton result and discards it without any further action.
 */
package com.garrolor.lagerbase.activities.common

object ToastMessagesCompanionErrorDialogClosure : (ToastMessages.DialogButton) -> Unit {
    override fun invoke(it: ToastMessages.DialogButton) {}
}
