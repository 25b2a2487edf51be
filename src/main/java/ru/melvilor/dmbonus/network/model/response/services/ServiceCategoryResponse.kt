/*
 * Gson model of a service category: id, name, description, icon URL read from JSON "icon", and the
 * chooseProductsCaption text.
 */
package ru.melvilor.dmbonus.network.model.response.services

import com.google.gson.annotations.SerializedName

data class ServiceCategoryResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("icon")
    val iconUrl: String,
    @SerializedName("chooseProductsCaption")
    val chooseProductsCaption: String
)
