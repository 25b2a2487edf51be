/*
 * Builds the texts that tell the user when an order can be received: pickup, courier and in-store
 * intervals, plus the delivery price. Each interval method picks a string resource by the relative
 * day from DateUtils2 (today, tomorrow or later). It fills that string with formatted dates, times
 * or hour counts. Redesign flags, and a nearest in-store interval with an ETA, switch to
 * plural-based dynamic texts. Courier texts also use PickupTimeUtils to check a zone-local cutoff
 * and to align the hour range.
 */
package ru.melvilor.dmbonus.checkout.mapper

import ru.melvilor.dmbonus.ext.toFormattedString
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.basket.IntervalType
import ru.melvilor.dmbonus.utils.RelativeDay
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

class ReceiveIntervalFormatter(
    private val resManager: ResourceProvider,
    checkoutSuperExpressIntervalMapper: PickupTimeUtils
) {

    /**
     * When newLine is true, the pickup time part goes on its own line for tomorrow and later
     * dates.
     */
    fun formatReceiveInterval(
        date: Date,
        deliveryMethod: DeliveryMethod,
        newLine: Boolean = true,
        redesign: Boolean = false,
        intervalType: IntervalType? = null,
        eta: Int? = null
    ): String {
        // Only all three conditions together pick the plural ETA text, and eta is both the plural
        // count and the format argument. Example: eta 15 gives the quantity form for 15.
        if (redesign && intervalType == IntervalType.INSTORE_NEAREST && eta != null) {
            return resManager.getQuantityString(R.plurals.receive_interval_dynamic, eta, eta)
        } else {
            val typeDate = DateUtils2.getRelativeDay(date, null)
            // Calendar.getInstance uses the default time zone, so hour is the device-local hour of
            // date.
            val calendar = Calendar.getInstance().apply { setTime(date) }
            val hour = calendar[Calendar.HOUR_OF_DAY]
            return when (typeDate) {
                // Today shows only the time; hour and newLine play no part on this branch.
                RelativeDay.TODAY -> {
                    String.format(
                        resManager.getString(R.string.receive_interval_instore_today_time),
                        DateUtils2.formatTime(date)
                    )
                }
                RelativeDay.TOMORROW -> {
                    resManager.getFormattedString(
                        R.string.receive_interval_pickup_tomorrow,
                        DateUtils2.formatDayMonthNbsp(date),
                        formatPickupTimePart(date, hour, newLine)
                    )
                }
                else -> {
                    // Later dates add the weekday name in front of the day and month used for
                    // tomorrow.
                    resManager.getFormattedString(
                        R.string.receive_interval_pickup_later,
                        DateUtils2.getWeekdayName(date, resManager),
                        DateUtils2.formatDayMonthNbsp(date),
                        formatPickupTimePart(date, hour, newLine)
                    )
                }
            }
        }
    }

    fun formatDeliveryPrice(it: BigDecimal): String {
        return when {
            // compareTo ignores scale, so any zero amount, such as 0.00, gets the free text.
            it.compareTo(BigDecimal.ZERO) == 0 -> resManager.getString(R.string.courier_variants_free).lowercase()
            else -> it.toFormattedString()
        }
    }

    /**
     * rangeStartHour arrives as a string and rangeEndHour as an int. Both are handed to
     * PickupTimeUtils with rangeTimezone.
     */
    fun formatCourierInterval(
        date: Date,
        rangeEndHour: Int,
        rangeStartHour: String,
        rangeTimezone: String,
        method: DeliveryMethod,
        eta: Int,
        redesign: Boolean
    ): String {
        val typeDate = DateUtils2.getRelativeDay(date, null)
        // Only SUPER_EXPRESS counts as express here; EXPRESS and EXPRESS_COURIER get the regular
        // courier texts.
        val isExpress = method == DeliveryMethod.SUPER_EXPRESS
        // This is computed for every method, but only the express case below reads it.
        val todayBeforeHour = PickupTimeUtils.isBeforeHourInZone(date, rangeTimezone, rangeEndHour, eta)
        val alignedHours = PickupTimeUtils.adjustHourRange(eta, rangeStartHour, rangeTimezone, isExpress)
        val timeInterval = if (isExpress) {
            // The express redesign text takes no hours; every other variant is filled from the
            // aligned hour pair.
            if (redesign) {
                resManager.getString(R.string.receive_interval_courier_time_express_redesign)
            } else {
                resManager.getFormattedString(R.string.receive_interval_super_express_time, alignedHours.first, alignedHours.second)
            }
        } else if (redesign) {
            resManager.getFormattedString(R.string.receive_interval_courier_time_redesign, alignedHours.first, alignedHours.second)
        } else {
            resManager.getFormattedString(R.string.receive_interval_courier_time, alignedHours.first, alignedHours.second)
        }
        return when {
            // This branch must come before the TODAY check: express before the cutoff shows the
            // today text with an hour count from eta, whatever the relative day. Example: eta 2
            // gives the plural form for 2 hours.
            isExpress && todayBeforeHour -> {
                String.format(
                    resManager.getString(R.string.receive_interval_courier_today),
                    resManager.getFormattedString(
                        R.string.receive_interval_super_express_today,
                        resManager.getQuantityString(R.plurals.hours, eta, eta)
                    )
                )
            }
            // All other cases follow the day, each wrapping the time interval chosen above.
            typeDate == RelativeDay.TODAY -> {
                String.format(
                    resManager.getString(R.string.receive_interval_courier_today),
                    timeInterval
                )
            }
            typeDate == RelativeDay.TOMORROW -> {
                String.format(
                    resManager.getString(R.string.receive_interval_courier_tomorrow),
                    DateUtils2.formatDayMonthNbsp(date),
                    timeInterval
                )
            }
            else -> {
                String.format(
                    resManager.getString(R.string.receive_interval_courier_later),
                    DateUtils2.getWeekdayName(date, resManager),
                    DateUtils2.formatDayMonthNbsp(date),
                    timeInterval
                )
            }
        }
    }

    /**
     * An hour of 0 gets the whole-day text instead of a clock time. Example: a date at 00:00 gives
     * the during-day part, while 14:30 gives the time part with the formatted time.
     */
    private fun formatPickupTimePart(date: Date, hour: Int, newLine: Boolean): String {
        return if (hour == 0) {
            resManager.getString(R.string.receive_interval_pickup_during_day_part)
        } else {
            resManager.getFormattedString(
                R.string.receive_interval_pickup_later_time_part,
                DateUtils2.formatTime(date)
            )
        }.let {
            if (newLine) "\n".plus(it) else it
        }
    }

    /**
     * Uses the same ETA rule as formatReceiveInterval but with the redesign plural. Otherwise only
     * the time is shown, whatever the day.
     */
    fun formatInstoreInterval(date: Date, redesign: Boolean, intervalType: IntervalType?, eta: Int?): String {
        return if (redesign && intervalType == IntervalType.INSTORE_NEAREST && eta != null) {
            resManager.getQuantityString(R.plurals.receive_interval_dynamic_redesign, eta, eta)
        } else {
            String.format(
                resManager.getString(R.string.choose_pickup_interval_time_redesign),
                DateUtils2.formatTime(date)
            )
        }
    }
}
