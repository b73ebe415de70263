/*
 * Formats a BigDecimal quantity as text through the app's user-input converter, wherever a
 * (BigDecimal) -> String function is needed.
 */
package com.garrolor.lagerbase.ui.online.returning.commission

import com.garrolor.lagerbase.common.typeConverters.BigDecimalConverter
import java.math.BigDecimal

internal object Commission4FragmentUpdateInfoQuantityAndArticleTextClosure : (BigDecimal) -> String {
    override fun invoke(value: BigDecimal): String =
        BigDecimalConverter.userinput.toForeign(value)
}
