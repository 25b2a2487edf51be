/*
 * Shows one photo page of a review media gallery. It inflates the item layout and sets the image's
 * bottom constraint for the design version, then loads the photo with Glide while a shimmer
 * placeholder runs. updateState must run before the review overlay or its listeners work, because
 * it builds the delegate that the scale listener and updateReviewState use. Until then those calls
 * are skipped by the null-safe delegate. The scale listener flips isImageScaled and sends the new
 * value to the root layout, the onImageScaled callback and the review overlay, and onDestroyItem
 * cancels any pending load.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery.media

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.layout.m
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.internal.ads.cn
import com.google.android.gms.internal.ads.gn
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.newreviews.R
import ru.melvilor.dmbonus.newreviews.databinding.FragmentReviewsGalleryReviewBinding
import ru.melvilor.dmbonus.newreviews.databinding.FragmentReviewsPhotoItemBinding
import ru.melvilor.dmbonus.newreviews.presentation.mediagallery.ReviewsMediaPagerAdapter.MediaState
import ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout
import ru.melvilor.dmbonus.uikit.cancelLoad

class PhotoViewHolder(
    val isShowReview: Boolean,
    val onImageScaled: (Boolean) -> Unit,
    val onSwipeClose: () -> Unit,
    val designVersion: MediaViewHolder.Design,
    position: Int,
    container: ViewGroup
) : MediaViewHolder(position, container) {

    private val binding: FragmentReviewsPhotoItemBinding =
        FragmentReviewsPhotoItemBinding.inflate(LayoutInflater.from(container.context))
    /**
     * The review overlay binding is bound to the same root view as the photo binding, so both
     * reach views in one inflated layout.
     */
    private val reviewBinding: FragmentReviewsGalleryReviewBinding =
        FragmentReviewsGalleryReviewBinding.bind(binding.root)
    /**
     * Rebuilt on every photo updateState; it is null until the first one, so earlier
     * updateReviewState calls do nothing.
     */
    private var delegate: MediaViewHolderDelegate? = null
    private var state: MediaState.PhotoState? = null
    /**
     * Last reported zoom state; only changes are forwarded, e.g. scale going from 1.0 to 1.5 fires
     * true once, and zooming on to 2.0 fires nothing more.
     */
    private var isImageScaled = false

    override val root: ReviewMediaLayout = binding.root

    init {
        updateHolderDesign()
        binding.fragmentReviewsPhotoItemImage.setOnScaleListener { _, _, scale, thumb ->
            // The image counts as scaled when zoomed beyond the threshold or while being touched
            val isScalled = scale > 1.01f || thumb
            if (isScalled != isImageScaled) {
                isImageScaled = isScalled
                // While zoomed, the parent layout stops intercepting touches, so panning gestures
                // stay with the image.
                root.setCanInterceptTouch(!isImageScaled)
                onImageScaled.invoke(isScalled)
                // Sends the new zoom state to the delegate so the review overlay can react to it.
                updateReviewState()
            }
        }
    }

    override fun onDestroyItem() {
        binding.fragmentReviewsPhotoItemImage.cancelLoad()
    }

    override fun updateState(
        state: MediaState,
        viewHolderPosition: Int,
        currentPosition: Int
    ) {
        // Other media states are ignored, which leaves the previous photo, delegate and listeners
        // in place.
        if (state !is MediaState.PhotoState) return
        this.state = state
        // A fresh delegate for each state keeps the review text, rating and listeners matched to
        // the latest item; missing text becomes an empty string.
        delegate = MediaViewHolderDelegate(
            isShowReview = isShowReview,
            rating = gn.h(state.item?.rating),
            reviewText = state.item?.text ?: "",
            reviewTextView = reviewBinding.fragmentReviewsPhotoItemReview,
            layout = root
        )
        // A missing URL becomes empty, which loadImage treats as no image: no request is made and
        // a stopped shimmer stays as the placeholder.
        loadImage(state.item?.imageUrl ?: "")
        binding.fragmentReviewsPhotoItemProgress.bindState(state.requestState)
        // Must come after the delegate is created, or the overlay would get data from the previous
        // item.
        updateReviewState()
        delegate?.setSwipeListeners(binding.fragmentReviewsPhotoItemImage, onSwipeClose)
        delegate?.setOnReviewClickListener(
            reviewBinding.fragmentReviewsPhotoItemReview,
            m.c(state.item?.reviewId),
            state.onReviewClick
        )
    }

    private fun updateReviewState() {
        delegate?.updateReviewState(
            isImageScaled = isImageScaled,
            limitLinesExpandable = false,
            likes = state?.item?.likeCount ?: 0,
            dislikes = state?.item?.dislikeCount ?: 0,
            designVersion = designVersion,
            reviewMediaChildBinding = reviewBinding
        )
    }

    /**
     * Version1 ties the image bottom to the parent bottom; Version2 ends it 8 dp above the review
     * view; other versions keep the XML constraints.
     */
    private fun updateHolderDesign() {
        val layout = binding.root
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        when (designVersion) {
            MediaViewHolder.Design.Version1 -> {
                constraintSet.connect(
                    R.id.fragment_reviews_photo_item_image,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    0
                )
            }
            MediaViewHolder.Design.Version2 -> {
                constraintSet.connect(
                    R.id.fragment_reviews_photo_item_image,
                    ConstraintSet.BOTTOM,
                    R.id.fragment_reviews_photo_item_review,
                    ConstraintSet.TOP,
                    DimensionUtils.dpToPx(8)
                )
            }
            else -> Unit
        }
        // Clone and apply keep every other constraint from the inflated layout and change only the
        // image bottom.
        constraintSet.applyTo(layout)
    }

    private fun loadImage(imageUrl: String) {
        // Each call first cancels the earlier request and resets to a hidden image with a running
        // shimmer, so a reused holder never shows the previous photo.
        binding.fragmentReviewsPhotoItemImage.cancelLoad()
        binding.fragmentReviewsPhotoItemImage.visibility = View.INVISIBLE
        binding.fragmentReviewsPhotoItemShimmer.visibility = View.VISIBLE
        binding.fragmentReviewsPhotoItemShimmer.startShimmer()
        if (imageUrl.isNotEmpty()) {
            // The result is null when the view has no context, and false for a destroyed or
            // finishing Activity, for which Glide refuses to start a load.
            val isValidContextForGlide = binding.fragmentReviewsPhotoItemImage.context?.let { context ->
                !(context is Activity && (context.isDestroyed || context.isFinishing))
            }
            if (cn.b(isValidContextForGlide)) {
                Glide.with(binding.fragmentReviewsPhotoItemImage)
                    .load(imageUrl)
                    .centerInside()
                    .P(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // On failure the shimmer stops but stays visible as the placeholder,
                            // and the image stays hidden.
                            binding.fragmentReviewsPhotoItemShimmer.stopShimmer()
                            binding.fragmentReviewsPhotoItemShimmer.visibility = View.VISIBLE
                            binding.fragmentReviewsPhotoItemImage.visibility = View.INVISIBLE
                            // Returning false lets Glide go on with its normal handling of the
                            // result.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // On success the placeholder is removed from layout with GONE and the
                            // image is shown.
                            binding.fragmentReviewsPhotoItemShimmer.stopShimmer()
                            binding.fragmentReviewsPhotoItemShimmer.visibility = View.GONE
                            binding.fragmentReviewsPhotoItemImage.visibility = View.VISIBLE
                            return false
                        }
                    })
                    .into(binding.fragmentReviewsPhotoItemImage)
            }
        } else {
            binding.fragmentReviewsPhotoItemShimmer.stopShimmer()
            binding.fragmentReviewsPhotoItemShimmer.visibility = View.VISIBLE
        }
    }
}
