/*
 * Renders a PhotoItem.State as a tappable image. bindState stores the state, applies the optional
 * size and corner rounding, then either loads the URL with a shimmer placeholder or shows a fixed
 * empty-photo drawable. The click listener is set once in init and reads whichever state was bound
 * most recently, so taps before any bindState do nothing.
 */
package ru.melvilor.dmbonus.mainpage.ui.photoitem

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.facebook.shimmer.ShimmerDrawable
import ru.melvilor.dmbonus.ext.setRoundedCorners
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.ShimmerFactory

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    PhotoItem.View {

    private val imageView: ImageView
    /**
     * Null until bindState runs and replaced on every rebind, so the single listener acts on the
     * current item.
     */
    private var state: PhotoItem.State? = null

    init {
        inflate(context, R.layout.photo_item_view, this).apply {
            layoutParams = FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        }
        imageView = findViewById(R.id.photo_image_view)
        imageView.setOnClickListener {
            state?.let { state ->
                state.onClick?.invoke(state)
            }
        }
    }

    override fun bindState(state: PhotoItem.State) {
        this.state = state

        state.size?.let {
            imageView.layoutParams = FrameLayout.LayoutParams(it.width, it.width)
        }
        state.imageRoundedValue?.let {
            setRoundedCorners(it, imageView)
        }
        // An empty URL skips loading entirely and shows the empty-photo drawable, which is also
        // the error image if the load fails.
        if (state.imageUrl.isNotEmpty()) {
            // shimmer placeholder shown while the image is loading
            val shimmerDrawable = ShimmerDrawable().apply {
                setShimmer(
                    ShimmerFactory(context).createShimmer(
                        getColor(ColorToken.Base.light2)
                    )
                )
            }
            // centerCrop scales the image to fill the view and crops whatever overflows.
            imageView.load(
                imageUrl = state.imageUrl,
                placeholder = shimmerDrawable,
                errorResId = R.drawable.photos_empty,
                transformations = { it.centerCrop() }
            )
        } else {
            imageView.setImageResource(R.drawable.photos_empty)
        }
    }
}
