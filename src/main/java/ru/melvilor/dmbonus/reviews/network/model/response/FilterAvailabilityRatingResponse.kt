/*
 * Holds nullable flags for star ratings one to five, which Gson reads from the JSON keys "1"
 * through "5".
 */
package ru.melvilor.dmbonus.reviews.network.model.response

import com.google.gson.annotations.SerializedName

data class FilterAvailabilityRatingResponse(
    @SerializedName("1") val one: Boolean?,
    @SerializedName("2") val two: Boolean?,
    @SerializedName("3") val three: Boolean?,
    @SerializedName("4") val four: Boolean?,
    @SerializedName("5") val five: Boolean?,
)
