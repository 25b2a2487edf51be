/*
 * Gson body for adding a gift card, made of its card number and pin.
 */
package ru.melvilor.dmbonus.network.users.model.requests

import com.google.gson.annotations.SerializedName

data class AddGiftV3Request(
    @SerializedName("cardNumber")
    val cardNumber: String,
    @SerializedName("pin")
    val pin: String
)
