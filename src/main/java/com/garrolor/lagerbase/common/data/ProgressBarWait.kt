/*
 * Shows a large progress spinner centered in the layout of a LayouterForMessages while work runs,
 * then removes it. mProgressBar holds the spinner that is shown, so show does nothing while one is
 * present and hide acts only when one is. scope pairs show and hide around a block and hides even
 * when the block throws.
 */
package com.garrolor.lagerbase.common.data

import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.garrolor.lagerbase.common.ui.LayouterForMessages

class ProgressBarWait(private val layouterForMessages: LayouterForMessages){
    companion object {
        @JvmStatic
        fun scope( layouterForMessages: LayouterForMessages, funScoped : () -> Unit) = ProgressBarWait(layouterForMessages).scope(funScoped)
    }

    // globale Referenz, damit nicht eintgetragen werden kann, wenn schon eine drin steht
    private var mProgressBar: ProgressBar? = null

    fun show() {
        if (mProgressBar != null) return
        layouterForMessages.show()
        mProgressBar = ProgressBar(layouterForMessages.context, null, android.R.attr.progressBarStyleLarge).also { progressBar ->
            layouterForMessages.layout.addView(progressBar, RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })
            progressBar.visibility = ViewGroup.VISIBLE // just in case
        }
    }

    fun hide() {
        mProgressBar?.let { progressBar ->
            layouterForMessages.layout.removeView(progressBar)
            progressBar.visibility = ViewGroup.VISIBLE
            // Clearing the reference lets a later show add a new spinner.
            mProgressBar = null
        }
    }

    fun scope( funScoped : () -> Unit) {
        show()
        try { funScoped() }
        finally { hide() }
    }

}
