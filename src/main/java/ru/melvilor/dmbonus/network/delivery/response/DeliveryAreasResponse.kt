/*
 * Holds a parsed list of area features with a type tag, and Gson leaves either field null when it
 * is absent.
 */
package ru.melvilor.dmbonus.network.delivery.response

import com.google.gson.annotations.SerializedName

data class DeliveryAreasResponse(
    @SerializedName("type") val type: String?,
    @SerializedName("features") val features: List<Feature>?
)
