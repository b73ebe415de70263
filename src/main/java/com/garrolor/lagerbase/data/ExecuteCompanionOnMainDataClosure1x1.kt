/*
 * Coroutine body that runs a blocking process with its signal, and reports failure to a waiting
 * continuation. On success nothing here resumes the continuation, so completion has to come
 * through the signal.
 */
package com.garrolor.lagerbase.data

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

internal class ExecuteCompanionOnMainDataClosure1x1<T>(
    private val chronoCheck: Execute.ChronoCheck,
    private val process: (Execute.Signal<T>) -> Unit,
    private val signal: Execute.Signal<T>,
    private val continuation: Continuation<Execute.ResultData>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Adds 2 before running, so a failed run adds 2 and then 3.
        chronoCheck.add(2)
        try {
            process(signal)
        } catch (e: Exception) {
            // A failing process resumes the waiting caller with the exception instead of a result
            chronoCheck.add(3)
            continuation.resume(Execute.ResultData(null, e))
        }
    }
}
