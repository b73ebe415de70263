package com.garrolor.lagerbase.common.extensions

// text of a value for a display field; the receiver is the displaying owner
fun Any?.toDisplay(value: String?): String = value ?: ""

@JvmName("toDisplay2")
fun toDisplay(owner: Any?, value: String?): String = owner.toDisplay(value)
