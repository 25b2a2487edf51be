/*
 * Gson model holding the JSON keys total, offset and limit, each left null when absent.
 */
package ru.melvilor.dmbonus.network.petprofile.model

import com.google.gson.annotations.SerializedName

data class MetaPetProfileResponse(
    @SerializedName("total") val total: Int?,
    @SerializedName("offset") val offset: Int?,
    @SerializedName("limit") val limit: Int?
)
