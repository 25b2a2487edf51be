/*
 * Turns delivery data into basket display strings: a price label, and a date label that picks
 * today, tomorrow or day-month text from string resources. The date label depends on the
 * availability type. For threshold or all-today availability, it also depends on an offset
 * timestamp string that is parsed twice: once into a Date for the day-month name, and once with
 * Joda to keep its offset for the relative-day check.
 */
package ru.melvilor.dmbonus.domain.basket

import java.math.BigDecimal
import java.util.Date
import org.joda.time.format.DateTimeFormat
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryAvailability as DeliveryAvailabilityType
import ru.melvilor.dmbonus.ext.toFormattedString
import ru.melvilor.dmbonus.utils.RelativeDay
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2 as DateTimeUtils
import ru.melvilor.dmbonus.zoo.R

class DeliveryTextFormatter(
    val resManager: ResourceProvider,
) {

    /**
     * A null price or a zero of any scale gives the short free label. For example, 0.00 gives that
     * label and 150 gives its formatted amount.
     */
    fun getDeliveryPrice(price: BigDecimal?): String {
        // BigDecimal equality also compares scale, so zero is checked with compareTo to catch
        // values such as 0.00 as well.
        return if (price == null || price.compareTo(BigDecimal.ZERO) == 0) {
            resManager.getString(R.string.delivery_price_free_short)
        } else {
            price.toFormattedString()
        }
    }

    fun getDeliveryDate(
        deliveryAvailability: DeliveryAvailabilityType,
        isWithPriceline: Boolean,
        isSmall: Boolean,
        deliveryDate: String,
    ): String {
        // The priceline and size flags pick one of three variants for the today and tomorrow
        // labels. The date template varies only by size and is used only when isWithPriceline is
        // set.
        val today = if (isWithPriceline && isSmall) {
            R.string.pin_hint_with_date_delivery_today_grouped_short
        } else if (isWithPriceline && !isSmall)
            R.string.pin_hint_with_date_delivery_today_grouped
        else
            R.string.pin_hint_with_date_delivery_today
        val tomorrow = if (isWithPriceline && isSmall)
            R.string.pin_hint_with_date_delivery_tomorrow_grouped_short
        else if (isWithPriceline && !isSmall)
            R.string.pin_hint_with_date_delivery_tomorrow_grouped
        else
            R.string.pin_hint_with_date_delivery_tomorrow
        val date = if (isSmall)
            R.string.pin_hint_with_date_delivery_date_grouped_short
        else
            R.string.pin_hint_with_date_delivery_date_grouped
        return when (deliveryAvailability) {
            DeliveryAvailabilityType.NONE -> resManager.getString(today)
            DeliveryAvailabilityType.NONE_BY_THRESHOLD, DeliveryAvailabilityType.ALL_TODAY -> {
                // An empty or unparsable string leaves parsedDate null, which always ends in the
                // today label.
                val parsedDate: Date? = if (deliveryDate.isEmpty()) {
                    null
                } else {
                    runCatching { DateTimeUtils.isoDateTimeOffsetFormat.parse(deliveryDate) }.getOrNull()
                }
                // дата с часовым поясом из строки, чтобы определить сегодня/завтра
                val dateTime = runCatching {
                    DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                        .withOffsetParsed()
                        .parseDateTime(deliveryDate)
                }.getOrNull()
                // countdown is null when the Joda parse fails. Null is not TODAY, so with a parsed
                // Date the result falls through to the day-month text.
                val countdown = dateTime?.let {
                    DateTimeUtils.getRelativeDay(it.toDate(), it.zone?.toTimeZone())
                }
                // Example: a timestamp for tomorrow in its own offset gives the tomorrow label.
                // One two days ahead gives the date template filled with the day-month name when
                // isWithPriceline is set, or the bare day-month name otherwise.
                if (parsedDate != null && countdown != RelativeDay.TODAY) {
                    when {
                        countdown == RelativeDay.TOMORROW -> resManager.getString(tomorrow)
                        isWithPriceline -> resManager.getString(date, DateTimeUtils.formatDayMonthName(parsedDate))
                        else -> DateTimeUtils.formatDayMonthName(parsedDate)
                    }
                } else {
                    resManager.getString(today)
                }
            }
            // Full or partial availability shows no date text.
            DeliveryAvailabilityType.ALL, DeliveryAvailabilityType.PARTIAL -> ""
        }
    }
}
