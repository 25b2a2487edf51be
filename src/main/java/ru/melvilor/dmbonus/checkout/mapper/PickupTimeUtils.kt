/*
 * Helpers for pickup hour strings. One shifts the start of an hour range by a time zone offset.
 * The other sets a date to a given hour and asks DateUtils2 whether the result falls within an
 * interval.
 */
package ru.melvilor.dmbonus.checkout.mapper

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.utils.time.DateUtils2

object PickupTimeUtils {

    // When requested, the start hour becomes toHour minus the given offset, padded to two digits
    fun adjustHourRange(timeZoneOffsetGmt: Int, fromHour: String, toHour: String, shouldAdjust: Boolean): Pair<String, String> {
        return if (shouldAdjust) {
            // For example, toHour "20" with offset 3 gives "17", and "9" with offset 0 gives "09".
            // If toHour is not a number, fromHour is kept.
            val hour = toHour.toIntOrNull()?.let { tail ->
                (tail - timeZoneOffsetGmt)
                    .toString()
                    .padStart(2, '0')
            } ?: fromHour
            hour to toHour
        } else {
            fromHour to toHour
        }
    }

    fun isBeforeHourInZone(date: Date, toHour: String, currentGMTOffset: Int, hourInterval: Int): Boolean {
        val cal = Calendar.getInstance()
        cal.time = date
        // If toHour is not a number, the hour is set to 0. Minutes and seconds keep the date's own
        // values.
        cal.set(Calendar.HOUR_OF_DAY, toHour.toIntOrNull().orZeroInt())
        cal.timeZone = TimeZone.getTimeZone("GMT+$currentGMTOffset")
        return DateUtils2.isWithinHours(cal.time, hourInterval.toLong())
    }
}
