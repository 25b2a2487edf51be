/*
 * Gson response for a cart card, with its token, number, type, BigDecimal sums and use flag.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Every field is nullable because Gson leaves absent JSON keys null, so callers must check each
 * one.
 */
data class CartGirtCardResponse(
    @SerializedName("token")
    val token: String?,
    @SerializedName("cardNumber")
    val cardNumber: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("sum")
    val sum: BigDecimal?,
    @SerializedName("appliedSum")
    val appliedSum: BigDecimal?,
    @SerializedName("use")
    val use: Boolean?
)
