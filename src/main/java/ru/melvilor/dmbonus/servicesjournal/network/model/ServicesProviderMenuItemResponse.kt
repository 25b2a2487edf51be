/*
 * Holds a menu entry's title and URL, both nullable and read from JSON.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesProviderMenuItemResponse(
    @SerializedName("title") val title: String?,
    @SerializedName("url") val url: String?
)
