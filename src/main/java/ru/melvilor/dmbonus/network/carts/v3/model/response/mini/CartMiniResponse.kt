/*
 * Gives a compact cart summary built by Gson from JSON: the cart id, currency, item quantity,
 * final price and delivery thresholds, with nested objects parsed into their own response types.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response.mini

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartCurrencyResponse
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartDeliveryThresholdsResponse

/**
 * The finalPrice property is a BigDecimal so it stays exact, and any absent key leaves its
 * property null.
 */
data class CartMiniResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("currency")
    val currency: CartCurrencyResponse?,
    @SerializedName("quantity")
    val quantity: Int?,
    @SerializedName("finalPrice")
    val finalPrice: BigDecimal?,
    @SerializedName("deliveryThresholds")
    val deliveryThresholds: CartDeliveryThresholdsResponse?,
)
