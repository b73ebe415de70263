/*
 * String setting stored directly in SharedPreferences, with a helper that queues an EditText's
 * text in a ConfigTransaction.
 */
package com.garrolor.lagerbase.common.data.config.valuetypes

import android.content.SharedPreferences
import android.widget.EditText

import com.garrolor.lagerbase.common.data.config.ConfigTransaction

class StringValue(preferences: SharedPreferences, key: String, defaultValue: String="") : BaseType<String>(preferences, key, defaultValue) {
    protected override fun _readPreference(preferences: SharedPreferences, key: String, defaultValue: String): String? {
        // getString is given defaultValue, so an absent key reads back as the default.
        return preferences.getString(key, defaultValue)
    }
    protected override fun _writePreference(editor: SharedPreferences.Editor, key: String, newValue: String?) {
        when (newValue) {
            null -> editor.remove(key)
            else -> editor.putString(key,newValue)
        }
    }

    fun addToTransaction(transaction: ConfigTransaction, edit: EditText, useDefaultWhenEmpty:Boolean = true) {
        val s = edit.text.toString()
        // Empty input is stored as null so the key is removed and the default applies
        val value: String? = if (useDefaultWhenEmpty and s.isEmpty()) null else s
        transaction.add(this, value )
    }
}
