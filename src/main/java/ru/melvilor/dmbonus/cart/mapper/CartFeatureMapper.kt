/*
 * Exposes three boolean feature flags and the product delegate mapper passed in. The flags are
 * cumulative discount, price box and price including promo codes. Each flag is bound through
 * lazyBooleanFlag to the FeatureFlagManager given at construction. Callers read the flags and the
 * mapper as public properties.
 */
package ru.melvilor.dmbonus.cart.mapper

import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.uimapper.widgetlabels.WidgetLabelsMapper

class CartFeatureMapper(
    feature: FeatureFlagManager,
    widgetLabelsMapper: WidgetLabelsMapper,
    val productDelegateModelMapper: ProductDelegateMapper,
    deepDiscountInteractor: DeepDiscountInteractor
) {
    val cumulativeDiscountFlag = feature.lazyBooleanFlag(FeatureFlag.CumulativeDiscountFeature)
    val priceBoxFlag = feature.lazyBooleanFlag(FeatureFlag.PriceBoxFeature)
    val priceIncludingPromocodesFlag = feature.lazyBooleanFlag(FeatureFlag.PriceIncludingPromocodes)
}
