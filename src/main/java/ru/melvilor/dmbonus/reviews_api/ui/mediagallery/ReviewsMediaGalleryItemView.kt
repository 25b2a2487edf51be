/*
 * Renders a media gallery State as a fixed-height tile. bindState resizes the view only when the
 * height changes, toggles the video badge, then reloads the image while a shimmer runs. A click
 * hands the most recently bound state to its onClick callback, so taps do nothing before the first
 * bindState.
 */
package ru.melvilor.dmbonus.reviews_api.ui.mediagallery

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.reviews_api.databinding.ReviewsApiMediaGalleryBinding
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.setTintColor
import ru.melvilor.dmbonus.zoo.R

class ReviewsMediaGalleryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ReviewsMediaGalleryItem.View {

    private val binding = ReviewsApiMediaGalleryBinding.inflate(layoutInflater, this)

    private var state: ReviewsMediaGalleryItem.State? = null

    override fun bindState(state: ReviewsMediaGalleryItem.State) {
        // This is null before the first bind, so the first call always sets layout params.
        val oldHeight = this.state?.heightPx
        this.state = state

        if (state.heightPx != oldHeight) {
            // Width fills the parent and height is exact pixels, so a heightPx of 240 gives a
            // 240px tall tile.
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, state.heightPx)
        }
        binding.reviewsMediaGalleryItemVideoIndicator.isVisible = state.isVideo
        loadImage(state.imageUrl)
    }

    private fun loadImage(imageUrl: String) {
        with (binding.reviewsMediaGalleryItemViewImage) {
            // Each load starts by hiding the image with isInvisible, which keeps its layout space,
            // and showing the running shimmer.
            cancelLoad()
            isInvisible = true
        }
        with (binding.reviewsMediaGalleryItemViewShimmer) {
            isVisible = true
            startShimmer()
        }
        // An empty URL skips loading and shows the placeholder drawable at once, with the shimmer
        // stopped and hidden.
        if (imageUrl.isEmpty()) {
            binding.reviewsMediaGalleryItemViewImage.setImageResource(R.drawable.reviews_photo_gallery_item_view_empty)
            binding.reviewsMediaGalleryItemViewImage.isVisible = true
            with (binding.reviewsMediaGalleryItemViewShimmer) {
                isVisible = false
                stopShimmer()
            }
        } else {
            binding.reviewsMediaGalleryItemViewImage.load(
                imageUrl,
                placeholderResId = R.drawable.reviews_photo_gallery_item_view_empty,
                onLoadComplete = {
                    with (binding.reviewsMediaGalleryItemViewShimmer) {
                        isVisible = false
                        stopShimmer()
                    }
                    binding.reviewsMediaGalleryItemViewImage.isVisible = true
                },
                onLoadFail = {
                    with (binding.reviewsMediaGalleryItemViewShimmer) {
                        // On failure the shimmer stays visible but frozen, and the image stays
                        // hidden.
                        isVisible = true
                        stopShimmer()
                    }
                    binding.reviewsMediaGalleryItemViewImage.isInvisible = true
                }
            )
        }
    }

    init {
        setOnClickListener {
            // The callback receives the bound state, so its index tells which tile was tapped.
            state?.let { state -> state.onClick?.invoke(state) }
        }

        setForegroundResource(R.drawable.ripple_square)
        binding.reviewsMediaGalleryItemVideoIndicator.setTintColor(R.color.base_light4)
    }
}
