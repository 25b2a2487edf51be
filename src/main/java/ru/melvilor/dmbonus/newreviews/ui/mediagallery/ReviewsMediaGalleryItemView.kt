/*
 * Shows one gallery thumbnail with a loading shimmer, an optional video indicator and a click
 * ripple. bindState saves the state, resizes the view only when the height changes, toggles the
 * video indicator, then calls loadImage. loadImage cancels any earlier request and shows the
 * shimmer. It then either shows the empty drawable at once or starts a Glide request, whose
 * listener swaps the shimmer for the image. Clicks hand the saved state back to its own onClick.
 */
package ru.melvilor.dmbonus.newreviews.ui.mediagallery

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.rippleBackground
import ru.melvilor.dmbonus.newreviews.R
import ru.melvilor.dmbonus.newreviews.databinding.ReviewsMediaGalleryItemViewBinding
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.setTintColor
import ru.melvilor.dmbonus.zoo.R as ZooR

class ReviewsMediaGalleryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ReviewsMediaGalleryItem.View {

    private val binding = ReviewsMediaGalleryItemViewBinding.inflate(layoutInflater(), this)

    /**
     * Null until the first bind. Both the click handler and the height check read it.
     */
    private var state: ReviewsMediaGalleryItem.State? = null

    init {
        // One listener is set for the view's lifetime. It reads whatever state is current when the
        // tap happens.
        setOnClickListener { onItemClick() }
        rippleBackground(ZooR.drawable.ripple_square, this)
        binding.reviewsMediaGalleryItemVideoIndicator.setTintColor(ZooR.color.baselight5)
    }

    private fun onItemClick() {
        // A tap before any bind, or with a null onClick, does nothing.
        val state = state ?: return
        state.onClick?.invoke(state)
    }

    private fun loadImage(imageUrl: String) {
        binding.reviewsMediaGalleryItemViewImage.apply {
            // Cancels the earlier request so a slow load for a previous URL cannot land in this
            // reused view.
            cancelLoad()
            visibility = View.INVISIBLE

            binding.reviewsMediaGalleryItemViewShimmer.visibility = View.VISIBLE
            binding.reviewsMediaGalleryItemViewShimmer.startShimmer()

            // An empty URL skips Glide: the empty drawable is shown and the shimmer is removed
            // right away.
            if (imageUrl.isEmpty()) {
                setImageResource(R.drawable.reviews_photo_gallery_item_view_empty)
                visibility = View.VISIBLE
                binding.reviewsMediaGalleryItemViewShimmer.visibility = View.GONE
                binding.reviewsMediaGalleryItemViewShimmer.stopShimmer()
                return
            }

            // Shown as the placeholder while the request runs. The image view stays INVISIBLE
            // until a listener callback changes that.
            val fallback = R.drawable.reviews_photo_gallery_item_view_empty

            // Glide must not start a load for a destroyed or finishing activity
            val isContextValid: Boolean? = context?.let { ctx ->
                if (ctx is Activity) !ctx.isDestroyed && !ctx.isFinishing else true
            }
            // A null context or a finishing activity gives no request. The image then stays hidden
            // and the shimmer keeps running.
            if (isContextValid == true) {
                Glide.with(this)
                    .load(imageUrl)
                    .placeholder(fallback)
                    .listener(object : RequestListener<Drawable> {
                        // On failure the shimmer stays visible but stops animating, and the image
                        // stays hidden. Returning false lets Glide continue its own failure
                        // handling on the target.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.reviewsMediaGalleryItemViewShimmer.visibility = View.VISIBLE
                            binding.reviewsMediaGalleryItemViewShimmer.stopShimmer()
                            binding.reviewsMediaGalleryItemViewImage.visibility = View.INVISIBLE
                            return false
                        }

                        // Returning false lets Glide still put the drawable into the view after
                        // the shimmer is hidden.
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.reviewsMediaGalleryItemViewShimmer.visibility = View.GONE
                            binding.reviewsMediaGalleryItemViewShimmer.stopShimmer()
                            binding.reviewsMediaGalleryItemViewImage.visibility = View.VISIBLE
                            return false
                        }
                    }).into(this)
            }
        }
    }

    override fun bindState(state: ReviewsMediaGalleryItem.State) {
        // Read before state is overwritten so the old and new heights can be compared.
        val stateHeightPx = this.state?.heightPx
        this.state = state

        // Layout params are replaced only on first bind or when the height changes. For example,
        // 300 then 300 skips the replacement, while 300 then 420 replaces them.
        if (stateHeightPx == null || stateHeightPx != state.heightPx) {
            // Inside this subclass, LayoutParams resolves to ConstraintLayout.LayoutParams.
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, state.heightPx)
        }
        binding.reviewsMediaGalleryItemVideoIndicator.visibility = if (state.isVideo) View.VISIBLE else View.GONE
        // Runs on every bind, even when the URL is unchanged, so the image reloads each time.
        loadImage(state.imageUrl)
    }
}
