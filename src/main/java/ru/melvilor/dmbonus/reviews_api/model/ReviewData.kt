/*
 * Carries one review as plain values; only rating is non-null, so every other field may be absent.
 */
package ru.melvilor.dmbonus.reviews_api.model

data class ReviewData(
    val status: String?,
    val origin: String?,
    val size: Int?,
    val rating: Int,
    val likes: Int?,
    val dislikes: Int?,
    val title: String?,
    val text: String?,
    val weaknesses: String?,
    val strengths: String?,
    val published: String?,
    val media: ReviewMediaData?
)
