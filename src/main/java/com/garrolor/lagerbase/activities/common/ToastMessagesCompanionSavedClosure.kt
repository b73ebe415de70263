/*
 * Shared no-argument callback that performs no work when it is called.
 */
package com.garrolor.lagerbase.activities.common

internal object ToastMessagesCompanionSavedClosure : () -> Unit {
    override operator fun invoke() {}
}
