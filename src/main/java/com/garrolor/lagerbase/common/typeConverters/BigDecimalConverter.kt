/*
 * Converts between BigDecimal and text through the supplied DecimalFormat, with companion
 * instances for German and US formats; intern uses the US one and userinput the German one.
 * Companion instances share one DecimalFormat each, and both directions set its BigDecimal-parsing
 * flag. The tryToSelf variants turn any failure into a fallback value or null.
 */
package com.garrolor.lagerbase.common.typeConverters

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.ParseException
import java.util.Locale

class BigDecimalConverter(val format: DecimalFormat) : TypeConverterInterface<BigDecimal, String> {
    companion object {
        val german = BigDecimalConverter(DecimalFormat.getInstance(Locale.GERMAN) as DecimalFormat)
        val us = BigDecimalConverter(DecimalFormat.getInstance(Locale.US) as DecimalFormat)

        val intern get() = us
        val userinput get() = german
    }

    @Throws(ParseException::class)
    override fun toSelf(foreign: String): BigDecimal {
        // Without this flag, parseObject would return a Long or Double and the cast would fail;
        // with it, German "1.234,5" parses to 1234.5.
        format.isParseBigDecimal = true
        return format.parseObject(foreign) as BigDecimal
    }
    /**
     * Catches every exception from toSelf, not only ParseException.
     */
    fun tryToSelf(foreign: String, whenFailed:BigDecimal): BigDecimal {
        return try {
            toSelf(foreign)
        }catch (e:Exception) {
            whenFailed
        }
    }
    fun tryToSelf(foreign: String): BigDecimal? {
        return try {
            toSelf(foreign)
        }catch (e:Exception) {
            null
        }
    }

    override fun toForeign(self: BigDecimal): String {
        format.isParseBigDecimal = true
        return format.format(self)
    }
}
