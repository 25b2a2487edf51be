/*
 * Read-only view of a review media item: review id, text, image URL, rating, likes and dislikes.
 */
package ru.melvilor.dmbonus.model.newreviews.model

interface ReviewMedia {
    val reviewId: Long
    val text: String
    val imageUrl: String
    val rating: Int
    val likeCount: Int
    val dislikeCount: Int
}
