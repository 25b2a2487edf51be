/*
 * Holds one video review as a data class, whose generated equality, hashing and toString cover all
 * seven fields, including videoUrl.
 */
package ru.melvilor.dmbonus.reviews.model

import ru.melvilor.dmbonus.reviews_api.model.ReviewMedia

data class ReviewVideo(
    override val reviewId: Long,
    override val text: String,
    override val rating: Int,
    override val likeCount: Int,
    override val dislikeCount: Int,
    override val imageUrl: String,
    val videoUrl: String
) : ReviewMedia {

    companion object {
        /**
         * Keeps the id, text, rating and both URLs and replaces only the vote counts, like the
         * generated copy called with just those two arguments.
         */
        fun copy(review: ReviewVideo, likeCount: Int, dislikeCount: Int): ReviewVideo {
            return ReviewVideo(
                reviewId = review.reviewId,
                text = review.text,
                rating = review.rating,
                imageUrl = review.imageUrl,
                videoUrl = review.videoUrl,
                likeCount = likeCount,
                dislikeCount = dislikeCount
            )
        }
    }
}
