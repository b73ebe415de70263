/*
 * Base for a typed SharedPreferences setting. Subclasses supply the typed read and write, while
 * value, set, readSetting and writeSetting move values between storage and UI items. Values queued
 * by writeSetting are only stored when the ConfigTransaction is committed.
 */
package com.garrolor.lagerbase.common.data.config.valuetypes

import android.content.SharedPreferences

import com.garrolor.lagerbase.common.data.config.ConfigTransaction
import com.garrolor.lagerbase.common.ui.ReadSettingInterface
import com.garrolor.lagerbase.common.ui.WriteSettingInterface

abstract class BaseType<T>(val preferences: SharedPreferences, val key: String, val defaultValue: T) {
    protected abstract fun _readPreference(preferences: SharedPreferences, key: String, defaultValue: T):T?
    protected abstract fun _writePreference(editor: SharedPreferences.Editor, key: String, newValue: T?)
    /**
     * Read afresh on every access, so it reflects the latest set; a null read yields defaultValue.
     */
    val value: T
        get() = _readPreference(preferences, key, defaultValue) ?: defaultValue

    // A null value removes the key, so later reads fall back to the default
    fun set(newValue: T?) {
        preferences.edit().let {
            _writePreference(it, key, newValue)
            it.apply()
        }
    }

    fun readSetting(item: ReadSettingInterface<T>) {
        item.read(defaultValue, value)
    }

    fun writeSetting(transaction: ConfigTransaction, item: WriteSettingInterface<T>) {
        transaction.add(this, item.write(defaultValue));
    }
}
