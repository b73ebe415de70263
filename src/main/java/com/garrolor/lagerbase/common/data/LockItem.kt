package com.garrolor.lagerbase.common.data

// an entry of a LockList; equality is identity, so equal names never collide
class LockItem(val description: String, val tag: Any? = null, includeHash: Boolean = true) {
    val name: String =
        if (includeHash) "$description#${Integer.toHexString(System.identityHashCode(this))}"
        else description

    @Volatile
    var isLocked: Boolean = true
}
