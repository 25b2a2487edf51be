/*
 * Gson wrapper that maps the JSON "coins" array onto coinsDetail.
 */
package ru.melvilor.dmbonus.promocoins.data.network.model.response

import com.google.gson.annotations.SerializedName

data class PromocoinsResponse(
    @SerializedName("coins")
    val coinsDetail: List<PromocoinsInfoResponse>
)
