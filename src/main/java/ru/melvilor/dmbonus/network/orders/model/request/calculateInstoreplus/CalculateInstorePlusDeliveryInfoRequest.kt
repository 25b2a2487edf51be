/*
 * Carries the delivery options for the calculation and nests the interval object under the
 * interval key.
 */
package ru.melvilor.dmbonus.network.orders.model.request.calculateInstoreplus

import com.google.gson.annotations.SerializedName

/**
 * Only interval is non-nullable, so a caller must build an interval object even when its from and
 * to are both null.
 */
data class CalculateInstorePlusDeliveryInfoRequest(
    @SerializedName("key")
    val key: String?,
    @SerializedName("selectedPaymentMethod")
    val selectedPaymentMethod: String?,
    @SerializedName("method")
    val method: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("interval")
    val interval: CalculateInstorePlusDeliveryInfoIntervalRequest
)
