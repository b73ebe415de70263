/*
 * Converts an Instant to and from local date-time text in the device's default time zone.
 * funPattern is called on every conversion, so the pattern can change between calls. By default
 * the pattern is day.month.year, then hours:minutes:seconds in 24-hour form.
 */
package com.garrolor.lagerbase.common.typeConverters

import android.util.Log
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class InstantConverter(val funPattern: () -> String = { "dd'.'MM'.'yyyy HH':'mm':'ss" }) :
    com.garrolor.lagerbase.common.data.TypeConverterInterface<Instant, String> {
    override fun toSelf(foreign: String): Instant {
        val pattern = funPattern()
        Log.d("InstantConverter", "instantFromString Pattern = \"$pattern\", text = \"$foreign\"")
        val localZone = ZoneId.systemDefault()

        val dtf = DateTimeFormatter.ofPattern(pattern).withZone(localZone)
        // The pattern must supply both a date and a time, otherwise parsing throws
        // DateTimeParseException.
        val localDateTime = LocalDateTime.parse(foreign, dtf)
        // In a daylight-saving overlap the earlier offset is used, and a time in a gap is shifted
        // forward by the gap.
        return localDateTime.atZone(localZone).toInstant()
    }

    override fun toForeign(self: Instant): String {
        val pattern = funPattern()
        Log.d("InstantConverter", "instantToString Pattern = \"${pattern}\"")
        val localZone = ZoneId.systemDefault()

        val dtf = DateTimeFormatter.ofPattern(pattern).withZone(localZone)
        return self.atZone(localZone).toLocalDateTime().format(dtf)
    }

    companion object {
        /**
         * Created on first access.
         */
        val o by lazy { InstantConverter() }
    }
}
