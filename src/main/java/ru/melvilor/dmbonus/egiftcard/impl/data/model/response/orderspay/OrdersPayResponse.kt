/*
 * Gson model of the reply to an order payment; payment is null when the JSON has no such key.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.model.response.orderspay

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.egiftcard.impl.data.model.response.payment.PaymentResponse

data class OrdersPayResponse(
    @SerializedName("payment")
    val payment: PaymentResponse?
)
