/*
 * Once the window's keyboard has hidden, clears the relocation article, description, source,
 * quantity and article fragment data in App.navData, then pops back to the article step. If there
 * is no window handler or keyboard, none of this runs.
 */
package com.garrolor.lagerbase.ui.online.relocate

import androidx.navigation.fragment.findNavController

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.data.App

internal class SelectToFragmentExecuteSaveDoneClosure1x1(private val fragment: SelectToFragment): () -> Unit {
    override fun invoke() {
        App.currentWindowHandler?.keyboard?.hide()
        App.currentWindowHandler?.keyboard?.waitForCompletion {
            App.navData.relocate.article.value = null
            App.navData.relocate.articleBez.value = null
            App.navData.relocate.from.value = null
            App.navData.relocate.quantity.value = null
            App.navData.relocate.articleFragmentData.clear()

            // Skipped for a fragment that is no longer added. Passing false leaves the article
            // destination itself on the stack.
            if (fragment.isAdded) fragment.findNavController()
                .popBackStack(R.id.nav_online_relocate_article, false)
        }
    }
}
