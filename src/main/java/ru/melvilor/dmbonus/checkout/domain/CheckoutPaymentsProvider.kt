/*
 * Supplies the per-group payment bodies for checkout, chosen by the delivery provider's
 * useStoredDelivery flag: either freshly mapped from the cart state and user info, or the payments
 * already held in user input. It also exposes a quick-pay feature flag that is read lazily.
 */
package ru.melvilor.dmbonus.checkout.domain

import ru.melvilor.dmbonus.checkout.domain.mapper.BasketItemsMapper
import ru.melvilor.dmbonus.domain.basket.BasketUserInputStorage
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.domain.cart.ext.currencyCode
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cartCheckout.mapper.CheckoutGroupMapper
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryBody
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.utils.delegate.lazyFast

class CheckoutPaymentsProvider(
    private val deliveryInteractor: DeliveryProvider,
    private val cartCheckoutRepository: CartRepository,
    private val cartCheckoutDeliveryMapper: CheckoutGroupMapper,
    private val feature: FeatureFlagManager,
    private val groupDeliveryBodyMapper: BasketItemsMapper,
    val basketUserInputRepository: BasketUserInputStorage
) {

    /**
     * The flag is read once, on first use (as DeliveryFlagUpdater's lazy flag reads it).
     */
    internal val lazyDeliveryState = lazyFast {
        feature.isEnabled(FeatureFlag.PreferQuickPay)
    }

    fun getPaymentVariants(): Map<InternalId, GroupDeliveryBody>? {
        // When stored delivery is off, a missing cart state leaves deliveryGroups null, and that
        // null is still handed to toBasketItemMap, whose result becomes the return value.
        return if (!deliveryInteractor.useStoredDelivery) {
            val deliveryGroups =
                cartCheckoutRepository.getCartState()?.let { cartCheckoutDeliveryInteractor ->
                    val currencyCode = cartCheckoutDeliveryInteractor.cart?.info?.currency.currencyCode()
                    cartCheckoutDeliveryMapper.buildDeliveryGroups(
                        currencyCode,
                        cartCheckoutRepository.getUserInfo()
                    )
                }
            groupDeliveryBodyMapper.toBasketItemMap(deliveryGroups)
        } else {
            // With stored delivery, the cart and both mappers are skipped, and the result is
            // whatever payments the user input holds.
            basketUserInputRepository.payments
        }
    }
}
