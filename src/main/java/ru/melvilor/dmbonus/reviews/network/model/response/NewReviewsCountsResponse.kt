/*
 * Groups five nullable integer counters, and nothing here ties total to the other four.
 */
package ru.melvilor.dmbonus.reviews.network.model.response

data class NewReviewsCountsResponse(
    val new: Int?,
    val declined: Int?,
    val replied: Int?,
    val published: Int?,
    val total: Int?,
)
