/*
 * Implements ReviewMedia with review id, text, rating, like and dislike counts, and one image URL.
 */
package ru.melvilor.dmbonus.model.newreviews.model

data class ReviewPhoto(
    override val reviewId: Long,
    override val text: String,
    override val rating: Int,
    override val likeCount: Int,
    override val dislikeCount: Int,
    override val imageUrl: String
) : ReviewMedia
