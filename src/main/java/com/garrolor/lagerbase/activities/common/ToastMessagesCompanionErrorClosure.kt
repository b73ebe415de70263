/*
 * No-argument singleton whose invoke returns immediately without doing anything.
 */
package com.garrolor.lagerbase.activities.common

object ToastMessagesCompanionErrorClosure : () -> Unit {
    override fun invoke() {}
}
