/*
 * Top-level promocoins info: the key active maps to isActive, and config nests the full
 * PromocoinsConfigResponse. A missing key leaves its field null.
 */
package ru.melvilor.dmbonus.promocoins.data.network.model.response

import com.google.gson.annotations.SerializedName

data class PromocoinsInfoResponse(
    @SerializedName("alias")
    val alias: String?,
    @SerializedName("active")
    val isActive: Boolean?,
    @SerializedName("site")
    val site: String?,
    @SerializedName("config")
    val config: PromocoinsConfigResponse?
)
