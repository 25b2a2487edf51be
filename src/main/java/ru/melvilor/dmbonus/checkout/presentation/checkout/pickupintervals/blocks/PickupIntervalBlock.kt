/*
 * Builds the rows of a pickup-interval picker for one day of the checkout screen. setInput reads
 * an internal id from the bundle and looks up the payment variant and the basket order, which give
 * the selected interval and all in-store intervals. It then picks a day of the month from the
 * selected interval, or from the current date, and filterDayIntervals keeps that day's intervals.
 * computeState turns them into radio rows grouped under hour-range titles. A click stores the new
 * selection, tells the listener and refreshes the list. One calendar is shared by all steps and is
 * only valid right after its time is set.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.melvilor.recycli.adapters.RecyclerItem
import java.util.Calendar
import java.util.Date
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup
import ru.melvilor.dmbonus.checkout.domain.CheckoutPaymentsProvider
import ru.melvilor.dmbonus.checkout.mapper.ReceiveIntervalFormatter
import ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.DayIntervalsListener
import ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.IntervalNavHandler
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.basket.InstoreInterval
import ru.melvilor.dmbonus.model.basket.IntervalType
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class PickupIntervalBlock(
    generalExceptionHandlerDelegate: ErrorReporter,
    private val cachedGroupDeliveriesInteractor: CheckoutPaymentsProvider,
    private val checkoutInteractor: BasketOrderLookup,
    private val intervalTitleMapper: ReceiveIntervalFormatter,
    private val resManager: ResourceProvider,
    feature: FeatureFlagManager,
) : BaseBlock<Bundle, List<RecyclerItem>>(generalExceptionHandlerDelegate) {

    private val displayInstoreFirstInterval = feature.lazyBooleanFlag(FeatureFlag.DisplayInstoreFirstInterval)
    private val chooseIntervalRedesign = feature.lazyBooleanFlag(FeatureFlag.ChooseIntervalRedesign)

    /**
     * Comes from the payment variant in setInput and is replaced on click; computeState marks the
     * row with this id as selected.
     */
    private var selectedIntervalId: String? = null
    /**
     * Day of the month as text, such as "7". filterDayIntervals compares it with each interval's
     * day, so it must be set before filtering.
     */
    internal var selectedDay: String? = null

    private var intervals: List<InstoreInterval>? = null
    private var internalId: InternalId? = null
    /**
     * Hours added to every interval time before its day or hour is read. setInput resets it to 0
     * whenever a basket order is found.
     */
    private var timeZoneOffset: Int = 0

    /**
     * Taken once when the block is created and used as the start date when no selected interval
     * matches.
     */
    private val now: Date = Calendar.getInstance().time
    /**
     * Scratch calendar that setInput, filterDayIntervals and computeState all overwrite.
     */
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * The title of the previous section while computeState runs; it is cleared at the start of
     * each run.
     */
    private var lastTitle: String? = null
    internal val dayIntervals = mutableListOf<InstoreInterval>()

    var intervalSelectedListener: IntervalNavHandler? = null
    var intervalChangeListener: DayIntervalsListener? = null

    override fun setInput(value: Bundle) {
        input = value
        val internalId = BundleCompat.getParcelable(value, "INTERNAL_ID", InternalId::class.java)
        val payment = internalId?.let { id ->
            cachedGroupDeliveriesInteractor.getPaymentVariants()?.get(id)
        }
        this.internalId = internalId
        // Selection, intervals and offset change only when a basket order exists; otherwise
        // earlier values stay.
        checkoutInteractor.findBasketOrder(this.internalId)?.let { bO ->
            selectedIntervalId = payment?.interval
            intervals = bO.instoreIntervals
            timeZoneOffset = 0
        }
        // For example, a selected interval at 14:00 on the 7th with offset 0 gives selectedDay
        // "7". With no matching id, the day of now is used.
        val startDate = intervals?.firstOrNull {
            it.id == selectedIntervalId
        }?.let { interval ->
            val dateTime = interval.datetime
            val offsetTime = timeZoneOffset
            DateUtils2.addHours(offsetTime, dateTime)
        } ?: now
        calendar.time = startDate
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH).toString()
        // Filtering must come first because computeState reads only dayIntervals.
        filterDayIntervals()
        computeState()
    }

    /**
     * Only the day of the month is compared, so intervals on the 7th of different months all pass.
     */
    internal fun filterDayIntervals() {
        // Cleared first so repeated calls replace the list rather than add to it.
        dayIntervals.clear()
        intervals?.filter {
            val dateTime = DateUtils2.addHours(timeZoneOffset, it.datetime)
            calendar.time = dateTime
            selectedDay == calendar.get(Calendar.DAY_OF_MONTH).toString()
        }.let {
            if (it != null) {
                dayIntervals.addAll(it)
            }
        }
    }

    /**
     * Errors and the empty state show the same list, built from the current fields.
     */
    override fun mapError(throwable: Throwable): List<RecyclerItem> =
        computeState()

    override fun createEmptyState(): List<RecyclerItem> =
        computeState()

    override fun computeState(): List<RecyclerItem> {
        // With the redesign flag off, no rows are shown at all.
        if (!chooseIntervalRedesign.value) {
            return emptyList()
        }
        lastTitle = null
        val items = mutableListOf<RecyclerItem>()

        dayIntervals.forEach { interval ->
            val date = DateUtils2.addHours(timeZoneOffset, interval.datetime) ?: return@forEach
            // Nearest-type intervals get no section title, only a radio row.
            if (interval.intervalType != IntervalType.INSTORE_NEAREST) {
                calendar.time = date
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                // For example, hour 11 takes the morning string, 12 to 17 take the daytime string,
                // and 18 or later take the afternoon string.
                val title = when {
                    hour < 12 -> resManager.getString(R.string.choose_pickup_interval_morning)
                    hour in 12..17 -> resManager.getString(R.string.choose_pickup_interval_daytime)
                    else -> resManager.getString(R.string.choose_pickup_interval_afternoon)
                }
                // A title is added only when the range changes, so neighbouring intervals in the
                // same range share one heading.
                if (lastTitle != title) {
                    lastTitle = title
                    // Keep the section title at an even position in the list
                    if (items.size % 2 > 0) {
                        items += EmptyItem.State(
                            id = "$date" + "empty_before",
                        )
                    }
                    items += DmTextItem.State(
                        id = "${date}_description",
                        text = title,
                        textStyle = TextStyleValue.Res(R.style.Regular_100, ColorValue.Res(R.color.base100_50)),
                        padding = DpRectPresets.descriptionPadding,
                    )
                    // For example, with 3 items a spacer makes 4, the title goes to index 4 and
                    // this spacer to 5, so the next radio lands at 6.
                    items += EmptyItem.State(
                        id = "$date" + "empty",
                    )
                }
            }
            // The margin depends on the parity of the list size before this row is added. An odd
            // index gets presetRect148 and an even index gets presetRect097.
            items += RadioBoxItem.State(
                id = interval.id,
                title = intervalTitleMapper.formatInstoreInterval(
                    date = date,
                    redesign = displayInstoreFirstInterval.value,
                    intervalType = interval.intervalType,
                    eta = checkoutInteractor.basketDataPassRepository.paymentMethod.pointOfService?.fixedAssemblyIntervalMinutes,
                ),
                textStyleTitle = TextStyleToken.Regular.f100 + ColorToken.Text.primary,
                isEnabled = true,
                isSelected = selectedIntervalId == interval.id,
                width = ViewDimension.MatchParent,
                height = ViewDimension.Dp(50),
                margin = if (items.size % 2 > 0) DpRectPresets.presetRect148 else DpRectPresets.presetRect097,
                onClick = ::onIntervalRadioButtonClick,
            )
        }
        return items
    }

    /**
     * The id is stored before refreshState so the rebuilt rows show the new selection.
     */
    private fun onIntervalRadioButtonClick(state: RadioBoxItem.State) {
        selectedIntervalId = state.id
        intervalSelectedListener?.invoke(state.id)
        refreshState()
    }
}
