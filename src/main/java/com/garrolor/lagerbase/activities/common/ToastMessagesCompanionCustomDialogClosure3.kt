/*
 * Does nothing when invoked; a no-op callback taking no arguments.
 */
package com.garrolor.lagerbase.activities.common

object ToastMessagesCompanionCustomDialogClosure3 : () -> Unit {
    override fun invoke() {}
}
