/*
 * Accepts any DialogButton result and ignores it; invoking has no effect.
 */
package com.garrolor.lagerbase.activities.common

object ToastMessagesCompanionDenyDialogClosure : (ToastMessages.DialogButton) -> Unit {
    override fun invoke(it: ToastMessages.DialogButton) {}
}
