/*
 * Gson fills a currency code and an integer precision; either may be null.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartCurrencyResponse(
    @SerializedName("code")
    val code: String?,
    @SerializedName("precision")
    val precision: Int?
)
