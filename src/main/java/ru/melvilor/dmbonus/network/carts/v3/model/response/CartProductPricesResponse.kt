/*
 * Carries the per-product prices Gson reads from a cart response, where every field is nullable
 * and stays null when its key is absent.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * discountPercent is a whole Int, unlike the BigDecimal amounts.
 */
data class CartProductPricesResponse(
    @SerializedName("cross")
    val cross: BigDecimal?,
    @SerializedName("total")
    val total: BigDecimal?,
    @SerializedName("discount")
    val discount: BigDecimal?,
    @SerializedName("discountPercent")
    val discountPercent: Int?,
    @SerializedName("isPersonalPriceApplied")
    val isPersonalPriceApplied: Boolean?,
)
