/*
 * Builds ContextWrappers whose resource configuration carries a chosen locale, and keeps the
 * current language packet in a shared companion field that starts as the default packet. Each
 * helper copies the source configuration, adjusts its locale and returns a new LanguageManager
 * around createConfigurationContext, so the source context's own configuration object is not
 * modified. Each locale change also calls Locale.setDefault, which affects the whole process.
 */
package com.garrolor.lagerbase.common.language

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

class LanguageManager(base: Context) : ContextWrapper(base) {
    companion object {
        var current: Packet = Packets.getDefault()

        /**
         * Creates a new context from the given context whose configuration uses the given locale,
         * and sets that locale as default if its language differs from the current one.
         */
        fun wrap(sourceContext: Context, locale: Locale): ContextWrapper {
            val config = Configuration(sourceContext.resources.configuration)
            val curLang = config.locales[0]
            if (locale.language != curLang.language) {
                Locale.setDefault(locale)
                config.setLocale(locale)
            }
            return LanguageManager(sourceContext.createConfigurationContext(config))
        }
        fun wrap(sourceContext: Context, language: String): ContextWrapper {
            val config = Configuration(sourceContext.resources.configuration)
            val curLang = config.locales[0]
            // An empty language string keeps the copied configuration as it is. Only the language
            // code of the first locale is compared, so "de" against a current "de-AT" changes
            // nothing.
            if (language != "" && curLang.language != language) {
                val sysLocale = Locale(language)
                Locale.setDefault(sysLocale)
                config.setLocale(sysLocale)
            }

            return LanguageManager(sourceContext.createConfigurationContext(config))
        }

        /**
         * Unlike wrap, this sets the locale and the default unconditionally, even when the
         * language already matches.
         */
        fun changeContextLanguage(sourceContext: Context, locale: Locale): LanguageManager {
            val conf: Configuration = Configuration(sourceContext.resources.configuration)
            Locale.setDefault(locale)
            conf.setLocale(locale)


            return LanguageManager(sourceContext.createConfigurationContext(conf))
        }
    }

    class Packets {
        companion object {
            private val Default = Packet("default", isALanguage = false)
            fun getDefault(): Packet {
                return Default
            }
        }
    }


    class Packet(val languageCode: String, val isALanguage: Boolean = true)
}
