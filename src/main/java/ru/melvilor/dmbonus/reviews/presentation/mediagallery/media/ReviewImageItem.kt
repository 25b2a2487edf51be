/*
 * A pager page that shows one review photo, loaded by URL behind a shimmer placeholder, above a
 * review block with rating, text and like counts. Construction inflates the layout, wires the
 * scale listener and pins the image bottom 8dp above the review block. bind accepts only a
 * PhotoState and ignores any other state. It builds a fresh ReviewItemBinder from the item, starts
 * the image load and attaches the swipe and click listeners. updateReviewCounts re-renders the
 * block from the stored state and the scaled flag, so it can be called again whenever either
 * changes.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery.media

import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintSet
import android.view.ViewGroup
import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.newreviews.databinding.FragmentReviewsPhotoItemBinding
import ru.melvilor.dmbonus.reviews.databinding.ReviewPhotoItemBinding
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.MediaPagerAdapter
import ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class ReviewImageItem(
    val swipeEnabled: Boolean,
    @JvmField val onImageScaled: (Boolean) -> Unit,
    val onSwipeClose: () -> Unit,
    val designVersion: ReviewMediaItem2.DesignVersion,
    position: Int,
    container: ViewGroup
) : ReviewMediaItem2(
    position = position,
    container = container
) {
    var reviewBinder: ReviewItemBinder? = null

    /**
     * The last PhotoState bound; updateReviewCounts reads like and dislike counts from it, so bind
     * sets it before that call.
     */
    var currentState: MediaPagerAdapter.MediaItemState.PhotoState? = null

    /**
     * Passed as isScaled to bindReview; when true, the review block is made invisible instead of
     * filled.
     */
    @JvmField var scaled = false

    val mediaBinding = FragmentReviewsPhotoItemBinding.inflate(
        /* inflater = */ LayoutInflater.from(container.context)
    ).apply {
        fragmentReviewsPhotoItemImage.setOnScaleListener(InterceptStateListener(this@ReviewImageItem))
    }

    /**
     * Binds the same root view as mediaBinding, so both bindings refer to views in one inflated
     * hierarchy.
     */
    val reviewBinding = ReviewPhotoItemBinding.bind(mediaBinding.root)

    override val layout: ReviewMediaLayout = mediaBinding.root.apply {
        val constraints = ConstraintSet()

        // clone the existing constraints of the layout
        constraints.clone(this)

        // Attach the bottom of the image to the top of the review block with a margin.
        constraints.connect(R.id.fragment_reviews_photo_item_image, ConstraintSet.BOTTOM, R.id.fragment_reviews_photo_item_review, ConstraintSet.TOP, Dp(8f).toPx())

        // Apply the constraints to the layout
        constraints.applyTo(this)
    }

    override fun cancelImageLoad() {
        mediaBinding.fragmentReviewsPhotoItemImage.cancelLoad()
    }

    override fun bind(
        state: MediaPagerAdapter.MediaItemState,
        position: Int,
        selectedIndex: Int
    ) {
        (state as? MediaPagerAdapter.MediaItemState.PhotoState)?.apply {
            val review = item

            currentState = this

            // A new binder is made on each bind, so rating and text always match this item; a
            // missing review gives rating 0 and empty text.
            reviewBinder = ReviewItemBinder(
                swipeEnabled,
                review?.rating?.toFloat().orZero(),
                review?.text.orEmpty(),
                reviewBinding.container,
                layout
            )

            val imageUrl = review?.imageUrl.orEmpty()

            val binding = mediaBinding

            val image = binding.fragmentReviewsPhotoItemImage
            val shimmer = binding.fragmentReviewsPhotoItemShimmer

            // Cancelling first keeps a slow request from an earlier bind from finishing into this
            // image.
            image.cancelLoad()
            image.visibility = View.INVISIBLE

            shimmer.visibility = View.VISIBLE
            shimmer.startShimmer()

            // With an empty URL no load starts, and the shimmer stays visible but stopped, the
            // same look as a failed load.
            if (imageUrl.isNotEmpty()) {
                image.load(
                    imageUrl = imageUrl,
                    transformations = {
                        it.centerInside()
                    },
                    onLoadComplete = {
                        shimmer.stopShimmer()

                        shimmer.visibility = View.GONE
                        image.visibility = View.VISIBLE
                    },
                    onLoadFail = {
                        shimmer.stopShimmer()

                        shimmer.visibility = View.VISIBLE
                        image.visibility = View.INVISIBLE
                    }
                )
            } else {
                shimmer.stopShimmer()
                shimmer.visibility = View.VISIBLE
            }

            binding.fragmentReviewsPhotoItemProgress.bindState(requestState)

            // Runs after reviewBinder and currentState are set above, because it reads both.
            updateReviewCounts()

            reviewBinder?.apply {
                setSwipeListener(
                    mediaView = image,
                    onSwipeClose = onSwipeClose
                )

                reviewBinding.container.setOnClickListener(
                    ItemClickListener(review?.reviewId.toLongOrZero(), onReviewClick)
                )
            }
        }
    }

    fun updateReviewCounts() {
        reviewBinder?.bindReview(
            isScaled = scaled,
            placeholder = false,
            likes = currentState?.item?.likeCount.orZeroInt(),
            dislikes = currentState?.item?.dislikeCount.orZeroInt(),
            designVersion = designVersion,
            reviewBinding = reviewBinding
        )
    }
}
