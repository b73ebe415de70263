/*
 * Singleton callback with no arguments whose invoke has an empty body.
 */
package com.garrolor.lagerbase.activities.common

object ToastMessagesCompanionDenyClosure : () -> Unit {
    override fun invoke() {}
}
