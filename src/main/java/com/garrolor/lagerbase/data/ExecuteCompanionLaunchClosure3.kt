/*
 * Wraps a suspending process as a coroutine body that takes a scope; any Exception the process
 * throws goes to the error handler and does not propagate.
 */
package com.garrolor.lagerbase.data

import kotlinx.coroutines.CoroutineScope

internal class ExecuteCompanionLaunchClosure3(
    private val process: suspend () -> Unit,
    private val errorHandler: suspend (Exception) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            process()
        } catch (e: Exception) {
            errorHandler(e)
        }
    }
}
