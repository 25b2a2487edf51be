/*
 * Applies a promo code's price to a product price when the price-promocode feature flag is on, and
 * otherwise returns the price unchanged. It picks one promo price block by priority, then rebuilds
 * the price model from it along with the promo action's text and code.
 */
package ru.melvilor.dmbonus.product.domain

import ru.melvilor.dmbonus.domain.legacy.model.promocode.PromocodeResponse
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.product.domain.model.ProductPriceModel
import ru.melvilor.dmbonus.utils.delegate.lazyDelegate

class ProductCheckPromocodeInteractor(
    feature: FeatureFlags
) {

    private val isPricePromocodeEnabled by lazyDelegate { feature.isEnabled(FeatureFlag.PricePromocodeFeature) }

    operator fun invoke(price: ProductPriceModel, promocode: PromocodeResponse?): ProductPriceModel {
        // The original price comes back in three cases: the flag is off, the promo code is null,
        // or none of the three promo price blocks is present.
        return promocode.takeIf { isPricePromocodeEnabled }?.let {
            val promoAction = it.promoAction
            // Box pricing wins only for box items that have it. A box item without a box price
            // falls through to the deep-discount price, and then to the plain promo price.
            val priceWithPromocodeData = if (price.isBox && it.priceBoxWithPromocode != null) {
                it.priceBoxWithPromocode
            } else if (it.priceDeepDiscountWithPromocode != null) {
                it.priceDeepDiscountWithPromocode
            } else {
                it.priceWithPromocode
            }
            // The copy passes its arguments by position, so their order must match
            // ProductPriceModel's constructor. A null percent becomes 0.0, and the boolean is true
            // only for a percent above zero.
            priceWithPromocodeData?.let { data ->
                price.copy(
                    data.price,
                    price.oldPrice ?: price.newPrice,
                    price.newPrice,
                    data.percent ?: 0.0,
                    (data.percent ?: 0.0) > 0.0,
                    promoAction?.promoCodeText,
                    promoAction?.code
                )
            }
        } ?: price
    }
}
