/*
 * Holds a point of service's offline and online payment options as string lists; either list may
 * be null.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartPointOfServicePaymentResponse(
    @SerializedName("offline") val offline: List<String>?,
    @SerializedName("online") val online: List<String>?
)
