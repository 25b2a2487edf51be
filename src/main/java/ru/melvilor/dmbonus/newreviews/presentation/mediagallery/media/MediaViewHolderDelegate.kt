/*
 * Drives a gallery page's review panel and its swipe-to-dismiss gesture. setSwipeListeners turns
 * ReviewMediaLayout move events into a clamped vertical offset of the media view. On release it
 * either calls the close callback or animates the view back to zero. updateReviewState decides
 * whether the panel is gone, invisible, or bound and shown, and passes styling for the chosen
 * Design to bindDesignState.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery.media

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bumptech.glide.load.engine.cache.b_2
import ru.melvilor.dmbonus.utils.DimensionUtils
import kotlin.math.abs
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.newreviews.databinding.FragmentReviewsGalleryReviewBinding
import ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout
import ru.melvilor.dmbonus.uikit.rating.RatingItem
import ru.melvilor.dmbonus.zoo.R

class MediaViewHolderDelegate(
    private val isShowReview: Boolean,
    private val ratingValue: Float,
    private val reviewText: String,
    private val reviewView: View,
    private val root: ReviewMediaLayout,
) {

    /**
     * Drag limit in pixels, half of b_2.c(); the offset is kept between minus and plus this value.
     */
    private val maxTranslateY = (b_2.c() / 2).toFloat()
    /**
     * Release threshold: a drag of at least 200 dp in either direction closes the page instead of
     * snapping back.
     */
    private val closeTranslateY = DimensionUtils.dpToPx(200).toFloat()

    fun setOnReviewClickListener(
        reviewView: View,
        reviewId: Long,
        onReviewClick: ((reviewId: Long) -> Unit)?
    ) {
        // With a null onReviewClick the view still takes clicks, but they do nothing.
        reviewView.setOnClickListener { onReviewClick?.invoke(reviewId) }
    }

    fun setSwipeListeners(mediaView: View, onSwipeClose: () -> Unit) {
        root.setListener(
            ReviewMediaLayout.Listener(
                onMove = { prevY, currentY ->
                    var moveY = mediaView.translationY + (prevY - currentY)

                    if (moveY < -maxTranslateY || moveY > maxTranslateY) {
                        // Each move adds prevY minus currentY to the current offset and then
                        // clamps it; e.g. with a limit of 500, an offset of 480, prevY 100 and
                        // currentY 60 give 520, which becomes 500.
                        moveY = if (moveY < 0) -maxTranslateY else maxTranslateY
                    }

                    mediaView.translationY = moveY
                },
                onFinish = { isResetScale ->
                    when {
                        // A scale reset closes the page however far it was dragged.
                        isResetScale -> {
                            onSwipeClose()
                        }

                        // Only a moved view needs handling; an offset of exactly zero on release
                        // is left as it is.
                        mediaView.translationY != 0f -> {
                            // E.g. if 200 dp is 600 px, offsets of 650 or -600 close the page,
                            // while 300 animates back to zero.
                            if (abs(mediaView.translationY) >= closeTranslateY) {
                                onSwipeClose()
                            } else {
                                // Clears any running view animation before the 200 ms settle back
                                // to zero starts.
                                mediaView.clearAnimation()
                                mediaView.animate().translationY(0f)
                                    .setDuration(200)
                                    .start()
                            }
                        }

                        else -> {}
                    }
                }
            )
        )
    }

    /**
     * Version1 gets 8 dp elevation, the baselight5 tint and only the arrow; Version2 is flat,
     * tinted primary_light4, and shows the more, like and dislike controls with their counts.
     */
    private fun bindDesignState(
        likeCount: Int,
        dislikeCount: Int,
        designVersion: MediaViewHolder.Design,
        reviewBinding: FragmentReviewsGalleryReviewBinding
    ) {
        reviewView.apply {
            elevation = when (designVersion) {
                MediaViewHolder.Design.Version1 -> DimensionUtils.dpToPx(8).toFloat()
                MediaViewHolder.Design.Version2 -> 0f
            }
            backgroundTintList = ColorStateList.valueOf(
                getColorCompat(
                    when (designVersion) {
                        MediaViewHolder.Design.Version1 -> R.color.baselight5
                        MediaViewHolder.Design.Version2 -> R.color.primary_light4
                    }
                )
            )
        }
        reviewBinding.fragmentReviewsPhotoItemReviewArrow.isVisible = designVersion is MediaViewHolder.Design.Version1
        reviewBinding.fragmentReviewsPhotoItemReviewMore.isVisible = designVersion is MediaViewHolder.Design.Version2
        reviewBinding.fragmentReviewsPhotoItemReviewDislike.isVisible = designVersion is MediaViewHolder.Design.Version2
        reviewBinding.fragmentReviewsPhotoItemReviewDislikesCount.isVisible = designVersion is MediaViewHolder.Design.Version2
        reviewBinding.fragmentReviewsPhotoItemReviewLike.isVisible = designVersion is MediaViewHolder.Design.Version2
        reviewBinding.fragmentReviewsPhotoItemReviewLikesCount.isVisible = designVersion is MediaViewHolder.Design.Version2
        // The counts are written for both designs, even though Version1 hides them.
        reviewBinding.fragmentReviewsPhotoItemReviewLikesCount.text = likeCount.toString()
        reviewBinding.fragmentReviewsPhotoItemReviewDislikesCount.text = dislikeCount.toString()
    }

    fun updateReviewState(
        isMediaScaled: Boolean,
        isVideoFullscreen: Boolean,
        likeCount: Int,
        dislikeCount: Int,
        designVersion: MediaViewHolder.Design,
        reviewBinding: FragmentReviewsGalleryReviewBinding
    ) {
        // If there is no review or the video is fullscreen, the panel is hidden with GONE;
        // otherwise the scaled state decides.
        if (isShowReview && !isVideoFullscreen) {
            if (isMediaScaled) {
                // Invisible rather than gone keeps the panel's layout space while zoomed, and
                // skips rebinding, so the earlier content stays.
                reviewBinding.fragmentReviewsPhotoItemReview.isInvisible = true
            } else {
                // When not scaled, the rating, text and design are rebound on every call before
                // the panel is shown.
                val ratingState = RatingItem.State(
                    id = "fragment_reviews_photo_item_state_id",
                    size = RatingItem.Size.SIZE_16,
                    rating = ratingValue
                )
                reviewBinding.fragmentReviewsPhotoItemReviewRating.bindState(ratingState)
                reviewBinding.fragmentReviewsPhotoItemReviewText.text = reviewText
                bindDesignState(likeCount, dislikeCount, designVersion, reviewBinding)
                reviewBinding.fragmentReviewsPhotoItemReview.isVisible = true
            }

        } else {
            reviewBinding.fragmentReviewsPhotoItemReview.isVisible = false
        }
    }

}
