/*
 * Gson model of a currency; code and precision are nullable strings, so precision arrives
 * unparsed.
 */
package ru.melvilor.dmbonus.network.orders.model.response.instoreplus

import com.google.gson.annotations.SerializedName

data class InstorePlusSubmitCurrencyResponse(
    @SerializedName("code")
    val code: String?,
    @SerializedName("precision")
    val precision: String?
)
