/*
 * Decides once, at construction, whether to exchange two values. It keeps the originals in a and b
 * and the result in newA, newB and swapped.
 */
package com.garrolor.lagerbase.common

// doSwap decides whether a and b are exchanged
class Swap<T>(val a: T, val b: T, val doSwap: (T, T) -> Boolean = { _, _ -> true })
{
    private var _newA: T? = null
    private var _newB: T? = null
    private var _swapped: Boolean = false

    val newA: T get() = _newA!!
    val newB: T get() = _newB!!
    val swapped get() = _swapped

    init
    {
        // For example, Swap(5, 3) { x, y -> x > y } gives newA 3, newB 5 and swapped true. Without
        // a predicate, the pair is always exchanged.
        if (doSwap(a, b))
        {
            _newA = b
            _newB = a
            _swapped = true
        }
        else
        {
            _newA = a
            _newB = b
        }
    }
}
