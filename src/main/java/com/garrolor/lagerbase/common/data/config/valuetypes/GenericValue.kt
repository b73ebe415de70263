/*
 * Setting of any type T kept as a string, using the supplied converter in both directions.
 */
package com.garrolor.lagerbase.common.data.config.valuetypes

import android.content.SharedPreferences

import com.garrolor.lagerbase.common.data.TypeConverterInterface

open class GenericValue<T>(preferences: SharedPreferences, key: String, open val converter: TypeConverterInterface<T, String>, defaultValue: T) :
    BaseType<T>(preferences, key, defaultValue) {
    protected override fun _readPreference(preferences: SharedPreferences, key: String, defaultValue: T): T? {
        // A missing key returns the converted default, which converts back; a null from getString
        // returns null early, and BaseType.value then uses defaultValue.
        return converter.toSelf( preferences.getString(key,converter.toForeign(defaultValue)) ?: return null )
    }

    override fun _writePreference(editor: SharedPreferences.Editor, key: String, newValue: T?) {
        when (newValue) {
            null -> editor.remove(key)
            else -> editor.putString(key,converter.toForeign(newValue))
        }
    }
}
