/*
 * Lets App find the current activity's WindowHandler by casting to this interface.
 */
package com.garrolor.lagerbase.common.ui

interface WindowHandlerInterface {
    val windowHandler: WindowHandler
}
