/*
 * Fetches courier delivery data for a cart and turns it into additional delivery info. The
 * repository call receives the quick-pay preference from a feature flag. Its result goes straight
 * to the mapper with a fixed false argument.
 */
package ru.melvilor.dmbonus.domain.shops.map

import ru.melvilor.dmbonus.domain.cartCheckout.CartCheckoutRepositoryUseCase
import ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutDeliveryAdditionalInfoMapper
import ru.melvilor.dmbonus.domain.cartCheckout.model.CartCheckoutCourierDeliveryData
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag

class CourierPickupStoresProvider(
    feature: FeatureFlagManager,
    private val getCartCheckoutCourierPickupInteractor: CartCheckoutRepositoryUseCase,
    private val cartCheckoutDeliveryAdditionalInfoMapper: CartCheckoutDeliveryAdditionalInfoMapper,
) {
    private val preferQuickPay: Boolean by feature.lazyBooleanFlag(FeatureFlag.PreferQuickPay)

    /**
     * This suspends until the repository returns. Any failure from getCourier or from the mapper
     * reaches the caller unchanged, because nothing here catches it.
     */
    suspend fun loadCourierPickupStores(deliveryData: CartCheckoutCourierDeliveryData) =
        cartCheckoutDeliveryAdditionalInfoMapper.map(
            getCartCheckoutCourierPickupInteractor.cartCheckoutRepository.getCourier(deliveryData, preferQuickPay),
            false,
        )
}
