/*
 * Decides whether the courier interval sheet shows a hint offering an alternative delivery, and
 * handles a tap on it. The hint appears only when the basket has more than one delivery mode and
 * is not one-day delivery. A tap records the pickup-in-one-day mode in the data mediator and
 * closes the screen. Input is the arguments bundle, and any failure hides the hint.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks

import android.os.Bundle
import androidx.core.os.BundleCompat
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup
import ru.melvilor.dmbonus.checkout.mapper.SmartHintMapper
import ru.melvilor.dmbonus.domain.basket.BasketDeliveryDates
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.checkout.AlternativeDeliveryMode
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class AlternateDeliveryHintBlock(
    generalExceptionHandlerDelegate: ErrorReporter,
    private val checkoutInteractor: BasketOrderLookup,
    private val resManager: ResourceProvider,
    private val basketAlternateDeliveryInteractor: BasketDeliveryDates,
    private val smartHintMapper: SmartHintMapper,
    private val nav: AppNavigator,
    private val exchanger: DataMediator
) : BaseBlock<Bundle, CheckoutShopItem.State?>(generalExceptionHandlerDelegate) {

    /**
     * A null state means no hint is shown until computeState returns one.
     */
    override fun createEmptyState(): CheckoutShopItem.State? = null

    override fun computeState(): CheckoutShopItem.State? {
        val hasMultipleDeliveryModes = basketAlternateDeliveryInteractor.hasMultipleDeliveryModes()
        val isOneDayDelivery = basketAlternateDeliveryInteractor.isOneDayDelivery()
        // The earliest delivery date is read even when the hint ends up hidden.
        val deliveryDate = basketAlternateDeliveryInteractor.getDeliveryDates().earlierDate

        // For example, several modes without one-day delivery gives the hint. One-day delivery
        // gives null even with several modes, and so does a single mode.
        return if (hasMultipleDeliveryModes && !isOneDayDelivery) {
            val date = DateUtils2.formatDayMonthNbsp(deliveryDate)
            val mainTitle = resManager.getString2(R.string.alternative_delivery_hint_title)
            // Arguments are positional: the fixed identifier nearest_shop, the title, the
            // day-and-month date, a spacing preset and the click callback.
            CheckoutShopItem.State(
                "nearest_shop",
                mainTitle,
                date,
                DpRectPresets.presetRect073,
                ::onAlternativeDeliveryClick
            )
        }
        else null
    }

    private fun onAlternativeDeliveryClick() {
        // The mode is written under ALTERNATIVE_DELIVERY_MODE_SELECTED before nav.pop(), so it is
        // already set when the screen closes.
        exchanger.setValueForKey(AlternativeDeliveryMode.PICKUP_IN_ONE_DAY, "ALTERNATIVE_DELIVERY_MODE_SELECTED")
        nav.pop()
    }

    /**
     * Any error also yields null, so a failed lookup hides the hint instead of showing an error.
     */
    override fun mapError(exception: Throwable): CheckoutShopItem.State? = null

    /**
     * Recomputes the hint state when the block stops.
     */
    override fun onStop() { refreshState() }

    override fun setInput(input: Bundle) {
        // Without an INTERNAL_ID, the basket order lookup is skipped.
        this.input = input
        // BundleCompat reads the typed parcelable in a way that works across API levels, and gives
        // null when the key is missing. The lookup's result is not kept here.
        BundleCompat.getParcelable(input, "INTERNAL_ID", InternalId::class.java)?.let { id ->
            checkoutInteractor.findBasketOrder(id)
        }
    }
}
