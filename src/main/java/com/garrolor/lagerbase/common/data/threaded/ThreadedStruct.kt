/*
 * Holds one value behind the instance's monitor: each plain get or set is atomic, setActual runs a
 * read-modify-write as a single step and reports both values, and lockOperation lets a caller act
 * on the current value while other threads wait.
 */
package com.garrolor.lagerbase.common.data.threaded

class ThreadedStruct<T>(initValue: T) {
    var actual: T = initValue
        get() = synchronized(this) { field }
        set(newValue: T) = synchronized(this) { field = newValue }

    class SetResult<T>(val oldValue: T, val newValue: T)

    fun setActual(funNewValue: (T) -> T): SetResult<T> {
        synchronized(this) {
            val oldValue: T = this.actual
            // The transform runs while holding the lock, so every other access to this instance
            // waits until it returns.
            val newValue: T = funNewValue(oldValue)
            this.actual = newValue
            return SetResult(oldValue = oldValue, newValue = newValue)
        }
    }

    fun lockOperation(funValue: (T) -> Unit) {
        synchronized(this) { funValue(this.actual) }
    }

    init {
        synchronized(this) {
            this.actual = initValue
        }
    }
}
