/*
 * Calls funReturn only when showAsInfo is true; otherwise invoking does nothing.
 */
package com.garrolor.lagerbase.activities.common

class ToastMessagesCompanion_infoClosure3(private val showAsInfo: Boolean, private val funReturn: () -> Unit) : () -> Unit {
    override fun invoke() {
        if (showAsInfo) funReturn()
    }
}
