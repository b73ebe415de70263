package com.garrolor.lagerbase.data

import com.garrolor.lagerbase.activities.common.ToastMessages

internal class ExecuteCompanionTodoDialogClosure2(
    private val toastHandler: ToastMessages.Handler,
    private val text: String
) : (Execute.Signal<Unit>) -> Unit {
    override fun invoke(signal: Execute.Signal<Unit>) {
        // The signal completes when the dialog callback runs, not when invoke returns.
        ToastMessages.todoDialog(toastHandler, text) { signal.done(Unit) }
    }
}
