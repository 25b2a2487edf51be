/*
 * Turns the in-store pickup intervals of one basket order into a row of day radio boxes, shown
 * only when the interval-choice redesign flag is on. setInput reads the order's InternalId from
 * the Bundle, fetches the order's intervals and its saved payment variant, and collapses the
 * intervals into one DayItem per distinct day. computeState then renders those days, preselects
 * the saved or first day and reports it to selectListener. A click stores the new day, reports it
 * and calls refreshState so the list is rebuilt.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.melvilor.recycli.adapters.RecyclerItem
import java.util.Calendar
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup
import ru.melvilor.dmbonus.checkout.domain.CheckoutPaymentsProvider
import ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.DaySelectListener
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.basket.InstoreInterval
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2

class DayPickerBlock(
    generalExceptionHandlerDelegate: ErrorReporter,
    private val cachedGroupDeliveriesInteractor: CheckoutPaymentsProvider,
    private val checkoutInteractor: BasketOrderLookup,
    private val resManager: ResourceProvider,
    feature: FeatureFlagManager
) : BaseBlock<Bundle, List<RecyclerItem>?>(generalExceptionHandlerDelegate) {

    private var internalId: InternalId? = null

    /**
     * Day of month as text. It serves as the radio box id and as the value passed to
     * selectListener.
     */
    private var selectedDay: String? = null
    /**
     * Interval value saved in the payment variant. It is compared with each InstoreInterval id to
     * find the day to preselect.
     */
    private var selectedDatetime: String? = null
    private var intervals: List<InstoreInterval>? = null

    private val redesignFlag by feature.lazyBooleanFlag(FeatureFlag.ChooseIntervalRedesign)

    var selectListener: DaySelectListener? = null

    data class DayItem(val datetime: String, val day: String)
    /**
     * Insertion-ordered set compared by value. Intervals on the same day share the same cut-down
     * datetime and day, so they give a single entry, kept in the order the intervals arrive.
     */
    private val dayItems = linkedSetOf<DayItem>()

    /**
     * A single Calendar in the default time zone, reused for every interval to read its day of
     * month.
     */
    private val calendar = Calendar.getInstance()

    override fun setInput(input: Bundle) {
        this.input = input
        internalId = BundleCompat.getParcelable(input, "INTERNAL_ID", InternalId::class.java)
        /**
         * Null when there is no id or no payment variants, so the block then starts with no saved
         * selection.
         */
        val paymentDelivery = internalId?.let { Id -> cachedGroupDeliveriesInteractor.getPaymentVariants()?.get(Id) }
        /**
         * Selection and intervals are assigned only when a basket order matches the id.
         */
        checkoutInteractor.findBasketOrder(internalId)?.let { basketOrder ->
            selectedDatetime = paymentDelivery?.interval
            intervals = basketOrder.instoreIntervals
        }

        intervals?.forEach { interval ->
            val intervalDate = DateUtils2.addHours(0, interval.datetime)
            calendar.time = intervalDate
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            if (selectedDatetime != null && selectedDatetime == interval.id) {
                selectedDay = day.toString()
            }
            // keeps the interval's date with the time reset to midnight
            val datetime = interval.datetime.take(11) + "00:00:00"
            val item = DayItem(
                datetime = datetime,
                day = day.toString()
            )
            // A second interval on an already collected day adds nothing, because an equal DayItem
            // is already in the set.
            dayItems.add(item)
        }
    }

    /**
     * Errors and the empty state render the same day list as the normal state.
     */
    public override fun mapError(throwable: Throwable): List<RecyclerItem>? {
        return computeState()
    }

    public override fun createEmptyState(): List<RecyclerItem>? {
        return computeState()
    }

    /**
     * state.id is the day-of-month text that computeState set as the radio box id.
     */
    private fun onIntervalRadioButtonClick(state: RadioBoxItem.State) {
        selectedDay = state.id
        selectListener?.invoke(state.id)
        refreshState()
    }

    override fun computeState(): List<RecyclerItem> {
        val isRedesign = redesignFlag
        // With the redesign flag off, the block renders nothing and selects nothing.
        if (!isRedesign) return emptyList()
        // Falls back to the first collected day, so a day is selected whenever any days exist.
        if (selectedDay == null) selectedDay = dayItems.firstOrNull()?.day
        // The listener hears the selected day on every rebuild, not only on clicks.
        selectedDay?.let { selectListener?.invoke(it) }

            return dayItems.mapNotNull { dayItem: DayItem ->
                val intervalDate = DateUtils2.addHours(0, dayItem.datetime)
                // Days for which DateUtils2.addHours returns null are left out rather than shown.
                if (intervalDate != null) {
                    RadioBoxItem.State(
                        id = dayItem.day,
                        title = DateUtils2.formatDayAndShortMonth(intervalDate),
                        caption = DateUtils2.getDeliveryDayName(intervalDate, resManager),
                        isSelected = selectedDay == dayItem.day,
                        margin = DpRectPresets.presetRect151,
                        width = ViewDimension.Dp(60),
                        height = ViewDimension.WrapContent,
                        textStyleTitle = TextStyleToken.Regular.f100 + ColorToken.Base.dark,
                        onClick = ::onIntervalRadioButtonClick
                    )
                }
                else {
                    null
                }
            }
    }
}
