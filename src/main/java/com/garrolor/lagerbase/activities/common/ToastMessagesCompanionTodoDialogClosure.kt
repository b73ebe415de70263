/*
 * Singleton dialog-button callback that receives a ToastMessages.DialogButton and does nothing.
 */
package com.garrolor.lagerbase.activities.common

internal object ToastMessagesCompanionTodoDialogClosure : (ToastMessages.DialogButton) -> Unit {
    override operator fun invoke(it: ToastMessages.DialogButton) {
    }
}
