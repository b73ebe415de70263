package com.garrolor.lagerbase.common.extensions

import androidx.navigation.NavController

// true when the destination is on the back stack
fun NavController.contains(destId: Int): Boolean =
    try {
        getBackStackEntry(destId)
        true
    } catch (e: IllegalArgumentException) {
        false
    }

// true when the destination is the current one; orEmpty also accepts no current destination
fun NavController.currentIs(destId: Int, orEmpty: Boolean = false): Boolean {
    val current = currentDestination ?: return orEmpty
    return current.id == destId
}
