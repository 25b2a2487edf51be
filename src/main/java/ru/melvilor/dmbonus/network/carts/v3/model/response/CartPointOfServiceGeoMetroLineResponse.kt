/*
 * Holds a metro line's name and color strings, and each is null when the JSON omits it.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartPointOfServiceGeoMetroLineResponse(
    @SerializedName("name")
    val name: String?,
    @SerializedName("color")
    val color: String?,
)
