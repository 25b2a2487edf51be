/*
 * Holds a nullable Boolean for each rating value from one to five, read by Gson from JSON keys "1"
 * to "5"; a missing key leaves null.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

import com.google.gson.annotations.SerializedName

data class FilterAvailabilityRatingResponse(
        @SerializedName("1") val one: Boolean?,
        @SerializedName("2") val two: Boolean?,
        @SerializedName("3") val three: Boolean?,
        @SerializedName("4") val four: Boolean?,
        @SerializedName("5") val five: Boolean?
)
