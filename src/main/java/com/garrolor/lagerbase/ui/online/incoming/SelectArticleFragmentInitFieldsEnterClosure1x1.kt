/*
 * Wraps the fragment's executeNext as a no-argument function value.
 */
package com.garrolor.lagerbase.ui.online.incoming

internal class SelectArticleFragmentInitFieldsEnterClosure1x1(private val fragment: SelectArticleFragment) :
    () -> Unit {
    override fun invoke() = fragment.executeNext()
}
