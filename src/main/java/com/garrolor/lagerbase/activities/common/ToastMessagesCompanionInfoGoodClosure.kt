/*
 * Singleton no-argument callback; invoking it has no effect at all.
 */
package com.garrolor.lagerbase.activities.common

internal object ToastMessagesCompanionInfoGoodClosure : () -> Unit {
    override operator fun invoke() {}
}
