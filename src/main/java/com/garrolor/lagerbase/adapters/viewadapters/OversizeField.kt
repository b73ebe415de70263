/*
 * Shows an overflow button beside a TextView only while the measured text is wider or taller than
 * the view, and sends clicks on it to a Repository's observers along with the TextView.
 * setFieldValue sets the text and checks it once against the view's current size. It then swaps in
 * a fresh layout-change listener that checks again with the new bounds on each layout pass. A
 * WeakHashMap keyed by the TextView keeps the listener from the last call, so calling again on the
 * same view replaces that listener instead of adding another.
 */
package com.garrolor.lagerbase.adapters.viewadapters

import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.util.Size
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.garrolor.lagerbase.common.controls.LayoutChangedData
import com.garrolor.lagerbase.common.data.repository.Repository
import com.garrolor.lagerbase.common.extensions.Globals
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class OversizeField {
    companion object {

        /**
         * Weak keys let entries go once a TextView is collected; the value is the listener
         * setFieldValue last attached, looked up to detach it on the next call.
         */
        private val layoutListeners = WeakHashMap<TextView, WeakReference<View.OnLayoutChangeListener>>()

        private fun isOversized(labelValue: TextView, sizeOfView: Size? = null): Boolean {
            // Without an explicit size the view's current width and height are used; before the
            // first layout both are 0, so any text with non-zero bounds counts as oversized.
            val viewSize = sizeOfView ?: Size(labelValue.width, labelValue.height)
            val size = calcTextViewTextSize(labelValue)
            // Either dimension is enough: text measuring 120x30 in a 100x40 view is oversized
            // because 120 > 100.
            val result =
                (size.width > viewSize.width)
                        .or(size.height > viewSize.height)

            Log.d(
                "LOG_TAG",
                "\"" + labelValue.text + "\", (" + size.width + " > " + viewSize.width + ") or (" + size.height + " > " + viewSize.height + ") = " + result
            )
            return result
        }

        private fun calcTextViewTextSize(view: TextView): Size {
            val bounds = Rect()
            // From API 29 getTextBounds accepts the CharSequence directly; older levels use the
            // char-array overload over the same range.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                view.paint.getTextBounds(view.text, 0, view.text.length, bounds)
            } else {
                view.paint.getTextBounds(
                    view.text.toList().toCharArray(),
                    0,
                    view.text.length,
                    bounds
                )
            }
            // These are the tight bounds of the drawn glyphs, compared as-is with the view's full
            // size.
            val textHeight = bounds.height()
            val textWidth = bounds.width()
            return Size(textWidth, textHeight)
        }

        private fun updateOversizeNew(
            labelValue: TextView,
            imageOversize: ImageButton,
            valueoversizeClickEventTrigger: Repository<TextView>,
            sizeOfView: Size? = null
        ) {
            val oversized = isOversized(labelValue, sizeOfView)
            imageOversize.visibility = Globals.boolToVisibility(oversized)

            // Both views are reset first so an earlier oversized result leaves no stale click
            // handler behind.
            labelValue.setOnClickListener(null)
            labelValue.isClickable = false

            imageOversize.setOnClickListener(null)
            imageOversize.isClickable = false

            // Only an oversized field gets a handler, and it passes the label itself to the
            // observers.
            if (oversized) {
                imageOversize.setOnClickListener {
                    valueoversizeClickEventTrigger.notifyObservers(labelValue)
                }
            }
        }

        fun setFieldValue(
                label_fieldX_value: TextView,
                image_fieldX_oversize: ImageButton,
                valueoversizeClickEventTrigger: Repository<TextView>,
                fieldValue: String) {

            label_fieldX_value.text = fieldValue
            updateOversizeNew(label_fieldX_value, image_fieldX_oversize, valueoversizeClickEventTrigger)

            // Detaches the listener added by a previous call for this label, so binding the same
            // view again never stacks listeners.
            layoutListeners.remove(label_fieldX_value)?.get()?.let { label_fieldX_value.removeOnLayoutChangeListener(it) }
            val listener = View.OnLayoutChangeListener { view, left, top, right, bottom, leftWas, topWas, rightWas, bottomWas ->
                val newSize = LayoutChangedData(view, left, top, right, bottom, leftWas, topWas, rightWas, bottomWas)
                // Checks again using the size built from the bounds this layout change reports.
                updateOversizeNew(label_fieldX_value, image_fieldX_oversize, valueoversizeClickEventTrigger, Size(newSize.width, newSize.height))
            }
            layoutListeners[label_fieldX_value] = WeakReference(listener)
            label_fieldX_value.addOnLayoutChangeListener(listener)
        }
    }
}
