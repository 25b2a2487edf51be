/*
 * Gson request body for delivery info with nullable payment method, method and date strings.
 */
package ru.melvilor.dmbonus.network.orders.model.request.submit

import com.google.gson.annotations.SerializedName

/**
 * Only interval is non-null, so callers must always pass an interval object, even if both its
 * bounds are null.
 */
data class SubmitInstorePlusDeliveryInfoRequest(
    @SerializedName("selectedPaymentMethod") val selectedPaymentMethod: String?,
    @SerializedName("method") val method: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("interval") val interval: SubmitInstorePlusDeliveryInfoIntervalRequest
)
