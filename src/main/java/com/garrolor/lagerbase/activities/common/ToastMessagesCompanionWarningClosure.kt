/*
 * Singleton no-argument function object; calling it has no effect.
 */
package com.garrolor.lagerbase.activities.common

internal object ToastMessagesCompanionWarningClosure : () -> Unit {
    override operator fun invoke() {}
}
