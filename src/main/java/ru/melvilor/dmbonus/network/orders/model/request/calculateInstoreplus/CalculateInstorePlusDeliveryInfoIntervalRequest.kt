/*
 * Holds a from/to interval as two nullable strings, which Gson writes under the keys from and to.
 */
package ru.melvilor.dmbonus.network.orders.model.request.calculateInstoreplus

import com.google.gson.annotations.SerializedName

data class CalculateInstorePlusDeliveryInfoIntervalRequest(
    @SerializedName("from")
    val from: String?,
    @SerializedName("to")
    val to: String?
)
