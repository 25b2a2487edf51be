/*
 * Forwards a chosen pickup interval to DeliveryVariantUpdater, passing the PreferQuickPay feature
 * flag state as the enabled argument.
 */
package ru.melvilor.dmbonus.checkout.domain

import ru.melvilor.dmbonus.domain.cartCheckout.DeliveryVariantUpdater
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates

class CheckoutIntervalHolder(
    val feature: FeatureFlagManager,
    private val setCartCheckoutIntervalInteractor: DeliveryVariantUpdater,
) {

    /**
     * Flag state comes from FeatureFlagManager through LazyDelegates.lazyValue and is sent with
     * every interval update.
     */
    private val isFeatureEnabled: Boolean by LazyDelegates.lazyValue { feature.isEnabled(FeatureFlag.PreferQuickPay) }

    /**
     * Sets the pickup interval [intervalId] (an InstoreInterval's id) on the checkout's delivery variant [internalId].
     */
    suspend fun setPickupInterval(internalId: InternalId, intervalId: String) {
        // The interval id travels as the variant's label; SetCheckoutIntervalUseCase makes the
        // same call for courier intervals.
        setCartCheckoutIntervalInteractor.updateVariantDelivery(internalId, label = intervalId, enabled = isFeatureEnabled)
    }

}
