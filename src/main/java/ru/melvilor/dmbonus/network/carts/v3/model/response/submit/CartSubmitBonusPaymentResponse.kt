/*
 * Holds a cart submit bonus payment: an amount, kept exact as BigDecimal, and a phone.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response.submit

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CartSubmitBonusPaymentResponse(
    @SerializedName("amount")
    val amount: BigDecimal?,
    @SerializedName("phone")
    val phone: String?
)
