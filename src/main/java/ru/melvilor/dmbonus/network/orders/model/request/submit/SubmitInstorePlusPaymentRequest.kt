/*
 * Gson-mapped payment section of an order submission, holding the card binding id and optional
 * quick-pay, Dolyame and Mokka settings under their JSON keys.
 */
package ru.melvilor.dmbonus.network.orders.model.request.submit

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.payment.PaymentTariff

/**
 * Only cardBindingId lacks a default, so every caller must pass it, even as null; the other fields
 * default to null and are set only when used.
 */
data class SubmitInstorePlusPaymentRequest(
    @SerializedName("cardBindingId")
    val cardBindingId: String?,
    @SerializedName("shouldBindQuickPay")
    val shouldBindQuickPay: Boolean? = null,
    @SerializedName("quickPayMemberId")
    val quickPayMemberId: String? = null,
    @SerializedName("quickPaySubscriptionToken")
    val quickPaySubscriptionToken: String? = null,
    @SerializedName("dolyameMobile")
    val dolyameMobile: Boolean? = null,
    @SerializedName("mokkaPhone")
    val mokkaPhone: Boolean? = null,
    @SerializedName("mokkaTariff")
    val mokkaTariff: PaymentTariff? = null,
)
