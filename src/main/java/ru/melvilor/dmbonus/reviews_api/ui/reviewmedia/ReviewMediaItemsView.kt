/*
 * A single review media thumbnail. init inflates the item layout and builds the view binding by
 * hand, throwing if either required child is missing. It then tints the play indicator, rounds the
 * image corners and wires the image click to the bound state's onClick. bindState stores the state
 * and applies rotation and video-indicator visibility. For a non-empty URL it loads the image with
 * a shimmer placeholder and an empty-photo fallback. For an empty URL it cancels any load and
 * shows the empty-photo drawable directly.
 */
package ru.melvilor.dmbonus.reviews_api.ui.reviewmedia

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerDrawable
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setRoundedCorners
import ru.melvilor.dmbonus.reviews_api.databinding.ReviewsApiReviewMediaBinding
import ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItems.State
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.setTintColor
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.ShimmerFactory
import ru.melvilor.dmbonus.zoo.R

class ReviewMediaItemsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ReviewMediaItems.View {

    private val binding: ReviewsApiReviewMediaBinding

    private var state: State? = null

    init {
        layoutInflater.inflate(R.layout.review_media_item, this)
        val view = this
        val mediaImage =
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.review_media_image)
        val playIcon =
            ViewBindings.findChildViewById<ImageView>(view, R.id.review_media_image_video_indicator)
        // If both views are missing, the image id is reported, because the image is checked first.
        if (mediaImage == null || playIcon == null) {
            val missingId = if (mediaImage == null) {
                R.id.review_media_image
            } else {
                R.id.review_media_image_video_indicator
            }
            val resourceName = view.getResources().getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The binding's root is this view, and its children are the two views found above.
        binding = ReviewsApiReviewMediaBinding(view, mediaImage, playIcon)

        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        playIcon.setTintColor(ColorToken.Base.light4)

        // An 8 dp corner radius, converted to pixels and passed as a float.
        binding.reviewMediaImage.setRoundedCorners(DimensionUtils.dpToPx(8f.dp).toFloat())

        binding.reviewMediaImage.setOnClickListener {
            // The callback receives the state it was bound with. Before the first bindState, a tap
            // does nothing.
            state?.let { state ->
                state.onClick?.invoke(state)
            }
        }
    }

    override fun bindState(state: State) {
        this.state = state

        binding.reviewMediaImage.rotation = state.rotation

        binding.reviewMediaImageVideoIndicator.isVisible = state.isVideo

        if (state.imageUrl.isNotEmpty()) {
            // A new shimmer drawable is built on every bind with a URL. It uses the light2 colour
            // token and shows while the image loads.
            val shimmerDrawable = ShimmerDrawable().apply {
                setShimmer(
                    ShimmerFactory(context).createShimmer(
                        color = getColor(ColorToken.Base.light2)
                    )
                )
            }

            binding.reviewMediaImage.load(
                imageUrl = state.imageUrl,
                placeholder = shimmerDrawable,
                errorResId = R.drawable.review_photos_empty,
                transformations = { it.centerCrop() }
            )
        } else {
            // cancelLoad is called before the empty drawable is set, so that a load started by an
            // earlier bind with a URL does not later replace it.
            binding.reviewMediaImage.cancelLoad()
            binding.reviewMediaImage.setImageResource(R.drawable.review_photos_empty)
        }
    }
}
