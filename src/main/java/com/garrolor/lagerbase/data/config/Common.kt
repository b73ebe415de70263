/*
 * Reads the general display settings from a SharedPreferences file named by fileId and exposes
 * each setting as a typed value bound to that file.
 */
package com.garrolor.lagerbase.data.config

import com.garrolor.lagerbase.common.data.config.valuetypes.BooleanValue
import com.garrolor.lagerbase.common.data.config.valuetypes.IntValue
import com.garrolor.lagerbase.common.data.config.valuetypes.StringValue
import com.garrolor.lagerbase.data.App

class Common(private val fileId:String, val section:String) {
    /**
     * The file is opened while the object is being built, so App.languages.file.context must
     * already be available at that point.
     */
    private val p = App.languages.file.context.getSharedPreferences(fileId, 0)

    val useKeyboardbutton = BooleanValue(p, "useKeyboardbutton", true)
    val useSoftscanbutton = BooleanValue(p, "useSoftscanbutton", true)
    val customFieldName1 = StringValue(p, "customFieldName1", "")
    val customFieldName2 = StringValue(p, "customFieldName2", "")
    val customFieldInfo1 = IntValue(p, "customFieldInfo1", 1)
    val customFieldInfo2 = IntValue(p, "customFieldInfo2", 2)
    val showFielddescriptions = BooleanValue(p, "showFielddescriptions", true)

    companion object {
        const val FIELD_DISABLED = -1
    }
}
