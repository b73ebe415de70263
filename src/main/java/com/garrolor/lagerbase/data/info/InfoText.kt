/*
 * Turns a title/value pair into one display text and writes it to a label. Options decide whether
 * the title appears (always, or only when field descriptions are enabled in the configuration) and
 * whether a blank value becomes a dash. getText combines the results into "Title: value", and
 * apply sets the label text and collapses the label when that text is empty.
 */
package com.garrolor.lagerbase.data.info

import android.view.View
import android.widget.TextView
import com.garrolor.lagerbase.common.data.Dyntext
import com.garrolor.lagerbase.data.App

class InfoText {
    data class Options(
        val forTitle: ForTitle = ForTitle.OnDemand,
        val forValue: ForValue = ForValue.ReplaceBlank,
    ) {
        enum class ForTitle {
            Always, OnDemand,
        }

        enum class ForValue {
            Unchanged, ReplaceBlank
        }

        companion object {
            val default = Options()

            /**
             * OnDemand reads the showFielddescriptions setting on every call, so a change to that
             * setting affects the next text built.
             */
            fun executeOnTitle(title: Dyntext, option: ForTitle): Dyntext {
                return when (option) {
                    ForTitle.Always -> title
                    ForTitle.OnDemand -> if (!App.config.common.showFielddescriptions.value) {
                        Dyntext.none
                    } else {
                        title
                    }
                }
            }

            fun executeOnValue(value: Dyntext, option: ForValue): Dyntext {
                return when (option) {
                    ForValue.Unchanged -> value
                    ForValue.ReplaceBlank -> if (value.isEmpty()) {
                        Dyntext.of("-")
                    } else {
                        value
                    }
                }
            }
        }

        fun executeOnTitle(title: Dyntext): Dyntext {
            return executeOnTitle(title, forTitle)
        }

        fun executeOnValue(value: Dyntext): Dyntext {
            return executeOnValue(value, forValue)
        }
    }

    companion object {
        fun getText(title: Dyntext, value: Dyntext, options: Options = Options.default): Dyntext {
            val text = options.executeOnTitle(title)
            val text2 = options.executeOnValue(value)
            // This check uses the raw value, so an empty value returns Dyntext.none before the
            // ReplaceBlank result is used. With a hidden title only the value remains: title "Lot"
            // and value "A7" give "Lot: A7", or just "A7".
            val finalText = if (value.isEmpty()) {
                Dyntext.none
            } else if (text.isEmpty()) {
                text2
            } else {
                Dyntext.of(text.text() + ": " + text2.text())
            }
            return finalText
        }

        fun apply(label: TextView, text: Dyntext) {
            label.text = text.text()
            // GONE removes the label from the layout instead of only hiding it, so surrounding
            // views close the gap.
            label.visibility = if (text.isNotEmpty())
                View.VISIBLE
            else
                View.GONE
        }
    }
}
