/*
 * Carries the bonus part of an order payment: a nullable amount and phone number.
 */
package ru.melvilor.dmbonus.network.orders.model

import com.google.gson.annotations.SerializedName

data class BonusPaymentResponse(
    @SerializedName("amount") val amount: Double?,
    @SerializedName("phone") val phone: String?
)
