/*
 * Adapts a plain action to a Unit signal: runs it, then completes the signal with Unit.
 */
package com.garrolor.lagerbase.data

internal class ExecuteCompanionOnMainClosure4(
    private val process: () -> Unit
) : (Execute.Signal<Unit>) -> Unit {
    override fun invoke(it: Execute.Signal<Unit>) {
        process()
        it.done(Unit)
    }
}
