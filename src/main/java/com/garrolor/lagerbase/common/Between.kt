/*
 * Holds an inclusive range and checks or clamps values against it, either through the stored
 * bounds or through static helpers.
 */
package com.garrolor.lagerbase.common

class Between<T : Comparable<T>>(val min: T, val max: T)
{
    companion object
    {
        // fromSize(5) gives 0..4, the valid indices for five elements. A size of 0 gives 0..-1,
        // which contains no value.
        fun fromSize(size: Int) = Between<Int>(0, size - 1)
        fun fromSize(size: Long) = Between<Long>(0, size - 1)

        // Both bounds are inclusive, and `and` evaluates both comparisons.
        fun <T : Comparable<T>> isIn(value: T, min: T, max: T) = (min <= value) and (value <= max)

        fun <T : Comparable<T>> isOut(value: T, min: T, max: T) = !isIn(value, min, max)

        // Clamps the value, so apply(12, 0, 9) returns 9 and apply(-3, 0, 9) returns 0.
        fun <T : Comparable<T>> apply(value: T, min: T, max: T): T
        {
            if (value < min) return min
            if (value > max) return max
            return value
        }

    }

    fun isIn(value: T) = isIn(value, min, max)
    infix fun isOut(value: T) = isOut(value, min, max)
    fun apply(value: T) = apply(value, min, max)
}
