/*
 * Gson-mapped latitude and longitude pair, where either coordinate is null if the JSON lacks it.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartPointOfServiceGeoPositionResponse(
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lon")
    val lon: Double?,
)
