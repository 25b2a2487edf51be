/*
 * Block that decides whether the pickup-interval screen offers a one-day pickup hint, and what
 * tapping that hint does. setInput stores the bundle and passes the parcelable INTERNAL_ID to the
 * basket order lookup. computeState then reads only the delivery-dates interactor to build the
 * hint. Both an error and the empty state give a null state. A tap publishes PICKUP_IN_ONE_DAY
 * through DataMediator and pops the screen.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks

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
    val checkoutInteractor: BasketOrderLookup,
    val resManager: ResourceProvider,
    val basketAlternateDeliveryInteractor: BasketDeliveryDates,
    val smartHintMapper: SmartHintMapper,
    val nav: AppNavigator,
    val exchanger: DataMediator,
) : BaseBlock<Bundle, CheckoutShopItem.State?>(generalExceptionHandlerDelegate) {

    /**
     * A failure gives the same null as having no hint, so the two cannot be told apart in the
     * state.
     */
    override fun mapError(throwable: Throwable): CheckoutShopItem.State? = null

    override fun createEmptyState(): CheckoutShopItem.State? = null

    override fun onStop() {

        // The state is recomputed whenever the block stops. computeState reads the interactor
        // again on each call.
        refreshState()
    }

    override fun setInput(input: Bundle) {

        this.input = input

        // If INTERNAL_ID is absent, null is passed on to the lookup unchanged.
        val internalId = BundleCompat.getParcelable(input, "INTERNAL_ID", InternalId::class.java)

        // Whatever findBasketOrder returns is not used here.
        checkoutInteractor.findBasketOrder(internalId)
    }

    override fun computeState(): CheckoutShopItem.State? {

        val hasMultipleDeliveryModes = basketAlternateDeliveryInteractor.hasMultipleDeliveryModes()
        val isOneDayDelivery = basketAlternateDeliveryInteractor.isOneDayDelivery()
        // earlierDate is read on every computation, even when the hint ends up null.
        val deliveryDate = basketAlternateDeliveryInteractor.getDeliveryDates().earlierDate

        // The hint offers one-day pickup only when another delivery mode is available and not yet chosen
        return if (hasMultipleDeliveryModes && !isOneDayDelivery) {
            val date = DateUtils2.formatDate(deliveryDate)
            val mainTitle = resManager.getString2(R.string.alternative_delivery_hint_title)
            // Arguments in order: id "nearest_shop", the title string, the formatted date as the
            // second text, a DpRectPresets value, and the click handler.
            CheckoutShopItem.State(
                "nearest_shop",
                mainTitle,
                date,
                DpRectPresets.presetRect073,
                ::onAlternativeDeliveryClick,
            )
        } else {
            null
        }
    }

    private fun onAlternativeDeliveryClick() {
        // The value is stored under ALTERNATIVE_DELIVERY_MODE_SELECTED before the pop, so it is
        // already set when this screen leaves.
        exchanger.setValueForKey(AlternativeDeliveryMode.PICKUP_IN_ONE_DAY, "ALTERNATIVE_DELIVERY_MODE_SELECTED")
        nav.pop()
    }

}
