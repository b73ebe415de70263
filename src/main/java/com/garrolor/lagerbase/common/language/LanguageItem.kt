/*
 * Pairs a display name and a Locale with a LanguageManager.Packet, and hands out Android contexts
 * whose resources use that locale's language. The companion builds items either from a packet's
 * language code or from a given locale paired with the default packet. The context property starts
 * from App.appcontext and passes it through getCorrectContext on every read, so a changed
 * configuration is corrected on the next access. createActivityContext runs the same check on a
 * caller's context.
 */
package com.garrolor.lagerbase.common.language

import android.content.Context
import android.util.Log
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.extensions.iif
import com.garrolor.lagerbase.data.App
import java.util.Locale

class LanguageItem(val name: String, val locale: Locale, val packet: LanguageManager.Packet) {
    companion object {
        fun createALanguage(name: String, packet: LanguageManager.Packet): LanguageItem {
            val lang = Locale(packet.languageCode)
            return LanguageItem(name, lang, packet)
        }

        /**
         * Region and variant of the given locale are dropped; only its language code is kept.
         */
        fun createDefault(name: String, locale: Locale): LanguageItem {
            return LanguageItem(name, Locale(locale.language), LanguageManager.Packets.getDefault())
        }
    }

    private var m_context: Context? = null

    fun createActivityContext(sourceContext: Context?): Context? {
        if (sourceContext == null) {
            return null
        }
        return getCorrectContext(sourceContext)
    }

    val context: Context get() {
        if (m_context == null) {
            m_context = App.appcontext
        }
        m_context = getCorrectContext(m_context!!)
        return m_context!!
    }

    /**
     * Only the language of the first configured locale is compared, so a region difference never
     * creates a new context. On a mismatch, changeContextLanguage also sets the JVM default
     * locale.
     */
    fun getCorrectContext(sourceContext: Context): Context {
        val currentLocale = sourceContext.resources.configuration.locales[0]
        return if (currentLocale.language != this.locale.language)
            LanguageManager.changeContextLanguage(sourceContext, Locale(this.locale.language)) else sourceContext
    }

    fun loginfo() {
        Log.d("Languageinfos",
            "Language name = \"${this.name}\", " +
                    "locale = \"${this.locale.language}\", " +
                    "packet = \"${
                        this.packet.languageCode
                    }, " +
                    "${iif(this.packet.isALanguage, "natural", "artificial")}\", " +
                    "packet = ${iif(this.packet.isALanguage, "natural", "artificial")}" +
                    ", getString test = ${Globals.getString(this, R.string.this_language_id)}")
    }
}
