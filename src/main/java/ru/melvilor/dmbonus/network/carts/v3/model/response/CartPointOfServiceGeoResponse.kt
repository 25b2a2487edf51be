/*
 * Gson-mapped location of a point of service that nests its address, coordinates and metro
 * stations as their own response types; every field is nullable, so a missing JSON key gives null,
 * and a missing metro key gives a null list rather than an empty one.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartPointOfServiceGeoResponse(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("iso")
    val iso: String?,
    @SerializedName("isoName")
    val isoName: String?,
    @SerializedName("cityName")
    val cityName: String?,
    @SerializedName("address")
    val address: CartPointOfServiceGeoAddressResponse?,
    @SerializedName("position")
    val position: CartPointOfServiceGeoPositionResponse?,
    @SerializedName("metro")
    val metro: List<CartPointOfServiceGeoMetroResponse>?,
    @SerializedName("deliveryZoneCode")
    val deliveryZoneCode: String?,
)
