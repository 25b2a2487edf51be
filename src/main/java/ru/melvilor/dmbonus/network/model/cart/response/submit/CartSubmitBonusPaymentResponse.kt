/*
 * Gson fills this class with the bonus payment from a cart-submit response.
 */
package ru.melvilor.dmbonus.network.model.cart.response.submit

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * amount is a BigDecimal, so the parsed value stays exact; both fields may be null.
 */
data class CartSubmitBonusPaymentResponse(
    @SerializedName("amount")
    val amount: BigDecimal?,

    @SerializedName("phone")
    val phone: String?
)
