/*
 * Boolean setting stored as a native SharedPreferences boolean. It has a converter to a "1"/"0"
 * string form and a helper that queues a switch's checked state in a ConfigTransaction.
 */
package com.garrolor.lagerbase.common.data.config.valuetypes

import android.content.SharedPreferences

import androidx.appcompat.widget.SwitchCompat

import com.garrolor.lagerbase.common.data.TypeConverterInterface
import com.garrolor.lagerbase.common.data.config.ConfigTransaction
import com.garrolor.lagerbase.common.extensions.iif

class BooleanValue(preferences: SharedPreferences, key: String, defaultValue: Boolean=false) : BaseType<Boolean>(preferences, key, defaultValue) {
    protected override fun _readPreference(preferences: SharedPreferences, key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key,defaultValue)
    }
    protected override fun _writePreference(editor: SharedPreferences.Editor, key: String, newValue: Boolean?) {
        when (newValue) {
            null -> editor.remove(key)
            else -> editor.putBoolean(key, newValue)
        }
    }

    val converter: TypeConverterInterface<Boolean,String> = object :TypeConverterInterface<Boolean,String>{
        override fun toForeign(self: Boolean): String {
            return iif( self,"1","0")
        }

        // Only the exact text "1" maps to true; "true", "" or any other string gives false.
        override fun toSelf(foreign: String): Boolean {
            return foreign == "1"
        }
    }
    fun addToTransaction(transaction: ConfigTransaction, switch: SwitchCompat) {
        // isChecked is never null, so on commit the key is written rather than removed.
        transaction.add(this, switch.isChecked)
    }
}
