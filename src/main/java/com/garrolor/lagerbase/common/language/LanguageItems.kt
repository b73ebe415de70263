/*
 * Holds a file item and a default item; current reads LanguageManager.current, then returns
 * default.
 */
package com.garrolor.lagerbase.common.language

class LanguageItems(val file: LanguageItem, val default: LanguageItem) {
    val current: LanguageItem
        get() {
            LanguageManager.current
            return default
        }

}
