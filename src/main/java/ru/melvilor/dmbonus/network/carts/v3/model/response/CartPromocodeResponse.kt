/*
 * Holds a cart promo code with its text; Gson reads the JSON key code into promocode.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartPromocodeResponse(
    @SerializedName("code") val promocode: String?,
    @SerializedName("text") val text: String?,
)
