package com.garrolor.lagerbase.common.data.bytes

import kotlin.experimental.and
import kotlin.experimental.or
import kotlin.experimental.xor

class BytesOperations {
    companion object {

        /**
         * Create a copy that is expanded if [ysize] > x.size; else not expanded.
         * Expanded meaning it is filled with leading 0s.
         */
        fun inflateOnDemand(x: ByteArray, ysize: Int): ByteArray {
            // When x is already at least ysize long, x itself is returned, not a copy, so callers
            // must not write into the result.
            if (x.size >= ysize) {
                return x
            } else {
                val ret = ByteArray(ysize)
                for (i in ret.indices)
                    ret[i] = 0
                // Bytes land at the right end: x of size 2 with ysize 4 gives offset 2, so [0x12,
                // 0x34] becomes [0, 0, 0x12, 0x34].
                val offset = ysize - x.size
                x.copyInto(ret, offset)
                return ret
            }
        }

        /**
         * Pads the shorter operand with leading zeros so both align at their last byte; the result
         * is as long as the longer input. E.g. [0x01] or [0xFF, 0x02] gives [0xFF, 0x03]. Two
         * empty inputs give an empty result.
         */
        fun _simpleOperation(
            x: ByteArray,
            y: ByteArray,
            funByteOperation: (Byte, Byte) -> Byte
        ): ByteArray {
            val xs = inflateOnDemand(x, y.size)
            val ys = inflateOnDemand(y, x.size)
            // Copy needed because xs may be the caller's x itself; writing into it would change
            // the input.
            val ret = xs.copyOf()
            for (i in xs.indices)
                ret[i] = funByteOperation(xs[i], ys[i])
            return ret
        }

        /**
         * Operation 'and' x and y bitwise.
         */
        fun and(x: ByteArray, y: ByteArray): ByteArray {
            return _simpleOperation(x, y) { a, b -> (a and b).toByte() }
        }

        /**
         * Operation 'or' x and y bitwise.
         */
        fun or(x: ByteArray, y: ByteArray): ByteArray {
            return _simpleOperation(x, y) { a, b -> (a or b).toByte() }
        }

        /**
         * Operation 'exclusive or' x and y bitwise.
         */
        fun xor(x: ByteArray, y: ByteArray): ByteArray {
            return _simpleOperation(x, y) { a, b -> (a xor b).toByte() }
        }

        /**
         * Operation 'shift right' bitwise (BitArray-like).
         * @param bitCount Number of bits to shift to the right.
         */
        fun shr(x: ByteArray, bitCount: Int): ByteArray {
            return sh(x, bitCount, OutOfRange.SetTo0)
        }


        /**
         * Operation 'shift left' bitwise (BitArray-like).
         * @param bitCount Number of bits to shift to the left.
         */
        fun shl(x: ByteArray, bitCount: Int): ByteArray {
            return sh(x, -bitCount, OutOfRange.SetTo0)
        }

        enum class OutOfRange {
            KeepOld,
            SetTo0,
            SetTo1,
            Rotate
        }

        /**
         * Operation 'shift bitwise' (BitArray-like).
         * @param bitCount Number of bits to shift. Value>0 means shift right, Value<0 means shift left.
         */
        fun sh(x: ByteArray, bitCount: Int, outOfRange: OutOfRange): ByteArray {
            val xBits = BitArray.toBitArray(x)
            val retBits = BooleanArray(xBits.size)
            // Result bit currentIx takes source bit currentIx - bitCount; positions whose source
            // lies outside the array are filled per outOfRange. The bit count never changes.
            when (outOfRange) {
                BytesOperations.Companion.OutOfRange.KeepOld -> {
                    for (currentIx in retBits.indices) {
                        val oldIx = currentIx - bitCount
                        if (oldIx in xBits.indices)
                            retBits[currentIx] = xBits[oldIx]
                        else
                            retBits[currentIx] = xBits[currentIx] //old value
                    }
                }

                // Any bitCount whose magnitude reaches the bit length clears every bit.
                BytesOperations.Companion.OutOfRange.SetTo0 -> {
                    for (currentIx in retBits.indices) {
                        val oldIx = currentIx - bitCount
                        if (oldIx in xBits.indices)
                            retBits[currentIx] = xBits[oldIx]
                        else
                            retBits[currentIx] = false //0-bit
                    }
                }

                BytesOperations.Companion.OutOfRange.SetTo1 -> {
                    for (currentIx in retBits.indices) {
                        val oldIx = currentIx - bitCount
                        if (oldIx in xBits.indices)
                            retBits[currentIx] = xBits[oldIx]
                        else
                            retBits[currentIx] = true //1-bit
                    }
                }

                // Double modulo keeps the wrapped index non-negative for any bitCount: with 8
                // bits, oldIx -3 maps to 5 and oldIx 10 maps to 2.
                BytesOperations.Companion.OutOfRange.Rotate -> {
                    for (currentIx in retBits.indices) {
                        val oldIx = currentIx - bitCount
                        if (oldIx in xBits.indices)
                            retBits[currentIx] = xBits[oldIx]
                        else
                            retBits[currentIx] = xBits[((oldIx % xBits.size) + xBits.size) % xBits.size] //wrapped bit
                    }
                }
            }
            return BitArray.fromBitArray(retBits)
        }

        /**
         * Check, if the source matches the expression in toFind at index.
         */
        fun isMatch(
            source: ByteArray,
            toFind: ByteArray,
            index: Int = 0,
        ): Boolean {
            // Rejects windows that would run past source, so the loop never indexes out of range.
            // An empty toFind matches at any index from 0 to source.size.
            if (index < 0 || source.size < index + toFind.size)
                return false
            for (i in toFind.indices) {
                if (source[i + index] != toFind[i])
                    return false
            }
            return true
        }


        /**
         * Joins a list of byte arrays.
         */
        fun join(source: List<ByteArray>): ByteArray {
            // Empty arrays add nothing; an empty list yields an empty array.
            val size = source.sumOf { it.size }
            val ret = ByteArray(size)
            var index = 0
            source.forEach {
                if (it.size == 0) return@forEach
                it.copyInto(ret, index)
                index += it.size
            }
            return ret
        }
    }
}
