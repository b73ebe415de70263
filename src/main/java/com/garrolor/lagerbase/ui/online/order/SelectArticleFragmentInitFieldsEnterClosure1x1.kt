/*
 * Invoking it calls the fragment's executeNext, which moves on only when a row is selected.
 */
package com.garrolor.lagerbase.ui.online.order

internal class SelectArticleFragmentInitFieldsEnterClosure1x1(val fragment: SelectArticleFragment) : () -> Unit {
    override fun invoke() {
        fragment.executeNext()
    }
}
