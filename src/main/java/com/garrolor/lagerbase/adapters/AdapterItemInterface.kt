/*
 * Contract for items whose visibility can be read and switched.
 */
package com.garrolor.lagerbase.adapters

interface AdapterItemInterface {
    fun isVisible(): Boolean
    fun setVisible(visible:Boolean)
}
