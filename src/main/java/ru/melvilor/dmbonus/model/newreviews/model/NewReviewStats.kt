/*
 * Holds review statistics: a total, a mean rating and per-star counts, each of which may be null.
 */
package ru.melvilor.dmbonus.model.newreviews.model

data class NewReviewStats(
    val total: Int?,
    val mean: Double?,
    val counts: NewReviewStarCounts?,
)
