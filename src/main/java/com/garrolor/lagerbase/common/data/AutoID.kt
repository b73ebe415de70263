package com.garrolor.lagerbase.common.data

import java.util.concurrent.atomic.AtomicLong

// thread-safe running number, starting at 1
class AutoID {
    private val last = AtomicLong(0)

    fun next(): Long = last.incrementAndGet()
}
