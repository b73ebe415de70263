/*
 * Maps between column positions and column names of a cursor result, with a throwing and a
 * fallback variant for each direction of lookup; the companion names the two columns that the
 * device-id query reads.
 */
package com.garrolor.lagerbase.common.lic.dis

import com.garrolor.lagerbase.common.Between

class DisColumns(
  val names: List<String>
  ) {
	
	companion object {
		const val ID     = "id"
		const val ANSWER = "answer"
		val allNames = listOf(ID, ANSWER)
	}
	
	/**
	 * Built on first use from names.size, and every index check in this class goes through it.
	 */
	val between: Between<Int> by lazy { Between.fromSize(names.size) }
	
	fun nameOfOrThrow( index: Int ): String {
		throwIfOut( index )
		return names[index]
	}
	fun nameOf( index: Int, notFound: String = "" ) =
		if ( between isOut index ) {
			notFound
			} else {
			names[index]
			}
	fun indexOfOrThrow( name: String? ): Int {
		if ( name == null ) throw IndexOutOfBoundsException()
		val index = names.indexOf( name )
		if ( index == -1 ) throw IndexOutOfBoundsException()
		return index
	}
	fun indexOf( name: String?, notFound: Int = -1 ): Int {
		if ( name == null ) return notFound
		val index = names.indexOf( name )
		if ( index == -1 ) return notFound
		return index
	}
	fun throwIfOut( index: Int ) {
		if ( between isOut index ) throw IndexOutOfBoundsException()
	}
	
	}
