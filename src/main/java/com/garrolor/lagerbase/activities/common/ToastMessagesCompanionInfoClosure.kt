/*
 * Singleton usable as a no-argument callback; invoking it does nothing.
 */
package com.garrolor.lagerbase.activities.common

internal object ToastMessagesCompanionInfoClosure : () -> Unit {
    override operator fun invoke() {}
}
