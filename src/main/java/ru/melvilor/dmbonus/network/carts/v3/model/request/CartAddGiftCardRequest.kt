/*
 * JSON body that carries a gift card number and its PIN for a cart request.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request

import com.google.gson.annotations.SerializedName

data class CartAddGiftCardRequest(
    @SerializedName("cardNumber")
    val cardNumber: String,
    @SerializedName("pin")
    val pin: String,
)
