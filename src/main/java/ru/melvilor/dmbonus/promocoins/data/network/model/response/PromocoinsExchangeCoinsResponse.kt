/*
 * Exchange reply: the JSON key text fills promocodeText, and both fields may arrive null.
 */
package ru.melvilor.dmbonus.promocoins.data.network.model.response

import com.google.gson.annotations.SerializedName

data class PromocoinsExchangeCoinsResponse(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("text")
    val promocodeText: String?
)
