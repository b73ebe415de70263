/*
 * Holds a context and a message layout, and shows that layout above its siblings; a fragment can
 * supply the context.
 */
package com.garrolor.lagerbase.common.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class LayouterForMessages(val context: Context, internal val layout: ViewGroup) {
    companion object {
        fun createByFragment(fragment: Fragment, layoutForMessages: ViewGroup): LayouterForMessages {
            // requireContext throws unless the fragment is attached, so call this only after
            // attachment.
            val context = fragment.requireContext()
            return LayouterForMessages(context, layoutForMessages)
        }
    }

    fun show() {
        layout.visibility = View.VISIBLE
        layout.bringToFront()
    }
}
