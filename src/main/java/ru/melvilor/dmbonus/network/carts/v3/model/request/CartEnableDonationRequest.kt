/*
 * Gson request body with one Long, serialized under the JSON key donationAmount.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request

import com.google.gson.annotations.SerializedName

data class CartEnableDonationRequest(

    @SerializedName("donationAmount")
    val donationAmount: Long
)
