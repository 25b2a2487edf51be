/*
 * Read-only contract: one image URL plus review id, text, rating and like and dislike counts.
 */
package ru.melvilor.dmbonus.reviews_api.model

interface ReviewMedia {

    val reviewId: Long

    val imageUrl: String

    val text: String

    val rating: Int

    val likeCount: Int

    val dislikeCount: Int
}
