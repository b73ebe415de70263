/*
 * Collects byte arrays written from any thread and hands them to a reader as one joined array,
 * with every access guarded by the instance's monitor. write copies each non-empty input and
 * appends it to a pending list, and readAll drains that whole list at once. While blockRead is
 * set, reads return an empty BlockedRead result and leave the pending data queued. The retrying
 * overload polls a bounded number of times while reads are blocked, and clear resets both the flag
 * and the pending data.
 */
package com.garrolor.lagerbase.common.data.threaded

import com.garrolor.lagerbase.common.data.bytes.BytesCv
import com.garrolor.lagerbase.common.data.bytes.BytesOperations

class ThreadedBuffer() {
    enum class State {
        BlockedRead,
        NoData,
        HasData,
    }

    var blockRead: Boolean = false
        get() = synchronized(this) { field }
        set(newValue: Boolean) = synchronized(this) { field = newValue }

    private var _list: MutableList<ByteArray> = mutableListOf()
        get() = synchronized(this) { field }

    fun write(buf: ByteArray) {
        if (buf.size == 0) {
            return
        }

        // The copy keeps later changes the caller makes to its own array out of the queued data.
        val newBuf: ByteArray = buf.copyOf(buf.size)

        synchronized(this) {
            _list.add(newBuf)
        }
    }

    class ReadReturn(val state: State, val buf: ByteArray) {
        val text: String get() = BytesCv.toString(this.buf)
    }

    /**
     * With retrysOnBlocking = 2 at most three reads happen; a NoData or HasData result ends the
     * loop at once, and zero or a negative count gives a single read.
     */
    fun readAll(retrysOnBlocking: Int): ReadReturn {
        var retry: Int = retrysOnBlocking
        var res = readAll()

        while (res.state == State.BlockedRead && retry > 0) {
            Thread.sleep(0)
            retry -= 1
            res = readAll()
        }

        return res
    }

    fun readAll(): ReadReturn {
        val ret: ByteArray
        val state: State

        synchronized(this) {
            when {
                // The block flag is checked first, so queued data stays untouched while blocked
                // even when some is present.
                this.blockRead -> {
                    ret = ByteArray(0)
                    state = State.BlockedRead
                }

                _list.size < 1 -> {
                    ret = ByteArray(0)
                    state = State.NoData
                }

                else -> {
                    // Joining and clearing share one lock with write, so a concurrent write ends
                    // up either in this result or in the next read.
                    ret = BytesOperations.join(this._list.toList())
                    _list.clear()
                    state = State.HasData
                }
            }
        }

        return ReadReturn(
            state = state,
            buf = ret
        )
    }

    /**
     * This ignores blockRead, so it can be true while readAll still answers BlockedRead.
     */
    val hasData: Boolean get() = synchronized(this) { _list.size > 0 }

    fun clear() {
        synchronized(this) {
            this.blockRead = false
            this._list.clear()
        }
    }

    init {
    }
}
