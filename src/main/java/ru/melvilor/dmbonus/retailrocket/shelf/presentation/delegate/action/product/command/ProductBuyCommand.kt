/*
 * Holds what the buy action needs: a price-box feature flag, the min-order-quantity interactor,
 * the params mapper, and a product delegate that must be set after construction.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper

internal class ProductBuyCommand(
    feature: FeatureFlagManager,
    minOrderQuantityInteractor: MinOrderQuantityInteractor,
    productDelegateMapper: ProductDelegateMapper
) {

    /**
     * This is a delegated property, so its value comes from the lazyBooleanFlag delegate when it
     * is read, not from a field set in the constructor.
     */
    internal val priceBoxFlag by feature.lazyBooleanFlag(FeatureFlag.PriceBoxFeature)
    internal val minOrderQuantityInteractor = minOrderQuantityInteractor
    internal val productDelegateMapper = productDelegateMapper

    /**
     * This is lateinit, so reading it before a caller assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var productDelegateApi: ProductDelegate
}
