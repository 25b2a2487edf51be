/*
 * Keeps the expanded state of the delivery info card, opens delivery selection in the mode that
 * matches the basket's current delivery, and sorts the checkout into a delivery type. The parent
 * listener arrives through onCheckoutAttached. Until then, toggling the card changes state but
 * reloads nothing, and the in-store-plus check counts as false. The delivery is read again from
 * DeliveryProvider on each call, so results follow the latest basket choice.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.cartdelivery.api.DeliverySelectionCallback
import ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup
import ru.melvilor.dmbonus.checkout.mapper.ChangeDeliveryButtonMapper
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.domain.product.ProductBuyNowRepository
import ru.melvilor.dmbonus.instoreplus.api.InstorePlusNavigator
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.shops.api.nav.ShopsNavigator

/**
 * Resolves the delivery selection mode and the checkout delivery type.
 */
class CheckoutDeliveryModeDelegate(
    private val navInstorePlus: InstorePlusNavigator,
    private val navProduct: ProductNavigator,
    @JvmField val shopsNav: ShopsNavigator,
    private val navDelivery: DeliverySelectionCallback,
    internal val deliveryInfoMapper: ChangeDeliveryButtonMapper,
    private val deliveryInteractor: DeliveryProvider,
    private val productCardRepository: ProductBuyNowRepository,
    private val basketCheckoutInteractor: BasketOrderLookup
) : CheckoutParentAware {

    @JvmField var parent: CheckoutDelegateListener? = null

    internal var initialized: Boolean = false
    internal var checkoutType: CheckoutDeliveryType? = null

    override fun onCheckoutAttached(parent: CheckoutDelegateListener) {
        this.parent = parent
    }

    /**
     * Whether the delivery info card shows its details; the card's more action turns it over.
     */
    var isExpanded: Boolean = false

    fun expandDeliveryInfo() {
        // Flip the flag before reloading, so the rebuilt view model reads the new value.
        isExpanded = !isExpanded
        parent?.reloadViewModel()
    }

    /**
     * The change button of the delivery info card (RefreshPaymentFunction): opens the delivery
     * selection in the current delivery's mode.
     */
    fun changeDelivery() {
        navDelivery.onDeliveryModeSelected(getDeliverySelectionMode())
    }

    /**
     * When no delivery is chosen yet (null), selection opens in STORE mode, the same as for
     * pickup.
     */
    fun getDeliverySelectionMode() = when (deliveryInteractor.getDelivery()) {
        is BasketDelivery.Pickup,
        null -> DeliverySelectionMode.STORE

        is BasketDelivery.Courier -> DeliverySelectionMode.COURIER
    }

    /**
     * Returns the checkout delivery type for the current basket state
     */
    fun resolveCheckoutType(): CheckoutDeliveryType {
        val basketUserInputDataByMode = basketCheckoutInteractor.basketUserInputDataByMode
        // Branches are checked in order, and the first match wins. For example, a confirmed
        // recipient with pickup gives SUPER_EXPRESS. So does an unconfirmed recipient with no
        // delivery chosen.
        return when {
            // Any missing link in this chain, such as no parent or no delegate, makes the test
            // false rather than throwing.
            parent
                ?.viewModel
                ?.delegateHolder
                ?.instorePlusDelegate
                ?.hasInstorePlusNavigation() == true -> CheckoutDeliveryType.INSTORE_PLUS
            !basketUserInputDataByMode.isRecipientConfirmed &&
                deliveryInteractor.getDelivery() is BasketDelivery.Pickup -> CheckoutDeliveryType.PICKUP_STORE
            !basketUserInputDataByMode.isRecipientConfirmed &&
                deliveryInteractor.getDelivery() is BasketDelivery.Courier -> CheckoutDeliveryType.COURIER
            else -> CheckoutDeliveryType.SUPER_EXPRESS
        }
    }
}
