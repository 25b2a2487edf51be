/*
 * Maps the price for a count of items in a cart, together with its promo type.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * The price is a BigDecimal, so Gson reads the amount without floating-point rounding.
 */
data class CartPricePerItemResponse (
    @SerializedName("count") val count: Int?,
    @SerializedName("price") val price: BigDecimal?,
    @SerializedName("promoType") val promoType: String?
)
