/*
 * Toggles one delivery variant and reapplies the delivery parameters through the cart checkout
 * repository, passing along the quick-pay flag read once per instance.
 */
package ru.melvilor.dmbonus.checkout.domain

import ru.melvilor.dmbonus.domain.cartCheckout.DeliveryInteractorHolder
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.utils.delegate.lazyFast

class DeliveryFlagUpdater(
    val feature: FeatureFlagManager,
    private val enableCartCheckoutDeliveryInteractor: DeliveryInteractorHolder
) {

    private val lazyDeliveryFlag = lazyFast {
        feature.isEnabled(FeatureFlag.PreferQuickPay)
    }

    suspend fun updateCourierDelivery(internalId: InternalId, isEnabled: Boolean) {
        // The flag is read before the parameters are built, even when they then turn out null.
        val flag = lazyDeliveryFlag.value
        val deliveryInteractor = enableCartCheckoutDeliveryInteractor.deliveryInteractor
        // Null parameters mean nothing is applied.
        deliveryInteractor
            .buildParameters()
            ?.let { parameters ->
                val updatedVariants = parameters.variants?.map {
                    // Variants match by key: each one whose key equals internalId.key gets enabled
                    // set to isEnabled; with no match, the same parameters are still reapplied.
                    if (it.key == internalId.key) {
                        it.copy(enabled = isEnabled)
                    } else {
                        it
                    }
                }
                val updatedParameters = parameters.copy(variants = updatedVariants)
                deliveryInteractor.cartCheckoutRepository.applyDelivery(updatedParameters, flag)
            }
    }
}
