/*
 * Review counts for each status plus a total, each of which may be null.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

data class NewReviewsCountsResponse(
    val new: Int?,
    val declined: Int?,
    val replied: Int?,
    val published: Int?,
    val total: Int?
)
