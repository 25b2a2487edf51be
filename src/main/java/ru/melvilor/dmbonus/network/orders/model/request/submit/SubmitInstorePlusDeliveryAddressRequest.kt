/*
 * Gson request body for a delivery address. It pairs optional geoLat/geoLon coordinates with
 * optional text fields for the address, a privateProperty flag and a code.
 */
package ru.melvilor.dmbonus.network.orders.model.request.submit

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable. Gson's configuration decides whether null fields are omitted or written
 * as null, and each JSON key matches its property name.
 */
data class SubmitInstorePlusDeliveryAddressRequest(
    @SerializedName("geoLat") val geoLat: Double?,
    @SerializedName("geoLon") val geoLon: Double?,
    @SerializedName("city") val city: String?,
    @SerializedName("street") val street: String?,
    @SerializedName("houseNumber") val houseNumber: String?,
    @SerializedName("housePorch") val housePorch: String?,
    @SerializedName("floor") val floor: String?,
    @SerializedName("flat") val flat: String?,
    @SerializedName("privateProperty") val privateProperty: Boolean?,
    @SerializedName("additionalInformation") val additionalInformation: String?,
    @SerializedName("code") val code: String?
)
