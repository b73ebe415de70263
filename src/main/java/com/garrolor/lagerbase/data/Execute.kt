/*
 * Turns callback-style work into suspending calls that return a value or rethrow an exception.
 * Each onCurrent, onDispatcher and onMain call suspends with suspendCoroutine and gives the
 * process a Signal. The Signal's done and failed methods pass a ResultData to a callback built
 * from the call's ChronoCheck and continuation. After resuming, the call throws ResultData.e if it
 * is set, or else casts value to the requested type. The launch overloads start fire-and-forget
 * work on Dispatchers.Default and pair it with an error handler.
 */
@file:JvmName("ExecuteKt")

package com.garrolor.lagerbase.data

import android.util.Log
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.AutoID
import com.garrolor.lagerbase.common.extensions.castToAnythingNullable
import com.garrolor.lagerbase.common.extensions.getStack
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class Execute {
    /**
     * Signal fills in only one of the two fields: done sets e to null and failed sets value to
     * null. done(null) leaves both null, and the caller then gets a cast null.
     */
    class ResultData(
        val value: Any?,
        val e: Exception?
    )

    class ChronoCheck(val logtag: String, val name: String) {
        companion object {
            /**
             * The step codes rise in the order a call passes through them, so a correct run
             * records a non-decreasing sequence such as 0,1,2,4.
             */
            const val INIT = 0
            const val THREAD_LAUNCH = 1
            const val PROCESS_START = 2
            const val PROCESS_RETURN = 3
            const val THREAD_RETURN = 4
        }

        private val locker = Object()
        private val vulnList = ArrayList<Int>()

        /**
         * Appends and rechecks the whole list under the lock, then logs outside it. The list keeps
         * any earlier backward step, so after the first failure every later add logs again.
         */
        fun add(value: Int) {
            val ok: Boolean
            kotlin.synchronized(locker) {
                vulnList.add(value)
                ok = vulnCheck()
            }
            if (!ok) {
                Log.w(logtag, "$name failed with chronostep $value")
            }
        }

        // True as long as the recorded steps never go backwards
        private fun vulnCheck(): Boolean {
            // Equal neighbours pass. For example, [0,1,2,1] fails when it reaches the final 1, and
            // [0,1,1,2] passes.
            var last: Int? = null
            for (value in vulnList) {
                if (last == null || last <= value) {
                    last = value
                } else {
                    return false
                }
            }
            return true
        }

        fun check(): Boolean {
            synchronized(locker) {
                return vulnCheck()
            }
        }
    }

    class Signal<Result>(val callback: Callback) {
        interface Callback {
            fun onReturn(returned: ResultData)
        }

        fun done(result: Result) {
            callback.onReturn(ResultData(result, null))
        }

        fun failed(e: Exception) {
            callback.onReturn(ResultData(null, e))
        }

        /**
         * The message is wrapped in an IllegalArgumentException, so the suspended caller rethrows
         * that type.
         */
        fun failed(message: String) {
            callback.onReturn(ResultData(null, IllegalArgumentException(message)))
        }

        /**
         * Only exceptions are caught and reported through failed. On success, block must call done
         * itself, or nothing is reported.
         */
        fun tryBlock(block: () -> Unit) {
            try {
                block()
            } catch (e: Exception) {
                failed(e)
            }
        }
    }

    interface Process {
        suspend fun onProcess()
        suspend fun onError(e: Exception)

        /**
         * Runs onProcess on Dispatchers.Default and uses onError as the error handler.
         */
        fun launch() {
            Execute.launch(::onProcess, ::onError)
        }
    }

    companion object {
        val LOG_TAG = Execute::class.java.simpleName
        /**
         * Shared by all calls, so each call's log name carries its own number.
         */
        private val autoId = AutoID()

        suspend fun <Result> onCurrent(process: (Signal<Result>) -> Unit): Result {
            val id = autoId.next()
            val chrono = ChronoCheck(LOG_TAG, "onCurrent $id")
            chrono.add(ChronoCheck.INIT)
            // process runs synchronously on the calling thread inside the suspend block. If it
            // throws, PROCESS_RETURN is recorded and the continuation resumes at once with the
            // exception.
            val data = suspendCoroutine<ResultData> { cont ->
                val callback = ExecuteCompanionOnCurrentDataSignalClosure1x1(chrono, cont)
                val signal = Signal<Result>(callback)
                chrono.add(ChronoCheck.THREAD_LAUNCH)
                chrono.add(ChronoCheck.PROCESS_START)
                try {
                    process(signal)
                } catch (e: Exception) {
                    chrono.add(ChronoCheck.PROCESS_RETURN)
                    cont.resume(ResultData(null, e))
                }
            }
            chrono.add(ChronoCheck.THREAD_RETURN)
            if (data.e != null) {
                // Rethrows the original exception object, so callers can catch its own type.
                throw data.e
            }
            // Unchecked cast, so a wrong Result type surfaces only where the value is used.
            return castToAnythingNullable(data.value)
        }

        suspend fun onCurrent(process: () -> Unit) {
            onCurrent(ExecuteCompanionOnCurrentClosure4(process))
        }

        suspend fun <Result> onDispatcher(dispatcher: CoroutineDispatcher, process: suspend (Signal<Result>) -> Unit): Result {
            val id = autoId.next()
            val chrono = ChronoCheck(LOG_TAG, "onDispatcher $id")
            chrono.add(ChronoCheck.INIT)
            val data = suspendCoroutine<ResultData> { cont ->
                val callback = ExecuteCompanionOnDispatcherDataSignalClosure1x1(chrono, cont)
                val signal = Signal<Result>(callback)
                chrono.add(ChronoCheck.THREAD_LAUNCH)
                // A fresh scope gets its own Job, so cancelling the caller does not cancel the
                // launched work.
                val coroutineScope = CoroutineScope(dispatcher)
                coroutineScope.launch(block = ExecuteCompanionOnDispatcherDataClosure1x1(chrono, process, signal, cont))
            }
            chrono.add(ChronoCheck.THREAD_RETURN)
            if (data.e != null) {
                throw data.e
            }
            return castToAnythingNullable(data.value)
        }

        suspend fun onDispatcher(dispatcher: CoroutineDispatcher, process: suspend () -> Unit) {
            onDispatcher(dispatcher, ExecuteCompanionOnDispatcherClosure4(process))
        }

        /**
         * Returns immediately. process and errorHandler are both handed to the launched closure.
         */
        fun launch(process: suspend () -> Unit, errorHandler: suspend (Exception) -> Unit) {
            val coroutineScope = CoroutineScope(Dispatchers.Default)
            coroutineScope.launch(block = ExecuteCompanionLaunchClosure3(process, errorHandler))
        }

        fun launch(process: suspend () -> Unit, toastHandler: ToastMessages.Handler) {
            // Errors are shown through defaultErrorHandler, which opens an error dialog on the
            // main dispatcher.
            Execute.launch(process) { e -> toastHandler.defaultErrorHandler(e) }
        }

        fun launch(process: suspend () -> Unit, logtag: String) {
            // Errors are only logged, as a full stack trace under the given tag.
            Execute.launch(process) { e -> Log.e(logtag, getStack(e)) }
        }

        suspend fun <Result> onMain(process: (Signal<Result>) -> Unit): Result {
            val id = autoId.next()
            val chrono = ChronoCheck(LOG_TAG, "onMain $id")
            chrono.add(ChronoCheck.INIT)
            val data = suspendCoroutine<ResultData> { cont ->
                val callback = ExecuteCompanionOnMainDataSignalClosure1x1(chrono, cont)
                val signal = Signal<Result>(callback)
                chrono.add(ChronoCheck.THREAD_LAUNCH)
                val coroutineScope = CoroutineScope(Dispatchers.Main)
                coroutineScope.launch(block = ExecuteCompanionOnMainDataClosure1x1(chrono, process, signal, cont))
            }
            chrono.add(ChronoCheck.THREAD_RETURN)
            if (data.e != null) {
                throw data.e
            }
            return castToAnythingNullable(data.value)
        }

        suspend fun onMain(process: () -> Unit) {
            onMain(ExecuteCompanionOnMainClosure4(process))
        }

        suspend fun <Result> onMainGet(process: () -> Result): Result {
            return onMain(ExecuteCompanionOnMainGetClosure2(process))
        }

        suspend fun todoDialog(toastHandler: ToastMessages.Handler, text: String) {
            onMain(ExecuteCompanionTodoDialogClosure2(toastHandler, text))
        }
    }
}

/**
 * Suspends until the lambda given to errorDialog calls signal.done(Unit). The caller therefore
 * resumes only after that lambda runs.
 */
suspend fun ToastMessages.Handler.defaultErrorHandler(e: Exception) {
    Execute.onMain { signal ->
        ToastMessages.errorDialog(this, e) {
            signal.done(Unit)
        }
    }
}
