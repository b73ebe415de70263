/*
 * Singleton no-argument function object whose invoke does nothing when called.
 */
package com.garrolor.lagerbase.activities.common

internal object ToastMessagesCompanionSavedClosure3 : () -> Unit {
    override operator fun invoke() {}
}
