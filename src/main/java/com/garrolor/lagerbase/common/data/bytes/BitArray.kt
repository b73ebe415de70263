package com.garrolor.lagerbase.common.data.bytes

import kotlin.experimental.and
import kotlin.experimental.inv
import kotlin.experimental.or

/** converts ByteArrays to BooleanArrays and vice versa */
class BitArray {

    companion object {

        /** converts a ByteArray to a BooleanArray */
        fun toBitArray(a: ByteArray ) : BooleanArray {
            return BooleanArray(a.size * Byte.SIZE_BITS) { index ->
                val byteIndex = index / Byte.SIZE_BITS
                val bitIndex = index % Byte.SIZE_BITS
                // Bit index 0 is the most significant bit of the first byte, so the byte 0x80
                // becomes true followed by seven false.
                getBitFromLeft(a[byteIndex], bitIndex)
            }
        }

        /** converts a BooleanArray to a ByteArray */
        fun fromBitArray(a: BooleanArray ) : ByteArray {
            // Output length is a.size / 8 rounded down, so bits after the last full byte are
            // dropped: 12 bits give one byte.
            return ByteArray(a.size / Byte.SIZE_BITS) { indexTarget ->
                var result : Byte = 0
                for (indexSrcWithinTarget in 0 .. Byte.SIZE_BITS-1) {
                    val indexSrc = indexTarget * Byte.SIZE_BITS + indexSrcWithinTarget
                    if (a[indexSrc])
                        // Bits are placed leftmost first, the same order toBitArray reads them, so
                        // the two functions round-trip whole bytes.
                        result = setBitFromLeft(result, indexSrcWithinTarget)
                }
                result
            }
        }

        /**
         * gets the bit at the [indexFromLeft], leftmost bit ist bit no 0
         */
        fun getBitFromLeft(x: Byte, indexFromLeft: Int): Boolean = getBitFromRight(x, Byte.SIZE_BITS - 1 - indexFromLeft)

        /**
         * sets the bit at the [indexFromLeft] to [set] and returns the new Byte, leftmost bit ist bit no 0
         */
        fun setBitFromLeft(x: Byte, indexFromLeft: Int, set: Boolean = true): Byte = setBitFromRight(x, Byte.SIZE_BITS - 1 - indexFromLeft, set)

        /**
         * gets the bit at the [indexFromRight], rightmost bit ist bit no 0
         */
        fun getBitFromRight(x: Byte, indexFromRight: Int) : Boolean {
            // For index 7 the mask is 128, which toByte turns into -128; the check below still
            // works on the sign bit.
            val mask : Byte = (1).shl(indexFromRight).toByte()
            val ored = x or mask
            // The bit is set exactly when or-ing the mask leaves x unchanged.
            return x == ored
        }

        /**
         * sets the bit at the [indexFromRight] to [set] and returns the new Byte, rightmost bit ist bit no 0
         */
        fun setBitFromRight(x: Byte, indexFromRight: Int, set: Boolean = true) : Byte {
            val mask : Byte = (1).shl(indexFromRight).toByte()
            val ored = if (set) x or mask else x and mask.inv()
            return ored
        }

        /** pads [x] with leading false values up to [ysize] if it is shorter */
        fun inflateOnDemand(x: BooleanArray, ysize: Int): BooleanArray {
            if (x.size >= ysize) return x
            val r = BooleanArray(ysize) { false }
            // Copies x to the end of r, so the padding goes in front: a size 3 array inflated to 8
            // lands at indices 5 to 7.
            x.copyInto(r,ysize - x.size)
            return r
        }

        fun _simpleOperation(x: BooleanArray, y: BooleanArray, funBooleanOperation : (Boolean,Boolean) -> Boolean) : BooleanArray{
            val xexp = inflateOnDemand(x,y.size)
            // Only the shorter array is padded, so both end up with the larger size and are
            // right-aligned like numbers.
            val yexp = inflateOnDemand(y,x.size)
            // The result has the size of the longer input; every element of this copy is
            // overwritten below.
            val r = xexp.copyOf()
            xexp.indices.forEach {
                i -> r[i] = funBooleanOperation(xexp[i], yexp[i])
            }
            return r
        }

        /**
         * bitwise AND on two arrays. If the arrays are of different size, the smaller will be inflated.
         * @return the new BooleanArray
         */
        fun and(x: BooleanArray, y :BooleanArray) : BooleanArray {
            return _simpleOperation( x, y) {
                _x, _y ->   _x && _y
            }
        }

        /**
         * bitwise OR on two arrays. If the arrays are of different size, the smaller will be inflated.
         * @return the new BooleanArray
         */
        fun or(x: BooleanArray, y :BooleanArray) : BooleanArray {
            return _simpleOperation( x, y) {
                    _x, _y ->   _x || _y
            }
        }

        /**
         * bitwise XOR on two arrays. If the arrays are of different size, the smaller will be inflated.
         * @return the new BooleanArray
         */
        fun xor(x: BooleanArray, y :BooleanArray) : BooleanArray {
            return _simpleOperation( x, y) {
                    _x, _y ->   (_x && !_y || !_x && _y )
            }
        }

        /** renders the bits as '1'/'0', separated after every 4 and 8 bits */
        fun toDisplay(x: BooleanArray, octetSpacer: String=".", byteSpacer: String=" | "): String {
            val sb = StringBuilder()
            x.indices.forEach { index ->
                sb.append( if (x[index]) '1' else '0' )
                // Index 7 of each group gets byteSpacer and index 3 gets octetSpacer, and nothing
                // follows the last bit: 12 bits render as "1010.1100 | 0001".
                if ( index%8 == 7) {
                    if ( index < x.size - 1)
                        sb.append( byteSpacer )
                }
                else {
                    if ( index%4 == 3) {
                        if ( index < x.size - 1)
                            sb.append( octetSpacer )
                    }
                }
            }
            return sb.toString()
        }

        /** parses the '1' and '0' characters of [text], ignoring all others */
        fun fromDisplay(text: String): BooleanArray {
            val sb = StringBuilder(text.length)
            text.forEach {
                if (it == '1') sb.append(it) else if (it == '0') sb.append(it)
            }
            val cleanedText = sb.toString()
            // Every character other than '1' and '0' was dropped above, so toDisplay output with
            // the default spacers parses back to the same bits.
            return BooleanArray(cleanedText.length) { index -> if (cleanedText[index] == '1') true else if(cleanedText[index] == '0') false else false}
        }


    }
}
