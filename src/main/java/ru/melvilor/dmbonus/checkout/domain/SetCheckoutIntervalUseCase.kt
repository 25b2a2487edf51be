/*
 * Records a chosen courier interval for one delivery group. In the order flow it edits the cached
 * user-input payments. Otherwise it sends the interval id to DeliveryVariantUpdater with the
 * PreferQuickPay flag state.
 */
package ru.melvilor.dmbonus.checkout.domain

import ru.melvilor.dmbonus.domain.cartCheckout.DeliveryVariantUpdater
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.basket.CourierInterval
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates

class SetCheckoutIntervalUseCase(
    private val feature: FeatureFlagManager,
    private val cachedGroupDeliveriesInteractor: CheckoutPaymentsProvider,
    private val setCartCheckoutIntervalInteractor: DeliveryVariantUpdater,
) {

    private val isFeatureEnabled: Boolean by LazyDelegates.lazyValue { feature.isEnabled(FeatureFlag.PreferQuickPay) }

    suspend fun selectCourierInterval(
        internalId: InternalId,
        date: String,
        courierInterval: CourierInterval,
        fromOrder: Boolean,
    ) {
        if (fromOrder) {
            // Works on a copy of the cached map; a null map or a missing id leaves the stored
            // payments unchanged.
            val localParams = cachedGroupDeliveriesInteractor.getPaymentVariants()?.toMutableMap()
            localParams?.get(internalId)?.let {
                // Method, date and interval id are set together, replacing that entry's earlier
                // choice.
                localParams[internalId] =
                    it.copy(
                        method = courierInterval.method,
                        date = date,
                        interval = courierInterval.id
                    )
                cachedGroupDeliveriesInteractor.basketUserInputRepository.payments =
                    localParams
            }
        } else {
            // Only the interval id is passed, as the label; date and method are not sent on this
            // path.
            setCartCheckoutIntervalInteractor.updateVariantDelivery(
                internalId,
                label = courierInterval.id,
                enabled = isFeatureEnabled
            )
        }
    }

}
