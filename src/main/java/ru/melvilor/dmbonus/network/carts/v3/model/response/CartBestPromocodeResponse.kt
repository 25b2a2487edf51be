/*
 * Gson model pairing a promo code with the cart price after applying it; either may be null.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CartBestPromocodeResponse(
    @SerializedName("code")
    val promoCode: String?,
    @SerializedName("priceWithPromoCode")
    val priceWithPromoCode: BigDecimal?
)
