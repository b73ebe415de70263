/*
 * Singleton no-argument callback whose invoke has an empty body.
 */
package com.garrolor.lagerbase.activities.common

internal object ToastMessagesCompanionTodoClosure : () -> Unit {
    override operator fun invoke() {}
}
