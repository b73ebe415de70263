/*
 * Reversibly scrambles a byte array in five rounds, each rotating every byte's value and then
 * permuting all bits by the table in a CryptModifier. encrypt runs the rounds with mod[0] to
 * mod[4], and decrypt undoes them in reverse order, so both need the same modifier. The data's bit
 * count must match hash48's size, for example 6 bytes for 48 entries.
 */
package com.garrolor.lagerbase.common.lic.generator_

class Crypt6Bytes {
	
	companion object {
		
		/**
		 * Gives a non-negative remainder for a negative a, for example modulo(-3, 256) = 253.
		 */
		protected fun modulo( a: Int, b: Int )               = if ( a < 0 ) b - -a%b else a%b
		protected fun rotation( b: Byte, rot: Int )          = modulo( rot+b, 256 ).toByte()
		protected fun xor( a: Byte, b: Byte )                = ( a.toInt() xor b.toInt() ).toByte()
		protected fun setBit( x: Byte, pos: Int )            = ( x.toInt() or ( 1 shl pos ) ).toByte()
		/**
		 * True when bit pos is already set, since OR-ing it in then leaves x unchanged.
		 */
		protected fun getBit( x: Byte, pos: Int )            = x == ( 1 shl pos or x.toInt() ).toByte()
		
		protected fun toBitArray( a: ByteArray ): BooleanArray {
			val aBit = BooleanArray( a.size*8 )
			// Bit ib of byte ia lands at ia*8+ib, least significant bit first, and fromBitArray
			// reads the same order back.
			for ( ia in a.indices ) for ( ib in 0..7 ) {
				aBit[ia*8 + ib] = getBit( a[ia], ib )
				}
			return aBit
			}
		protected fun fromBitArray( a: BooleanArray ): ByteArray {
			val aByte = ByteArray( a.size/8 )
			for ( ib in aByte.indices ) {
				var zWord: Byte = 0
				for ( iw in 0..7 ) {
					if ( a[ib*8 + iw] ) zWord = setBit( zWord, iw )
					}
				aByte[ib] = zWord
				}
			return aByte
			}
		
		fun encrypt( data: ByteArray, cm: CryptModifier ) =
			en( en( en( en( en( data,
			  cm.mod[0], cm ),
			  cm.mod[1], cm ),
			  cm.mod[2], cm ),
			  cm.mod[3], cm ),
			  cm.mod[4], cm )
		
		fun decrypt( data: ByteArray, cm: CryptModifier ) =
			de( de( de( de( de( data,
			  cm.mod[4], cm ),
			  cm.mod[3], cm ),
			  cm.mod[2], cm ),
			  cm.mod[1], cm ),
			  cm.mod[0], cm )
		
		// rotates every byte, then moves every bit to the position given by hash48
		protected fun en( data: ByteArray, modifier: Int, cm: CryptModifier )
			: ByteArray {
			val in1: ByteArray = data.clone()
			val in2: ByteArray = in1.clone()
			
			for ( i in data.indices ) in1[i] = rotation( in2[i], 120 + modifier )
			
			val in3 = in1.clone()
			val in4 = toBitArray( in3 )
			val in5 = BooleanArray( in4.size )
			// Bit i moves to position hash48[(i + 3·modifier) mod bits], so the table must list
			// each bit position once.
			for ( i in in5.indices ) in5[cm.hash48[modulo( i + modifier*3, in5.size )].toInt()] = in4[i]
			return fromBitArray( in5 )
			}
		
		// reverses en: moves the bits back, then rotates every byte back
		protected fun de( data: ByteArray, modifier: Int, cm: CryptModifier )
			: ByteArray {
			val in1 = data.clone()
			val in2 = in1.clone()
			val in4 = toBitArray( in2 )
			val in3 = BooleanArray( in4.size )
			for ( i in in3.indices ) in3[i] = in4[cm.hash48[modulo( i + modifier*3, in3.size )].toInt()]
			val in5 = fromBitArray( in3 )
			
			val in6 = in5.clone()
			for ( i in data.indices ) in5[i] = rotation( in6[i], -120 - modifier )
			return in5
			}
		
		}
	
	
	}
