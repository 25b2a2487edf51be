/*
 * Holds one review as delivered: text fields, counters, status and dates are nullable, rating is a
 * required integer, and media is optional.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

data class NewReviewDataResponse(
    val status: String?,
    val origin: String?,
    val size: String?,
    val rating: Int,
    val likes: Int?,
    val dislikes: Int?,
    val title: String?,
    val text: String?,
    val weaknesses: String?,
    val strengths: String?,
    val published: String?,
    val media: NewReviewDataMediaResponse?,
)
