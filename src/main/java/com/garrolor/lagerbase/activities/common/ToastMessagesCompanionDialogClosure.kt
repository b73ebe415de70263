/*
 * Ignores the DialogButton it receives; invoking it changes nothing at all.
 */
package com.garrolor.lagerbase.activities.common

object ToastMessagesCompanionDialogClosure : (ToastMessages.DialogButton) -> Unit {
    override fun invoke(it: ToastMessages.DialogButton) {}
}
