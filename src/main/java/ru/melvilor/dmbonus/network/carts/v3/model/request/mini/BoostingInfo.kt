/*
 * Holds a position with filters and sort strings, mapped to JSON keys by Gson.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request.mini

import com.google.gson.annotations.SerializedName

data class BoostingInfo(
    @SerializedName("position") val position: Int,
    @SerializedName("filters") val filters: String,
    @SerializedName("sort") val sort: String
)
