/*
 * Gson model for one service category, with the JSON key "icon" mapped to iconUrl. Every field is
 * nullable, so absent keys come through as null, and the defaults on alias, type and settings
 * apply when the class is built from Kotlin code.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesCategoryResponse(
    @SerializedName("id")val id: Long?,
    @SerializedName("name")val name: String?,
    @SerializedName("description")val description: String?,
    @SerializedName("icon")val iconUrl: String?,
    @SerializedName("subscription")val subscription: String?,
    @SerializedName("products")val products: List<ServicesProductResponse>?,
    @SerializedName("alias")val alias: String? = null,
    @SerializedName("type")val type: String? = null,
    @SerializedName("settings")val settings: ServicesCategorySettingsResponse? = null
)
