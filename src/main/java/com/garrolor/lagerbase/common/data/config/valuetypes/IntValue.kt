/*
 * Int setting stored as a native SharedPreferences int. It has a decimal string converter and a
 * helper that queues an EditText's number in a ConfigTransaction.
 */
package com.garrolor.lagerbase.common.data.config.valuetypes

import android.content.SharedPreferences
import android.widget.EditText

import com.garrolor.lagerbase.common.data.TypeConverterInterface
import com.garrolor.lagerbase.common.data.config.ConfigTransaction

class IntValue(preferences: SharedPreferences, key: String, defaultValue: Int=0) : BaseType<Int>(preferences, key, defaultValue) {
    protected override fun _readPreference(preferences: SharedPreferences, key: String, defaultValue: Int): Int? {
        return preferences.getInt(key,defaultValue);
    }
    protected override fun _writePreference(editor: SharedPreferences.Editor, key: String, newValue: Int?) {
        when (newValue) {
            null -> editor.remove(key)
            else -> editor.putInt(key, newValue)
        }
    }

    val converter:TypeConverterInterface<Int,String> = object :TypeConverterInterface<Int,String>{
        override fun toForeign(self: Int): String {
            return self.toString()
        }

        override fun toSelf(foreign: String): Int {
            // toInt throws NumberFormatException on text that is not a valid Int, such as "" or
            // "12a".
            return foreign.toInt()
        }
    }

    fun addToTransaction(transaction: ConfigTransaction, edit: EditText) {
        val value = edit.text.toString()
        // Empty text and unparsable text both become null, which removes the key: "42" queues 42,
        // while "" or "4x2" fall back to the default.
        transaction.add(this, if (value.isNotEmpty()) value.toIntOrNull() else null )
    }
}
