package com.garrolor.lagerbase.common.extensions

// compares trimmed and case-insensitive; the receiver's text is its toString()
fun Any?.isSameText(other: String?): Boolean = isSameText(this?.toString(), other)

fun isSameText(a: String?, b: String?): Boolean {
    if (a == null || b == null) return a == b
    return a.trim().equals(b.trim(), ignoreCase = true)
}

// label text as a name inside messages, e.g. "Article number:" -> "Article number"
fun String.toLabelName(): String = this.trim().trimEnd(':').trimEnd()
