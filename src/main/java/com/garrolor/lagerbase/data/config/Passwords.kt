/*
 * Holds the quit, settings and inventory passwords in the section's preferences file. Each is
 * created with the same five-character starting argument.
 */
package com.garrolor.lagerbase.data.config

import com.garrolor.lagerbase.common.data.config.valuetypes.StringValue
import com.garrolor.lagerbase.data.App

class Passwords(private val fileId:String, val section:String) {
    private val p = App.languages.file.context.getSharedPreferences(fileId, 0)
    val quit = StringValue(p, "quit", "00000")
    val settings = StringValue(p, "settings", "00000")
    val inventory = StringValue(p, "inventory", "00000")
}
