/*
 * Holds review counts per star rating; Gson fills each field from the numeric JSON key "5" through
 * "1".
 */
package ru.melvilor.dmbonus.reviews.network.model.response

import com.google.gson.annotations.SerializedName

data class NewReviewStarCountsResponse(
    @SerializedName("5")
    val five: Int = 0,
    @SerializedName("4")
    val four: Int = 0,
    @SerializedName("3")
    val three: Int = 0,
    @SerializedName("2")
    val two: Int = 0,
    @SerializedName("1")
    val one: Int = 0
)
