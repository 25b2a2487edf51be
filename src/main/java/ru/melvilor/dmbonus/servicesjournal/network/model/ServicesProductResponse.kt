/*
 * Holds one product parsed from JSON by Gson. Each property is bound to its JSON key through
 * @SerializedName, and the nested settings and tags are carried as their own model types.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key icon is read into iconUrl, and price is kept as a string rather than a number.
 */
data class ServicesProductResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("providerId") val providerId: Long? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("icon") val iconUrl: String? = null,
    @SerializedName("isFree") val isFree: Boolean? = null,
    @SerializedName("alias") val alias: String? = null,
    @SerializedName("settings") val settings: ServicesProductSettingsResponse? = null,
    @SerializedName("available") val available: Boolean? = null,
    @SerializedName("tags") val tags: List<ServicesProductTag>?,
)
