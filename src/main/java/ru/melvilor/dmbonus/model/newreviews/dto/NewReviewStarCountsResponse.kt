/*
 * Per-star review counts that Gson reads from the JSON keys "5" down to "1"; each count defaults
 * to zero.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

import com.google.gson.annotations.SerializedName

data class NewReviewStarCountsResponse(
    @SerializedName("5") val five: Int = 0,
    @SerializedName("4") val four: Int = 0,
    @SerializedName("3") val three: Int = 0,
    @SerializedName("2") val two: Int = 0,
    @SerializedName("1") val one: Int = 0
)
