/*
 * A review rating summary with total, mean and per-star counts, each of which may be null.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

data class NewReviewStatsResponse(
    val total: Int?,
    val mean: Double?,
    val counts: NewReviewStarCountsResponse?
)
