/*
 * Stores the license key and its parity value in their own preferences file.
 */
package com.garrolor.lagerbase.data.config

import com.garrolor.lagerbase.common.data.config.ConfigTransaction
import com.garrolor.lagerbase.common.data.config.valuetypes.StringValue
import com.garrolor.lagerbase.data.App

class License(private val fileId:String, val section:String) {

    private val p = App.languages.file.context.getSharedPreferences(fileId, 0)
    val key = StringValue(p, "key")
    val keyParity64 = StringValue(p, "keyParity64")

    /**
     * Clears both values through one transaction, so both are written as empty strings by the same
     * commit call.
     */
    fun reset() {
        val transaction = ConfigTransaction()
        transaction.add(key, "")
        transaction.add(keyParity64, "")
        transaction.commit()
    }
}
