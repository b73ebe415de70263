/*
 * Signal callback that adds 3 to the chrono check and then resumes the suspended caller with
 * whatever result data the signal returned.
 */
package com.garrolor.lagerbase.data

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ExecuteCompanionOnDispatcherDataSignalClosure1x1(
    private val chronoCheck: Execute.ChronoCheck,
    private val continuation: Continuation<Execute.ResultData>
) :
    Execute.Signal.Callback {
    override fun onReturn(returned: Execute.ResultData) {
        chronoCheck.add(3)
        continuation.resume(returned)
    }
}
