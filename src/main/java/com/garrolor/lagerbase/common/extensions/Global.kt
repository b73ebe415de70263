/*
 * Offers general helpers: conditional selectors, null tests, unchecked casts, null branching, a
 * non-negative modulo, lazy get-or-create, and two launchers that run work through Execute and
 * finish through Execute.onMain. The contracts tell the compiler that each lambda runs in place
 * and at most once.
 */
package com.garrolor.lagerbase.common.extensions

import com.garrolor.lagerbase.data.Execute

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

import kotlinx.coroutines.delay

@OptIn(ExperimentalContracts::class)
inline fun <reified T> iif(condition: Boolean, primaryResult: () -> T, secondaryResult: () -> T): T {
    contract {
        callsInPlace(primaryResult, kotlin.contracts.InvocationKind.AT_MOST_ONCE)
        callsInPlace(secondaryResult, kotlin.contracts.InvocationKind.AT_MOST_ONCE)
    }

    // Only the chosen lambda runs, so the other branch has no side effects.
    return if (condition) {
        primaryResult()
    } else {
        secondaryResult()
    }
}

/**
 * Both arguments are evaluated by the caller before this runs, so any side effects of the unused
 * branch still happen.
 */
fun <T> iif(condition: Boolean, primaryResult: T, secondaryResult: T): T {
    return if (condition) primaryResult else secondaryResult
}

val Any?.isNull: Boolean get() = this === null
val Any?.be: Boolean get() = this !== null

/**
 * T is erased, so this cast checks nothing here; a mismatch shows up as a ClassCastException where
 * the caller uses the result.
 */
fun <T> castToAnything(obj: Any): T {
    return obj as T
}

fun <T> castToAnythingNullable(obj: Any?): T {
    return obj as T
}

@OptIn(ExperimentalContracts::class)
inline fun <Source : Any, reified Target : Any?> Source?.ifSet(
    setResult: (Source) -> Target,
    nullResult: () -> Target
): Target {
    contract {
        callsInPlace(setResult, kotlin.contracts.InvocationKind.AT_MOST_ONCE)
        callsInPlace(nullResult, kotlin.contracts.InvocationKind.AT_MOST_ONCE)
    }

    return if (this == null) nullResult()
    else setResult(this)
}

@JvmName("ifSet3")
inline fun <Source : Any, reified Target : Any?> ifSet(value: Source?, setResult: (Source) -> Target, nullResult: () -> Target): Target = value.ifSet(setResult, nullResult)

infix fun Int.modulo(y: Int): Int {
    // A negative value is shifted into range first, for example -7 modulo 3 gives 3 - 1 = 2 and
    // then 2 rem 3 = 2, while -6 gives 3, which the final rem turns into 0.
    val xm = if (this < 0) y - (-this).rem(y) else this
    return xm.rem(y)
}

@OptIn(ExperimentalContracts::class)
inline fun <reified T : Any> getOrCreate(
    getIt: () -> T?,
    setIt: (T) -> Unit,
    createIt: () -> T,
): T {
    contract {
        callsInPlace(getIt, kotlin.contracts.InvocationKind.AT_MOST_ONCE)
        callsInPlace(setIt, kotlin.contracts.InvocationKind.AT_MOST_ONCE)
        callsInPlace(createIt, kotlin.contracts.InvocationKind.AT_MOST_ONCE)
    }

    // createIt and setIt run only when getIt yields null; an existing value is returned without
    // calling setIt.
    return getIt() ?: createIt().also { setIt(it) }
}

@JvmOverloads
inline fun parallelize(delayMillis: Long = 0, crossinline action: () -> Unit) {
    Execute.launch({
        // A delay of zero or less skips the wait entirely.
        if (delayMillis > 0) {
            delay(delayMillis)
        }

        Execute.onMain { action() }
    }, "Global")
}

inline fun inSequence(
    crossinline processAction: suspend () -> Unit,
    crossinline doneAction: () -> Unit
) {
    Execute.launch({
        // processAction is awaited inside the launched block, so doneAction runs only after it
        // returns normally, and not at all if it throws.
        processAction()

        Execute.onMain { doneAction() }
    }, "Global")
}
