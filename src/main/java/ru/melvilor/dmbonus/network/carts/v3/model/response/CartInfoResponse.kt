/*
 * Groups a cart's weight and currency objects; either reads as null when its JSON key is missing.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartInfoResponse(
    @SerializedName("weight")
    val weight: CartWeightResponse?,

    @SerializedName("currency")
    val currency: CartCurrencyResponse?
)
