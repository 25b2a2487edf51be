/*
 * Holds one photo review as an immutable ReviewMedia with hand-written value equality, so two
 * instances with the same six fields compare and hash alike. The companion copy builds a new
 * instance that keeps the id, text, rating and image URL and replaces only the like and dislike
 * counts.
 */
package ru.melvilor.dmbonus.reviews.model

import ru.melvilor.dmbonus.reviews_api.model.ReviewMedia

class ReviewPhoto(
    override val rating: Int,
    override val reviewId: Long,
    override val text: String,
    override val likeCount: Int,
    override val dislikeCount: Int,
    override val imageUrl: String
) : ReviewMedia {

    companion object {
        /**
         * For example, copy(photo, 5, 1) gives a review equal to the original in every field
         * except likeCount 5 and dislikeCount 1; the source object is not changed.
         */
        fun copy(review: ReviewPhoto, likeCount: Int, dislikeCount: Int): ReviewPhoto {
            return ReviewPhoto(
                reviewId = review.reviewId,
                text = review.text,
                rating = review.rating,
                imageUrl = review.imageUrl,
                likeCount = likeCount,
                dislikeCount = dislikeCount
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewPhoto) return false

        if (reviewId != other.reviewId) return false
        if (text != other.text) return false
        if (rating != other.rating) return false
        if (likeCount != other.likeCount) return false
        if (dislikeCount != other.dislikeCount) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    /**
     * Mixes the same fields that equals compares, each step multiplying by 31, so instances that
     * are equal always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = reviewId.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + rating
        result = 31 * result + likeCount
        result = 31 * result + dislikeCount
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReviewPhoto(reviewId=$reviewId, text=$text, rating=$rating, likeCount=$likeCount, dislikeCount=$dislikeCount, imageUrl=$imageUrl)"
    }


}
