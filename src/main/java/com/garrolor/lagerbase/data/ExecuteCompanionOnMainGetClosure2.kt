/*
 * Completes the signal with the getter's value; a throwing getter leaves the signal uncompleted.
 */
package com.garrolor.lagerbase.data

internal class ExecuteCompanionOnMainGetClosure2<T>(
    private val process: () -> T
) : (Execute.Signal<T>) -> Unit {
    override fun invoke(it: Execute.Signal<T>) {
        it.done(process())
    }
}
