package com.garrolor.lagerbase.common.ui

/**
 * Interface for reading settings.
 */
interface ReadSettingInterface<Value> {
    /**
     * Called to read a setting.
     */
    fun read(defaultValue: Value, value: Value)
}
