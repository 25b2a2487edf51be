/*
 * Builds extra delivery details for one pickup point. It asks the checkout repository, reached
 * through the use case, for the cart priced at that point, and the mapper turns the cart into
 * DeliveryAdditionalInfo. Loading never reads or writes infoCache; DeliveryInfoLoadLambda handles
 * the cache around loadAdditionalInfo.
 */
package ru.melvilor.dmbonus.domain.shops.map

import ru.melvilor.dmbonus.domain.cartCheckout.CartCheckoutRepositoryUseCase2
import ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutDeliveryAdditionalInfoMapper
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.cart.DeliveryAdditionalInfo

class DeliveryAdditionalInfoRepository(
    feature: FeatureFlagManager,
    private val getCartCheckoutDeliveryPickupInteractor: CartCheckoutRepositoryUseCase2,
    private val cartCheckoutDeliveryAdditionalInfoMapper: CartCheckoutDeliveryAdditionalInfoMapper
) {

    private val preferQuickPayFlag by feature.lazyBooleanFlag(FeatureFlag.PreferQuickPay)
    /**
     * Keyed by delivery id. DeliveryInfoLoadLambda clears it on each miss before storing the newly
     * loaded value.
     */
    val infoCache = LinkedHashMap<String, DeliveryAdditionalInfo>()

    suspend fun loadAdditionalInfo(
        uid: String,
        preferQuickPay: Boolean
    ): DeliveryAdditionalInfo {
        // The cart priced at pickup point uid, without selecting it. The request uses the feature
        // flag; the preferQuickPay argument only reaches the mapper.
        val cart = getCartCheckoutDeliveryPickupInteractor.cartCheckoutRepository.getPickup(uid, preferQuickPayFlag)
        return cartCheckoutDeliveryAdditionalInfoMapper.map(cart, preferQuickPay)
    }

}
