/*
 * Selects the first spinner entry that satisfies a predicate and stops there; if no entry matches,
 * the spinner's selection is left unchanged.
 */
package com.garrolor.lagerbase.adapters

import android.widget.Spinner

import com.garrolor.lagerbase.common.extensions.castToAnythingNullable

class AdapterTools {
    companion object {
        fun <T> select(spinner: Spinner, funMatches: (T) -> Boolean) {
            for (i in 0 until spinner.adapter.count) {
                val obj = castToAnythingNullable<T>(spinner.adapter.getItem(i))
                // A null cast result skips the entry without calling the predicate.
                if (obj != null) {
                    if (funMatches(obj)) {
                        spinner.setSelection(i)
                        break
                    }
                }
            }
        }
    }
}
