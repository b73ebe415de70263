/*
 * Returns an empty string on every call and takes no input.
 */
package com.garrolor.lagerbase.ui.online.returning.delivery

internal object Delivery4FragmentUpdateInfoQuantityAndArticleTextClosure2: () -> String {
    override fun invoke(): String {
        return ""
    }
}
