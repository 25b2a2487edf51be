/*
 * Carries a point of service's address parts as Gson reads them, and floor is the only numeric
 * part.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every other part stays a string, and any part the JSON omits is null here.
 */
data class CartPointOfServiceGeoAddressResponse(
    @SerializedName("street")
    val street: String?,
    @SerializedName("house")
    val house: String?,
    @SerializedName("housing")
    val housing: String?,
    @SerializedName("subBuilding")
    val subBuilding: String?,
    @SerializedName("entrance")
    val entrance: String?,
    @SerializedName("floor")
    val floor: Int?,
    @SerializedName("apartment")
    val apartment: String?,
)
