/*
 * Builds two optional texts for a cart product: a delivery hint, delegated to
 * GoodsListDeliveryHintMapper, and a minimum order quantity description. Each method returns null
 * unless its gate holds. The hint needs a feature flag and an address model. The description needs
 * the checkout check and a known minimum.
 */
package ru.melvilor.dmbonus.ui.gooditembasket.mapper

import ru.melvilor.dmbonus.domain.cart.CartFeatureFlags
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsDelivery
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.gooditem.delegate.GoodItemDeliveryDelegate
import ru.melvilor.dmbonus.ui.gooditem.mapper.GoodsListDeliveryHintMapper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ProductCartItemCommonMapper(
    private val feature: FeatureFlagManager,
    private val resManager: ResourceProvider,
    private val goodsListDeliveryHintMapper: GoodsListDeliveryHintMapper,
    private val isMinOrderQuantityEnabledInteractor: CartFeatureFlags,
) {

    /**
     * The third-stage flag decides whether any hint is built; the optional-address flag below only
     * picks the hint mode passed on.
     */
    private val isRequiredAddressThirdStageEnabled by feature.lazyBooleanFlag(FeatureFlag.RequiredAddressThirdStage)
    private val isOptionalRequiredAddressEnabled by feature.lazyBooleanFlag(FeatureFlag.OptionalRequiredAddress)

    fun mapDeliveryHint(
        data: GoodsDelivery.NearestDeliveryDate?,
        requiredAddressDataModel: RequiredAddressDataModel?,
        sings: List<String>
    ): GoodItemDeliveryDelegate.HintData? {
        // The flag and a non-null address model are both required; a null nearest delivery date
        // alone still reaches the hint mapper.
        return if (isRequiredAddressThirdStageEnabled && requiredAddressDataModel != null) {
            goodsListDeliveryHintMapper.mapDeliveryHint(
                data = data,
                requiredAddressDataModel = requiredAddressDataModel,
                hintMode = with(GoodsListDeliveryHintMapper.HintMode) { isOptionalRequiredAddressEnabled.toHintMode() },
                sings = sings
            )
        } else {
            null
        }
    }

    /**
     * Gated by isCheckoutAllowed on the injected cart flags, not by a feature flag read here. A
     * null minimum gives null, and a minimum of 3 fills the template's placeholder with 3.
     */
    fun mapMinOrderDescription(minQuantity: Int?): String? =
        if (isMinOrderQuantityEnabledInteractor.isCheckoutAllowed() && minQuantity != null) {
            resManager.getFormattedString(
                R.string.basket_good_min_order_description,
                minQuantity
            )
        } else {
            null
        }
}
