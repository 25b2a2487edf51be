/*
 * Holds nullable review statistics: a total, a mean rating and a counts object.
 */
package ru.melvilor.dmbonus.reviews.network.model.response

data class NewReviewStatsResponse(
    val total: Int?,
    val mean: Double?,
    val counts: NewReviewStarCountsResponse?,
)
