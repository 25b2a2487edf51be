/*
 * Gson request body with one promo code, serialized under the JSON key promoCode rather than code.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request

import com.google.gson.annotations.SerializedName

data class CartDeletePromocodeRequest(

    @SerializedName("promoCode")
    val code: String
)
