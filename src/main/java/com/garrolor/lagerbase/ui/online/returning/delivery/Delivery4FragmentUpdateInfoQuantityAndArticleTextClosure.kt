/*
 * Formats a BigDecimal quantity as text with the userinput converter of BigDecimalConverter and
 * returns its result, which may be null.
 */
package com.garrolor.lagerbase.ui.online.returning.delivery

import com.garrolor.lagerbase.common.typeConverters.BigDecimalConverter

import java.math.BigDecimal

internal object Delivery4FragmentUpdateInfoQuantityAndArticleTextClosure : (BigDecimal) -> String? {
    override fun invoke(value: BigDecimal): String?{
        return BigDecimalConverter.userinput.toForeign(value)
    }
}
