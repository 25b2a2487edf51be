/*
 * A no-argument click action that sends the product's promocode name to the deep-discount
 * promocode callback.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price

import ru.melvilor.dmbonus.product.domain.model.ProductPriceModel
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.OnDeepDiscountPromoCodeAction

class DeepDiscountPromocodeClick(
    private val productPrice: ProductPriceModel,
    private val onPromocodeApplied: OnDeepDiscountPromoCodeAction,
) : () -> Unit {
    override fun invoke() {
        // When promocodeName is null the tap does nothing. The name is passed, not the code.
        productPrice.promocodeName?.let { promoName -> onPromocodeApplied(promoName) }
    }
}
