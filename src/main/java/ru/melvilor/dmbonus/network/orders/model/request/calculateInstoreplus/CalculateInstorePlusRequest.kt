/*
 * Top-level body of the calculation request: delivery is required and nests the address and info,
 * while recipient is nullable and may be null.
 */
package ru.melvilor.dmbonus.network.orders.model.request.calculateInstoreplus

import com.google.gson.annotations.SerializedName

data class CalculateInstorePlusRequest(
    @SerializedName("delivery")
    val delivery: CalculateInstorePlusDeliveryRequest,
    @SerializedName("recipient")
    val recipient: CalculateInstorePlusRecipientRequest?
)
