/*
 * Adapts the fragment's executeNext into a no-argument callback.
 */
package com.garrolor.lagerbase.ui.online.instock.article

class SelectArticleFragmentInitFieldsEnterClosure1x1(
    private val fragment: SelectArticleFragment
) : () -> Unit {

    override operator fun invoke() = fragment.executeNext()

}
