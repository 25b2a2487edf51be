/*
 * Holds one review's fields as an immutable data class; rating is the only field that cannot be
 * null.
 */
package ru.melvilor.dmbonus.model.newreviews.model

data class NewReviewData(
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
    val media: ReviewMediaData?,
)
