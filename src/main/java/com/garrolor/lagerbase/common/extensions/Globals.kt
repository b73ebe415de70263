/*
 * Resolves string resources through the context of the current language, so texts follow a
 * language switch; one overload takes an explicit language.
 */
package com.garrolor.lagerbase.common.extensions

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.garrolor.lagerbase.common.language.LanguageItem
import com.garrolor.lagerbase.data.App

class Globals {
    companion object {
        /**
         * The context is looked up again on every use, never cached.
         */
        private val context: Context get() = App.languages.current.context

        fun getString(resId: Int): String = context.getString(resId)

        fun getString(resId: Int, vararg args: Any?): String = context.getString(resId, *args)

        fun getString(lang: LanguageItem, resId: Int): String = lang.context.getString(resId)

        @JvmName("getStringOfRes")
        fun Int.getString(): String = getString(this)

        /**
         * The Int-clamped quantity selects the plural form, while the full Long is used as the
         * format argument.
         */
        fun getPluralString(resId: Int, quantity: Long): String =
            context.resources.getQuantityString(
                resId,
                quantity.coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt(),
                quantity
            )

        /**
         * The LiveData keeps the text from the time of this call and does not follow later
         * language changes.
         */
        fun getLiveData(resId: Int): MutableLiveData<String> = MutableLiveData(getString(resId))

        @JvmName("getLiveDataOfRes")
        fun Int.getLiveData(): MutableLiveData<String> = getLiveData(this)

        fun boolToVisibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE
    }
}
