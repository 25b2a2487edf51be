/*
 * Top-level Gson body for an order submission, nesting the delivery, recipient and payment objects
 * with a device UUID.
 */
package ru.melvilor.dmbonus.network.orders.model.request.submit

import com.google.gson.annotations.SerializedName

/**
 * Only delivery is non-nullable; recipient, payment and deviceUUID may be null.
 */
data class SubmitInstorePlusRequest(
    @SerializedName("delivery")
    val delivery: SubmitInstorePlusDeliveryRequest,
    @SerializedName("recipient")
    val recipient: SubmitInstorePlusRecipientRequest?,
    @SerializedName("payment")
    val payment: SubmitInstorePlusPaymentRequest?,
    @SerializedName("deviceUUID")
    val deviceUUID: String?,
)
