/*
 * Request body that sets a cart's recipient. Name, phone and email are non-null strings, and a
 * flag enables the email subscription.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request

import com.google.gson.annotations.SerializedName

data class CartSetRecipientRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("enableEmailSubscription")
    val enableEmailSubscription: Boolean
)
