/*
 * Pairs the bit-permutation table with the round modifiers, and rejects a table that misses any
 * index below its size.
 */
package com.garrolor.lagerbase.common.lic.generator_

class CryptModifier(
  val hash48: ByteArray,
  val mod: IntArray
  ) {
	
	init {
		for ( n in hash48.indices ) {
			if ( !hash48.contains( n.toByte() ) )
				throw IllegalArgumentException( "hash48 element $n missed" )
			}
	}
	
}
