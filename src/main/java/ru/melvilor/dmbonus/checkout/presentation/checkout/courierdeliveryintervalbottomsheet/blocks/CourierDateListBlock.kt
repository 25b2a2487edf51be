/*
 * Builds the list of delivery-date chips for the courier interval sheet from the basket order's
 * courier intervals. setInput finds the order by the bundle's internal id, groups its intervals
 * into dateTimes by each interval's datetime string, picks one key as selected, refreshes and
 * reports it through onDateSelected. computeState turns each group into a chip state. A chip click
 * goes through onDateSelectedSafe, which moves the selection, rebuilds the list and reports the
 * date with its intervals. onDateSelected has to be set before setInput runs, or the first
 * selection is not reported.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks

import android.os.Bundle
import androidx.core.os.BundleCompat
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup
import ru.melvilor.dmbonus.checkout.mapper.CourierIntervalTextMapper
import ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalViewModel.DateTimeValue
import ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.OnIntervalSelected
import ru.melvilor.dmbonus.checkout.ui.choosecourierdeliveryintervaldate.ChooseCourierDeliveryIntervalDateItem
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.model.basket.CourierInterval
import ru.melvilor.dmbonus.utils.time.DateUtils2

class CourierDateListBlock(
    generalExceptionHandlerDelegate: ErrorReporter,
    private val checkoutInteractor: BasketOrderLookup,
    private val courierDeliveryIntervalMapper: CourierIntervalTextMapper
) : BaseBlock<Bundle, List<ChooseCourierDeliveryIntervalDateItem.State>>(generalExceptionHandlerDelegate) {

    private var internalId: InternalId? = null
    var onDateSelected: OnIntervalSelected? = null

    // Intervals grouped by their datetime
    private val dateTimes = mutableMapOf<String, DateTimeValue>()
    /**
     * Key into dateTimes of the chip shown as selected; it must equal a key exactly to mark a
     * chip.
     */
    private var selectedDate: String? = null

    /**
     * Error and empty states are both the current list, so a failure still shows whatever dates
     * are already grouped.
     */
    override fun mapError(error: Throwable): List<ChooseCourierDeliveryIntervalDateItem.State> {
        return computeState()
    }

    override fun createEmptyState(): List<ChooseCourierDeliveryIntervalDateItem.State> {
        return computeState()
    }

    override fun computeState(): List<ChooseCourierDeliveryIntervalDateItem.State> {
        // mutableMapOf keeps insertion order, so chips appear in the order each datetime first
        // occurs in the order's interval list.
        return dateTimes.map {
            val dateTime = it.key
            val value = it.value
            val date = DateUtils2.parseIsoDate(value.date)
            // When parseIsoDate gives null the group maps to null and filterNotNull drops it, so
            // it gets no chip although it stays in dateTimes.
            if (date != null) {
                val shortDate = DateUtils2.formatDayAndShortMonth(date)
                val dayName = DateUtils2.getDeliveryDayName(date, courierDeliveryIntervalMapper.resources)
                val intervals = value.intervals
                val selected = dateTime == selectedDate
                // The chip id is the grouping key, and the click handler takes a date string and
                // an interval list, the same shape onDateSelected reports.
                ChooseCourierDeliveryIntervalDateItem.State(
                    id = dateTime,
                    date = shortDate,
                    description = dayName,
                    selected = selected,
                    times = intervals,
                    onClickAction = ::onDateSelectedSafe
                )
            } else null
        }.filterNotNull()
    }

    override fun setInput(value: Bundle) {
        input = value
        internalId = BundleCompat.getParcelable(value, "INTERNAL_ID", InternalId::class.java)
        value.getBoolean("IS_INSTORE_PLUS_CHECKOUT")

        checkoutInteractor.findBasketOrder(internalId)?.let { order ->
            var selectedIntervalId: String? = null
            if (order.interval != null) {
                selectedIntervalId = order.interval!!
            }
            // With no interval list, setup ends here: selectedDate is left unchanged and no
            // refresh or callback happens.
            val courierIntervals = order.courierIntervals ?: return@let
            // Each interval is appended to a copy of its group's list, so two intervals with key K
            // and one with key L give K to [first, second] and L to [third].
            courierIntervals.forEach { interval ->
                val dateTime = interval.datetime
                val existingDate = dateTimes[dateTime]
                val existingIntervals = existingDate?.intervals
                val intervals = existingIntervals?.toMutableList()?.apply {
                    add(interval)
                } ?: listOf(interval)

                // The group's date is rewritten by every interval added, so the last one's
                // adjustedDate, or else the first 10 characters of the key, wins.
                dateTimes[dateTime] = DateTimeValue(
                    date = interval.adjustedDate ?: dateTime.take(10),
                    intervals = intervals
                )
            }

            selectedDate = order.date
            val selectedInterval = courierIntervals.firstOrNull {
                it.id == selectedIntervalId
            }

            // Keeps order.date when it is one of the keys, otherwise falls back to the first key;
            // with no keys nothing is selected or reported.
            val date = dateTimes.keys.firstOrNull { it == selectedDate } ?: dateTimes.keys.firstOrNull()
            date?.let {
                val intervals = dateTimes[it]?.intervals ?: return@let
                selectedDate = date
                // State is rebuilt before listeners hear of the date.
                refreshState()
                onDateSelected?.invoke(date, intervals)
            }
        }
    }

    override fun onStop() {
        refreshState()
    }

    /**
     * Same steps as the end of setInput: store the key, rebuild, then report.
     */
    private fun onDateSelectedSafe(date: String, intervals: List<CourierInterval>) {
        selectedDate = date
        refreshState()
        onDateSelected?.invoke(date, intervals)
    }
}
