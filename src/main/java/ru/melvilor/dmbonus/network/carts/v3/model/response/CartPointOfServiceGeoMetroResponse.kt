/*
 * Gson-mapped metro station with a name and a line, each null when the JSON omits it.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartPointOfServiceGeoMetroResponse(
    @SerializedName("name")
    val name: String?,
    @SerializedName("line")
    val line: CartPointOfServiceGeoMetroLineResponse?,
)
