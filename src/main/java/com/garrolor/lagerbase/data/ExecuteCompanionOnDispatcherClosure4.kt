/*
 * Suspending variant: awaits the process, then completes the signal; a throwing process leaves it
 * uncompleted.
 */
package com.garrolor.lagerbase.data

internal class ExecuteCompanionOnDispatcherClosure4(
    private val process: suspend () -> Unit
) : suspend (Execute.Signal<Unit>) -> Unit {
    override suspend fun invoke(signal: Execute.Signal<Unit>) {
        process()
        signal.done(Unit)
    }
}
