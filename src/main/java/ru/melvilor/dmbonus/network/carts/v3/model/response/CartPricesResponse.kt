/*
 * Holds the cart-level money totals that Gson reads from a cart response. Each amount is a
 * nullable BigDecimal, so a key missing from the JSON gives null rather than zero, and decimal
 * sums stay exact.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Gson matches JSON keys by each SerializedName, not by property name, so voucherDiscountTotal,
 * giftcards and precalculatedBonuses fill properties with other names. A property can be renamed
 * as long as its annotation keeps the JSON key.
 */
data class CartPricesResponse(
    @SerializedName("cross")
    val cross: BigDecimal?,
    @SerializedName("total")
    val total: BigDecimal?,
    @SerializedName("discountBase")
    val discountBase: BigDecimal?,
    @SerializedName("voucherDiscountTotal")
    val discountVoucher: BigDecimal?,
    @SerializedName("voucherDiscounts")
    val discountVouchers: List<CartVoucherResponse>?,
    @SerializedName("discountCumulative")
    val discountCumulative: BigDecimal?,
    @SerializedName("discountTotal")
    val discountTotal: BigDecimal?,
    @SerializedName("bonuses")
    val bonuses: BigDecimal?,
    @SerializedName("donation")
    val donation: BigDecimal?,
    @SerializedName("giftcards")
    val giftCards: BigDecimal?,
    @SerializedName("certificates")
    val certificates: BigDecimal?,
    @SerializedName("delivery")
    val delivery: BigDecimal?,
    @SerializedName("precalculatedBonuses")
    val precalculated: BigDecimal?,
    @SerializedName("serviceFee")
    val serviceFee: BigDecimal?,
)
