/*
 * Applies a text size to label TextViews so they line up with a spinner, and once the spinner has
 * been laid out, gives them its height too.
 */
package com.garrolor.lagerbase.adapters.spinneradapters

import android.util.TypedValue
import android.widget.Spinner
import android.widget.TextView
import com.garrolor.lagerbase.data.App

class SpinnerStyle(
    val spinner: Spinner,
    val textSize: Float,
    val textSizeUnit: Int,
) : SpinnerStyleInterface {

    override fun setLabel(label: TextView) {
        label.setTextSize(textSizeUnit, textSize)
        // Before layout the spinner height is 0, so the label keeps its own height.
        if (spinner.height > 0) {
            label.layoutParams.let {
                it.height = spinner.height
                label.layoutParams = it
            }
        }
    }

    companion object {
        /**
         * Reads textSize from the style through the current language context, falling back to 10
         * when the attribute is absent. The value is in pixels, hence COMPLEX_UNIT_PX. With no
         * current context, the !! throws.
         */
        fun fromStyle(spinner: Spinner, styleResourceId: Int): SpinnerStyle {
            val ATTR_TEXTSIZE = listOf(
                android.R.attr.textSize
            )
            val ta =
                App.languages.current?.context?.obtainStyledAttributes(
                    styleResourceId,
                    ATTR_TEXTSIZE.toIntArray()
                )
            val textSizePixel = ta?.getDimensionPixelSize(0, 10)!!
            ta.recycle()
            return SpinnerStyle(spinner, textSizePixel.toFloat(), TypedValue.COMPLEX_UNIT_PX)
        }
    }
}
