/*
 * Builds the radio list of in-store pickup intervals for one basket order; each row shows a
 * formatted receive time plus a price or "free" hint. setInput loads the order by the InternalId
 * in the Bundle and takes its intervals, delivery cost and delivery method, along with the
 * interval already saved in the payment variant. computeState turns each interval whose date can
 * be read into a RadioItem.State and marks the saved one as selected. It returns an empty list
 * when intervals or the delivery method are missing. A click records the chosen interval id,
 * passes it to selectListener and triggers refreshState to rebuild the list.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.melvilor.recycli.adapters.RecyclerItem
import java.math.BigDecimal
import java.util.Locale
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup
import ru.melvilor.dmbonus.checkout.domain.CheckoutPaymentsProvider
import ru.melvilor.dmbonus.checkout.mapper.ReceiveIntervalFormatter
import ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.IntervalSelectHandler
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.toFormattedString
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.basket.InstoreInterval
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class PickupIntervalsBlock2(
    generalExceptionHandlerDelegate: ErrorReporter,
    private val cachedGroupDeliveriesInteractor: CheckoutPaymentsProvider,
    private val checkoutInteractor: BasketOrderLookup,
    private val intervalTitleMapper: ReceiveIntervalFormatter,
    private val resManager: ResourceProvider,
    feature: FeatureFlagManager
) : BaseBlock<Bundle, List<RecyclerItem>?>(generalExceptionHandlerDelegate) {

    private var internalId: InternalId? = null

    /**
     * Id of the selected interval. It starts as the payment variant's saved interval and is
     * replaced on click.
     */
    private var selectedId: String? = null
    private var intervals: List<InstoreInterval>? = null
    private var totalPrice: BigDecimal? = null
    private var deliveryMethod: DeliveryMethod? = null
    /**
     * Hour shift passed to DateUtils2.addHours for every interval. setInput resets it to 0.
     */
    private var dayOffset: Int = 0

    var selectListener: IntervalSelectHandler? = null

    private val disabledPreselectionFlag by feature.lazyBooleanFlag(FeatureFlag.DisabledInstoreIntervalPreselection)
    private val displayFirstIntervalFlag by feature.lazyBooleanFlag(FeatureFlag.DisplayInstoreFirstInterval)

    override fun setInput(input: Bundle) {
        this.input = input
        internalId = BundleCompat.getParcelable(input, "INTERNAL_ID", InternalId::class.java)
        val paymentDelivery = internalId?.let { Id -> cachedGroupDeliveriesInteractor.getPaymentVariants()?.get(Id) }
        // Fields keep their previous values when no basket order matches the id.
        checkoutInteractor.findBasketOrder(internalId)?.let { basketOrder ->
            selectedId = paymentDelivery?.interval
            intervals = basketOrder.instoreIntervals
            totalPrice = basketOrder.deliveryCost?.price
            deliveryMethod = basketOrder.method
            dayOffset = 0
        }
        computeState()
    }

    /**
     * Errors and the empty state fall back to the same interval list as normal rendering.
     */
    public override fun mapError(throwable: Throwable): List<RecyclerItem>? {
        return computeState()
    }

    public override fun createEmptyState(): List<RecyclerItem>? {
        return computeState()
    }

    /**
     * state.id is the InstoreInterval id set as the row id in computeState.
     */
    private fun onIntervalRadioButtonClick(state: RadioItem.State) {
        selectedId = state.id
        selectListener?.invoke(state.id)
        refreshState()
    }

    override fun computeState(): List<RecyclerItem> {
        // The count drives the divider rule below and is 0 when intervals are absent.
        val count = intervals?.size.orZeroInt()
        val list = intervals?.let { intervals ->
            deliveryMethod?.let { method ->
                val intervalItems = intervals.mapIndexedNotNull { index: Int, interval: InstoreInterval ->
                    val intervalDate = DateUtils2.addHours(dayOffset, interval.datetime)
                    if (intervalDate != null) {
                        // Local copy so the mutable nullable property can be smart-cast in the
                        // price hint.
                        val totalPrice = this.totalPrice
                        // True for every index except the final one. With three intervals, indices
                        // 0 and 1 get a divider and index 2 does not.
                        val isLast = index < count - 1
                        // The formatter receives the point of service's fixed assembly minutes as
                        // eta, which is null when the payment method has no point of service. It
                        // also receives displayFirstIntervalFlag as its redesign switch.
                        RadioItem.State(
                            id = interval.id,
                            title = TextValueState(value = intervalTitleMapper.formatReceiveInterval(
                            date = intervalDate,
                            deliveryMethod = method,
                            redesign = displayFirstIntervalFlag,
                            intervalType = interval.intervalType,
                            eta = checkoutInteractor.basketDataPassRepository.paymentMethod.pointOfService?.fixedAssemblyIntervalMinutes
                        )),
                            isSelected = selectedId == interval.id,
                            hasDivider = isLast,
                            onClick = ::onIntervalRadioButtonClick,
                            kind = RadioItem.Kind.Hint(
                                hint = TextValueState(
                                    value = when {
                                        // A price hint appears when preselection is disabled or a
                                        // delivery cost exists. Otherwise the hint text is empty.
                                        disabledPreselectionFlag || totalPrice != null -> {
                                            // compareTo is used instead of equals so that a zero
                                            // of any scale, such as 0.00, counts as free. A null
                                            // price reaches this point only when the flag is on,
                                            // and it also reads as free.
                                            if (totalPrice == null || totalPrice.compareTo(BigDecimal.ZERO) == 0) {
                                                resManager.getString(R.string.courier_variants_free).lowercase(Locale.ROOT)
                                            } else {
                                                // A non-zero cost is shown as the formatted price,
                                                // the same for every interval row.
                                                totalPrice.toFormattedString()
                                            }
                                        }
                                        else -> {
                                            ""
                                        }
                                    }
                                ),
                                onClick = ::onIntervalRadioButtonClick
                            ),
                            paddings = DpRectPresets.presetRect008
                        )
                    }
                    else {
                        // Intervals for which DateUtils2.addHours returns null are dropped from
                        // the list.
                        null
                    }
                }
                intervalItems
            }
        } ?: emptyList()

        return list
    }
}
