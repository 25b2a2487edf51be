/*
 * Gson request body for an interval made of nullable from and to strings.
 */
package ru.melvilor.dmbonus.network.orders.model.request.submit

import com.google.gson.annotations.SerializedName

data class SubmitInstorePlusDeliveryInfoIntervalRequest(
    @SerializedName("from") val from: String?,
    @SerializedName("to") val to: String?
)
