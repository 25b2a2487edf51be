/*
 * Gson model of one service product offered by a provider, with each field read from its annotated
 * JSON key and an isEnabled flag.
 */
package ru.melvilor.dmbonus.network.model.response.services

import com.google.gson.annotations.SerializedName

/**
 * JSON key categoryId maps to serviceCategoryId and icon to iconUrl; price is kept as a nullable
 * string.
 */
data class ServiceProductResponse(

    @SerializedName("id")
    val id: Long,

    @SerializedName("providerId")
    val providerId: Long,

    @SerializedName("categoryId")
    val serviceCategoryId: Long,

    @SerializedName("url")
    val url: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("price")
    val price: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("icon")
    val iconUrl: String? = null,

    @SerializedName("regions")
    val regions: List<String>? = null,

    @SerializedName("isEnabled")
    val isEnabled: Boolean
)
