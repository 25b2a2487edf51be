/*
 * Holds one cart label that Gson reads from JSON, with each SerializedName key mapped to a
 * nullable property.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

/**
 * The color is a nested CartColorResponse, so Gson reads it from its own JSON object.
 */
data class CartLabelsResponse(
    @SerializedName("name")
    val name: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("view")
    val view: String?,
    @SerializedName("standard")
    val standard: Boolean?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("color")
    val color: CartColorResponse?
)
