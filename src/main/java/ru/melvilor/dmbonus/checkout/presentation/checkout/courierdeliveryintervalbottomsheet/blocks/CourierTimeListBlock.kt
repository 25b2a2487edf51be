/*
 * Builds the radio rows of courier time intervals for the date picked elsewhere in the sheet.
 * setInput records the order's saved date and interval from the basket order, while times and
 * deliveryDate are public fields set from outside. computeState maps times into rows with a price
 * hint and marks the row whose id equals selectedIntervalId. A row click and its hint click both
 * go through onTimeSelectedSafe, which stores the choice, reports id, delivery date and interval
 * through onTimeSelected, then rebuilds. With times null the state is null rather than an empty
 * list.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks

import android.os.Bundle
import androidx.core.os.BundleCompat
import java.math.BigDecimal
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup
import ru.melvilor.dmbonus.checkout.mapper.CourierIntervalSelectAction
import ru.melvilor.dmbonus.checkout.mapper.CourierIntervalTextMapper
import ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierIntervalSelectionHandler
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.basket.CourierInterval
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.zoo.R

/** What a row reports when its interval is chosen: the interval id and the interval. */
typealias TimeSelectedFunction = (String, CourierInterval) -> Unit

class CourierTimeListBlock(
    generalExceptionHandlerDelegate: ErrorReporter,
    private val checkoutInteractor: BasketOrderLookup,
    private val courierDeliveryIntervalMapper: CourierIntervalTextMapper
) : BaseBlock<Bundle, List<RadioItem.State>?>(generalExceptionHandlerDelegate) {

    private var internalId: InternalId? = null
    var onTimeSelected: CourierIntervalSelectionHandler? = null

    /**
     * Passed to onTimeSelected; when null the callback receives an empty string instead.
     */
    var deliveryDate: String? = null
    /** The group's own date, whose interval the list shows chosen again (OnIntervalSelected). */
    internal var savedDate: String? = null

    /**
     * Null makes computeState return null; an empty list gives no rows.
     */
    var times: List<CourierInterval>? = null
    /**
     * Filled by setInput; initialInterval stays null when no interval in the order's list carries
     * the saved id.
     */
    internal var initialInterval: CourierInterval? = null
    internal var initialIntervalId: String? = null
    /**
     * In this class only onTimeSelectedSafe writes these; setInput does not seed
     * selectedIntervalId, so no row is marked until something sets it.
     */
    internal var selectedInterval: CourierInterval? = null
    internal var selectedIntervalId: String? = null
    private var timeLimit: Int? = null

    override fun mapError(error: Throwable): List<RadioItem.State>? {
        return computeState()
    }

    override fun createEmptyState(): List<RadioItem.State>? {
        return computeState()
    }

    override fun setInput(value: Bundle) {
        input = value
        // No config holds a time limit: computeState falls back to 0.
        internalId = BundleCompat.getParcelable(value, "INTERNAL_ID", InternalId::class.java)
        value.getBoolean("IS_INSTORE_PLUS_CHECKOUT")

        // When no order is found, the saved date and initial interval keep their previous values.
        checkoutInteractor.findBasketOrder(internalId)?.let {
            val interval = it.interval
            savedDate = it.date
            initialIntervalId = interval
            // Inside firstOrNull, it is each interval, so the match compares interval ids with the
            // order's interval id.
            initialInterval = it.courierIntervals?.firstOrNull { it.id == interval }
        }
    }

    override fun onStop() {
        refreshState()
    }

    override fun computeState(): List<RadioItem.State>? {
        // No config holds a visible count: the fallback 2.
        val visibleCount = 2
        // Rows follow the order of times; the row id is the interval id, which is what isSelected
        // compares.
        return times?.map { interval ->
            val deliveryRateText = interval.deliveryCost.orZero().let {
                // BigDecimal.compareTo ignores scale. A zero of any scale gets the free label,
                // and a missing cost counts as zero.
                if (it.compareTo(BigDecimal.ZERO) == 0) {
                    courierDeliveryIntervalMapper.resources.getString(R.string.delivery_price_free_short)
                } else {
                    // Any non-zero cost, of either sign, is shown through PriceFormatter with its
                    // currency.
                    PriceFormatter.formatPriceWithCurrency(it)
                }
            }
            // The title comes from the mapper, with timeLimit or 0 as the offset and visibleCount
            // as the hours to show.
            RadioItem.State(
                id = interval.id,
                title = TextValueState(
                    value = courierDeliveryIntervalMapper.formatIntervalText(
                        interval = interval,
                        method = interval.method,
                        offsetFromMoscow = timeLimit.orZeroInt(),
                        hoursToShow = visibleCount,
                        isRedesign = false
                    )
                ),
                kind = RadioItem.Kind.Hint(
                    hint = TextValueState(
                        value = deliveryRateText
                    ),
                    onClick = {
                        onTimeSelectedSafe(interval.id, interval)
                    }
                ),
                onClick = CourierIntervalSelectAction(
                    onSelect = ::onTimeSelectedSafe,
                    interval = interval
                ),
                isSelected = interval.id == selectedIntervalId
            )
        }
    }

    /**
     * Both the row's CourierIntervalSelectAction and the hint lambda end here, so either click
     * selects the same interval.
     */
    private fun onTimeSelectedSafe(id: String, interval: CourierInterval) {
        selectedIntervalId = id
        selectedInterval = interval
        // Listeners hear of the choice before the list is rebuilt with the new row marked.
        onTimeSelected?.invoke(id, deliveryDate ?: "", interval)
        refreshState()
    }
}
