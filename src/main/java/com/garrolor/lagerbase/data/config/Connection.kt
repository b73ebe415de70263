/*
 * Holds the server connection settings, each under its own key in the preferences file passed as
 * fileId. Port and url get non-empty starting arguments, while identification and the credentials
 * start as empty strings.
 */
package com.garrolor.lagerbase.data.config

import com.garrolor.lagerbase.common.data.config.valuetypes.IntValue
import com.garrolor.lagerbase.common.data.config.valuetypes.StringValue
import com.garrolor.lagerbase.data.App

class Connection(private val fileId:String, val section:String) {

    private val p = App.languages.file.context.getSharedPreferences(fileId, 0)
    val port = IntValue(p, "port", 443)
    val url = StringValue(p, "url", "https://warehouse-service.example")
    val identification = StringValue(p, "identification", "")
    val username = StringValue(p, "username", "")
    val password = StringValue(p, "password", "")
}
