package com.garrolor.kruse1120.common.data

/**
 * Both operands are typed Self, so mismatched types fail to compile.
 */
interface TypeEqualsInterface<Self>
{
	/**
	 * Type Safe variant of the equals function.
	 */
	fun isEqual(x: Self, y: Self): Boolean
}
