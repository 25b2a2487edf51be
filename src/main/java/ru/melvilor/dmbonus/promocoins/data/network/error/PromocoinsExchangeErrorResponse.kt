/*
 * Gson model for an error body carrying only a nullable code string.
 */
package ru.melvilor.dmbonus.promocoins.data.network.error

import com.google.gson.annotations.SerializedName

data class PromocoinsExchangeErrorResponse(
    @SerializedName("code")
    val code: String?,
)
