/*
 * Holds a nullable latitude and longitude pair that Gson fills from JSON.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response.submit

import com.google.gson.annotations.SerializedName

data class CartSubmitPointResponse(
    @SerializedName("lat") val lat: Double?,
    @SerializedName("lon") val lon: Double?
)
