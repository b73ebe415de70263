/*
 * A challenge of three integers that travels as text like "3#4#5", with an expected answer x to
 * check a reply against.
 */
package com.garrolor.lagerbase.common.lic.dis

data class DisKey(
  val a: Int,
  val b: Int,
  val c: Int,
  ) {
	/**
	 * Equals (a+b)² + 3c + 29, so a=3, b=4, c=5 gives 49 + 15 + 29 = 93.
	 */
	val x get() = a*a + 2*a*b + b*b + (3*c + 29)
	
	fun asText() = "$a#$b#$c"
	fun isValid( targetX: String ) = x.toString() == targetX
	fun isValid( targetX: Int   ) = x == targetX
	
	companion object {
		fun createRandom() =
			DisKey(
			  a = (3..500).random(),
			  b = (3..500).random(),
			  c = (3..500).random(),
			  )
		
		fun fromText( text: String ): DisKey {
			try {
				val par = text.split( "#" )
				return DisKey(
				  a = par[0].toInt(),
				  b = par[1].toInt(),
				  c = par[2].toInt(),
				  )
				} catch ( e: Exception ) {
				throw IllegalArgumentException( "DisKey parsing failed." )
				}
			}
		}
	}
