/*
 * Wraps funReturn: each invoke passes 300L and a block calling funReturn to parallelize, and runs
 * nothing itself.
 */
package com.garrolor.lagerbase.activities.common

import com.garrolor.lagerbase.common.extensions.parallelize

internal class ToastMessagesCompanionSavedClosure4(private val funReturn: () -> Unit) : () -> Unit {
    override fun invoke() {
        parallelize(300L) { funReturn() }
    }
}
