package com.garrolor.lagerbase.ui.online.returning.commission

/**
 * A () -> String function object that always returns an empty string.
 */
internal object Commission4FragmentUpdateInfoQuantityAndArticleTextClosure2 : () -> String {
    override fun invoke() = ""
}
