/*
 * Wraps a text source whose string is produced anew on every read, so resource texts follow the
 * language currently selected through Globals; isEmpty and isNotEmpty read the text again each
 * time they are called.
 */
package com.garrolor.lagerbase.common.data

import com.garrolor.lagerbase.common.extensions.Globals

// a text that is worked out each time it is read (e.g. in the current language)
class Dyntext(val source: Source, private val method: Method) {
    enum class Source {
        None, Resource, Text, Combined
    }

    interface Method {
        fun text(): String
    }

    fun text(): String = method.text()

    fun isEmpty(): Boolean = text().isBlank()

    fun isNotEmpty(): Boolean = !isEmpty()

    companion object {
        val none = Dyntext(Source.None, object : Method {
            override fun text(): String = ""
        })

        fun of(resId: Int): Dyntext = Dyntext(Source.Resource, object : Method {
            override fun text(): String = Globals.getString(resId)
        })

        // A null text reads as an empty string, so of(null) is empty.
        fun of(text: String?): Dyntext = Dyntext(Source.Text, object : Method {
            override fun text(): String = text ?: ""
        })
    }
}
