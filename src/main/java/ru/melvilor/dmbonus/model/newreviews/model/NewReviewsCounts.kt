/*
 * Groups review tallies by state (new, declined, replied and published) plus an overall total.
 */
package ru.melvilor.dmbonus.model.newreviews.model

data class NewReviewsCounts(
    val new: Int,
    val declined: Int,
    val replied: Int,
    val published: Int,
    val total: Int,
)
