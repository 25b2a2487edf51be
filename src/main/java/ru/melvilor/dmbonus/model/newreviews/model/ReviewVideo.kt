/*
 * Implements ReviewMedia with the same fields as ReviewPhoto, plus a videoUrl alongside the
 * imageUrl.
 */
package ru.melvilor.dmbonus.model.newreviews.model

data class ReviewVideo(
    override val reviewId: Long,
    override val text: String,
    override val rating: Int,
    override val likeCount: Int,
    override val dislikeCount: Int,
    override val imageUrl: String,
    val videoUrl: String
) : ReviewMedia
