/*
 * Renders one review media thumbnail: it inflates its layout, rounds the image corners and sends
 * image clicks to the callback of the last bound state. bindState stores the state and shows the
 * video badge only for video items. It then either loads the url or uri with a shimmer placeholder
 * and centre crop, or clears any load and shows an add-photo image.
 */
package ru.melvilor.dmbonus.reviews_api.ui.media

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import com.facebook.shimmer.ShimmerDrawable
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setRoundedCorners
import ru.melvilor.dmbonus.newreviews.databinding.NewRewiesPhotoRecyclerItemBinding
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.setTintColor
import ru.melvilor.dmbonus.utils.ShimmerFactory
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class NewReviewsPhotoRecyclerItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NewReviewsMediaRecyclerItem.View {

    private val binding: NewRewiesPhotoRecyclerItemBinding =
        NewRewiesPhotoRecyclerItemBinding.inflate(getLayoutInflater(), this, true)

    /**
     * The click listener is set only once in init, so it reads this field to reach the latest
     * state. It is null before the first bind, and clicks then do nothing.
     */
    private var state: NewReviewsMediaRecyclerItem.State? = null

    init {
        setRoundedCorners(8.dp.toPx(), binding.newReviewMediaRecyclerImage)
        binding.newReviewMediaRecyclerImageVideoIndicator.setTintColor(R.color.base_light4)

        binding.newReviewMediaRecyclerImage.setOnClickListener {
            state?.apply { onMediaClick?.invoke(this) }
        }
    }

    override fun bindState(state: NewReviewsMediaRecyclerItem.State) {
        this.state = state
        binding.newReviewMediaRecyclerImageVideoIndicator.isVisible = state.isVideo
        // A non-blank url wins over the uri. For example, imageUrl " " with a uri set still counts
        // as an image, and the uri is loaded.
        if (state.imageUrl.isNullOrBlank().not() || state.imageUri != null) {
            val shimmerDrawable = ShimmerDrawable().apply {
                setShimmer(ShimmerFactory(context).createShimmer(getColor(ColorToken.Base.light2)))
            }

            binding.newReviewMediaRecyclerImage.load(
                imageUrl = if (state.imageUrl.isNullOrBlank().not()) state.imageUrl else state.imageUri,
                placeholder = shimmerDrawable,
                fallbackResId = R.drawable.review_photos_empty,
                transformations = { it.centerCrop() }
            )
        } else {
            // Stops a load started by an earlier bind of this reused view before the empty
            // placeholder is set.
            binding.newReviewMediaRecyclerImage.cancelLoad()
            binding.newReviewMediaRecyclerImage.setImageResource(R.drawable.ic_review_add_photo_empty)
        }
    }
}
