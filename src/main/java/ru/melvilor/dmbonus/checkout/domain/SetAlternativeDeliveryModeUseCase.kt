/*
 * Switches the cart to an alternative delivery mode. The mode maps to a DeliveryMethod2, and the
 * matching delivery entry is looked up in the cart state. The delivery interactor converts that
 * entry's variants, and the resulting parameters are applied together with the PreferQuickPay
 * flag.
 */
package ru.melvilor.dmbonus.checkout.domain

import ru.melvilor.dmbonus.domain.cart.model.DeliveryMethod2
import ru.melvilor.dmbonus.domain.cartCheckout.CartCheckoutDeliveryHolder
import ru.melvilor.dmbonus.domain.cartCheckout.DeliveryInteractor
import ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutBackwardCompatibilityMapper
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.checkout.AlternativeDeliveryMode
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates

class SetAlternativeDeliveryModeUseCase(
    cartCheckoutBackwardCompatibilityMapper: CartCheckoutBackwardCompatibilityMapper,
    val feature: FeatureFlagManager,
    private val setCartCheckoutAlternateDeliveryInteractor: CartCheckoutDeliveryHolder,
) {

    private val isFeatureEnabled: Boolean by LazyDelegates.lazyValue { feature.isEnabled(FeatureFlag.PreferQuickPay) }

    suspend fun selectAlternativeDeliveryMode(
        mode: AlternativeDeliveryMode
    ) {
        // DEFAULT becomes STANDARD; the two one-day modes keep their names.
        val deliveryMethod = when (mode) {
            AlternativeDeliveryMode.DEFAULT -> DeliveryMethod2.STANDARD
            AlternativeDeliveryMode.PICKUP_IN_ONE_DAY -> DeliveryMethod2.PICKUP_IN_ONE_DAY
            AlternativeDeliveryMode.COURIER_IN_ONE_DAY -> DeliveryMethod2.COURIER_IN_ONE_DAY
        }

        if (deliveryMethod == null) return

        val isEnabled = isFeatureEnabled
        val deliveryInteractor = setCartCheckoutAlternateDeliveryInteractor.deliveryInteractor
        // the cart's delivery mode entry that matches the selected delivery method
        val deliveryModeEntry = setCartCheckoutAlternateDeliveryInteractor.cartCheckoutRepository.getCartState()
            ?.delivery
            ?.deliveries
            ?.firstOrNull { it.altDeliveryType == deliveryMethod }
        // Entries that toVariant cannot convert are dropped; with no cart state or no matching
        // entry, variants is null.
        val variants = deliveryModeEntry?.variants?.mapNotNull { deliveryInteractor.toVariant(it) }
        // Delivery is applied even when variants is null, so the method alone is sent.
        deliveryInteractor.cartCheckoutRepository.applyDelivery(
            DeliveryInteractor.Parameters(variants, deliveryMethod), isEnabled
        )
    }

}
