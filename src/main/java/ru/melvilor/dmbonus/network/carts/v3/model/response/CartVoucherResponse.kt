/*
 * Carries a promo code and its discount, read by Gson from JSON.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The discount is a BigDecimal, so the amount stays exact.
 */
data class CartVoucherResponse(
    @SerializedName("promoCode")
    val promoCode: String?,
    @SerializedName("discount")
    val discount: BigDecimal?
)
