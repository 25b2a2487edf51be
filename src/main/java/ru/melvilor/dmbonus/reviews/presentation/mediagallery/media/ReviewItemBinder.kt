/*
 * Fills the review block under a media page and wires its vertical drag handling. setSwipeListener
 * hands the root layout two handlers, one for drag movement and one for release, and both receive
 * this binder. halfScreenWidth and sizePx are pixel values computed once on the binder. bindReview
 * hides the block when disabled or a placeholder, makes it invisible while the media is scaled,
 * and otherwise sets rating, text, background style and like and dislike views by design version.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery.media

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.compose.ui.unit.Dp
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.reviews.databinding.ReviewPhotoItemBinding
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout
import ru.melvilor.dmbonus.uikit.rating.RatingItem
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class ReviewItemBinder(
    val enabled: Boolean,
    rating: Float,
    reviewText: String,
    val reviewView: View,
    val root: ReviewMediaLayout
) {
    val rating = rating

    val reviewText = reviewText

    /**
     * Integer division happens before the float conversion, so a width of 1081 gives 540.0.
     */
    val halfScreenWidth = (ScreenMetrics.screenWidth() / 2).toFloat()

    /**
     * 200dp converted to pixels for the current density, kept as a float.
     */
    val sizePx = Dp(200f).toPx().toFloat()

    fun setSwipeListener(
        mediaView: View,
        onSwipeClose: () -> Unit
    ) {
        root.setListener(
            ReviewMediaLayout.Listener(
                onScrollY = DragTranslationListener(mediaView, this),
                onEndScrollY = SwipeReleaseHandler(onSwipeClose, mediaView, this)
            )
        )
    }

    fun bindReview(
        isScaled: Boolean,
        placeholder: Boolean,
        likes: Int,
        dislikes: Int,
        designVersion: ReviewMediaItem2.DesignVersion,
        reviewBinding: ReviewPhotoItemBinding
    ) {
        val isReviewEnabled = enabled
        // GONE removes the block from layout, while the scaled case below uses INVISIBLE, which
        // keeps its space.
        if (!isReviewEnabled || placeholder) {
            reviewBinding.container.visibility = View.GONE
        } else {
            if (isScaled) {
                reviewBinding.container.visibility = View.INVISIBLE
                // Returning here leaves rating, text and counts from the previous bind in place
                // until an unscaled call.
                return
            }

            reviewBinding.ratingView.bindState(
                state = RatingItem.State(
                    id = "fragment_reviews_photo_item_state_id",
                    size = RatingItem.Size.SMALL,
                    value = rating
                )
            )

            reviewBinding.textView.text = reviewText

            reviewView.apply {
                // Only a GradientDrawable background is restyled; any other background is left
                // unchanged.
                val drawable = background as? GradientDrawable

                if (drawable != null) {
                    when (designVersion) {
                        ReviewMediaItem2.DesignVersion.BaseDesign -> {
                            drawable.setColor(getColorCompat(R.color.base_light4))
                            drawable.setStroke(Dp(2f).toPx(), getColorCompat(R.color.primary_light4))
                        }
                        ReviewMediaItem2.DesignVersion.PrimaryDesign -> {
                            drawable.setColor(getColorCompat(R.color.primary_light4))
                            drawable.setStroke(0, getColorCompat(android.R.color.transparent))
                        }
                    }
                }
            }

            with(reviewBinding) {
                dislikeIcon.isVisible = designVersion == ReviewMediaItem2.DesignVersion.PrimaryDesign
                dislikesCount.isVisible = designVersion == ReviewMediaItem2.DesignVersion.PrimaryDesign

                moreButton.visibility = View.VISIBLE
                likeIcon.visibility = View.VISIBLE
                likesCount.visibility = View.VISIBLE

                likesCount.text = likes.toString()
                dislikesCount.text = dislikes.toString()

                container.visibility = View.VISIBLE
            }
        }
    }
}
