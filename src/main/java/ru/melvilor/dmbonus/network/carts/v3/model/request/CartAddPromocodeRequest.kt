/*
 * Request body whose code property is written under the JSON key promoCode.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request

import com.google.gson.annotations.SerializedName

data class CartAddPromocodeRequest(
    @SerializedName("promoCode")
    val code: String
)
