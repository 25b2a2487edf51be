/*
 * Gson model for a payload holding one nullable text field.
 */
package ru.melvilor.dmbonus.promocoins.data.network.model.response

import com.google.gson.annotations.SerializedName

data class PromocoinsAdsResponse(
    @SerializedName("text")
    val text: String?,
)
