/*
 * A generic contract whose write takes a default and returns a Value.
 */
package com.garrolor.lagerbase.common.ui

interface WriteSettingInterface<Value> {
    fun write(defaultValue: Value): Value

}
