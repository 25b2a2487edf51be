/*
 * Summarizes a mini cart by id, total quantity and BigDecimal final price, while its currency and
 * delivery thresholds may be null.
 */
package ru.melvilor.dmbonus.domain.cart.model.mini

import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.cart.model.CartCurrencyModel
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryThresholdsModel

data class CartMiniModel(
    val id: String,
    val currency: CartCurrencyModel?,
    val quantity: Int,
    val finalPrice: BigDecimal,
    val deliveryThresholds: CartDeliveryThresholdsModel?
)
