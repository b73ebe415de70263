/*
 * Stateless no-argument function object whose invoke body is empty, so calling it does nothing.
 */
package com.garrolor.lagerbase.activities.common

internal object ToastMessagesCompanionInfoSilentClosure : () -> Unit {
    override operator fun invoke() {}
}
