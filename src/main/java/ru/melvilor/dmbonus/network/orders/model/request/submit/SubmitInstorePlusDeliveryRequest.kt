/*
 * Top-level submit body that nests an address object and an info object for serialization.
 */
package ru.melvilor.dmbonus.network.orders.model.request.submit

import com.google.gson.annotations.SerializedName

/**
 * Address must always be present, but info may be null.
 */
data class SubmitInstorePlusDeliveryRequest(
    @SerializedName("address") val address: SubmitInstorePlusDeliveryAddressRequest,
    @SerializedName("info") val info: SubmitInstorePlusDeliveryInfoRequest?
)
