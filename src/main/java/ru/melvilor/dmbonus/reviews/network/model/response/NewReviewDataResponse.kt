/*
 * Carries one review's status, texts, like and dislike counts and media; every field is nullable
 * except rating, a plain Int.
 */
package ru.melvilor.dmbonus.reviews.network.model.response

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
