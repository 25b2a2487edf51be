/*
 * Holds the delivery-availability flag, which is null when the JSON has no "available" key.
 */
package ru.melvilor.dmbonus.network.requiredaddress.model

import com.google.gson.annotations.SerializedName

data class AvailabilityResponse(
    @SerializedName("available") val available: Boolean?
)
