package com.garrolor.lagerbase.common.ui

interface WindowHandlerInterface {
    fun getWindowHandler(): WindowHandler
}
