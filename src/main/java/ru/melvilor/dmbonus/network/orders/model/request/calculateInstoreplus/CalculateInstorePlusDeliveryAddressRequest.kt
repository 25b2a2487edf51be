/*
 * Describes the delivery address sent in the calculation request as coordinates plus text parts of
 * the address, and Gson writes each property under the JSON key named in its SerializedName
 * annotation.
 */
package ru.melvilor.dmbonus.network.orders.model.request.calculateInstoreplus

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a caller may leave any part of the address unset, coordinates
 * included.
 */
data class CalculateInstorePlusDeliveryAddressRequest(
    @SerializedName("geoLat")
    val geoLat: Double?,
    @SerializedName("geoLon")
    val geoLon: Double?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("street")
    val street: String?,
    @SerializedName("houseNumber")
    val houseNumber: String?,
    @SerializedName("housePorch")
    val housePorch: String?,
    @SerializedName("floor")
    val floor: String?,
    @SerializedName("flat")
    val flat: String?,
    @SerializedName("privateProperty")
    val privateProperty: Boolean?,
    @SerializedName("additionalInformation")
    val additionalInformation: String?
)
