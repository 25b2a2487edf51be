/*
 * Replaces a product price with its promocode price when the price-promocode feature flag is on
 * and a promocode response is given. Otherwise it returns the price unchanged. The candidate is
 * chosen in order: the box price for box goods, then the deep-discount price, then the plain
 * promocode price.
 */
package ru.melvilor.dmbonus.product.domain

import javax.inject.Inject

import ru.melvilor.dmbonus.domain.legacy.model.promocode.PromocodeResponse
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.product.domain.model.ProductPriceModel
import ru.melvilor.dmbonus.utils.delegate.unsafeLazy

class PromocodePriceApplier @Inject constructor(
        feature: FeatureFlagManager,
) {

    /**
     * The flag is read once, on first use, and kept for the lifetime of this instance.
     */
    private val isPromocodeEnabled by unsafeLazy { feature.isEnabled(FeatureFlag.PricePromocodeFeature) }

    fun applyPromocode(price: ProductPriceModel, promocode: PromocodeResponse?): ProductPriceModel {
        if (isPromocodeEnabled && promocode != null) {
            val promocodeAction = promocode.promoAction
            val goodPromocodePrice = when {
                price.isBox && promocode.priceBoxWithPromocode != null -> promocode.priceBoxWithPromocode
                promocode.priceDeepDiscountWithPromocode != null -> promocode.priceDeepDiscountWithPromocode
                else -> promocode.priceWithPromocode
            }

            // This is null only when neither earlier branch matched and priceWithPromocode is
            // null, and then the input price is returned unchanged.
            if (goodPromocodePrice != null) {
                val priceWithPromocode = goodPromocodePrice.price.orZero()
                val priceNew = price.newPrice
                // Without an old price, the current new price also serves as the old one.
                val priceOld = price.oldPrice ?: priceNew

                val discountPrice = goodPromocodePrice.percent.orZero()
                val isHasDiscount = goodPromocodePrice.percent.orZero() > 0

                val promocodeName = promocodeAction?.promoCodeText
                val promoCode = promocodeAction?.code

                // Example: new 100, old null and a promocode price of 80 at 20 percent give new
                // 80, old 100, full 100, discount 20 and isHasDiscount true.
                return ProductPriceModel(priceWithPromocode, priceOld, priceNew, discountPrice, isHasDiscount, promocodeName, promoCode, price.isBox)
            }
        }
        return price
    }

}
