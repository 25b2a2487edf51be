/*
 * Renders one review photo or video thumbnail inside a frame. The owner calls bindState for each
 * item, which stores the state and applies rotation, the video badge and the image. The click
 * listener set up once in init always reports the most recently bound state. A non-empty URL
 * starts a Glide load only when the view's context passes the activity check. An empty URL cancels
 * any earlier request and shows a fixed empty-photos drawable.
 */
package ru.melvilor.dmbonus.newreviews.ui.reviewmedia

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.c_2
import com.google.android.gms.internal.ads.cn
import ru.melvilor.dmbonus.utils.DimensionUtils

import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.roundCorners
import ru.melvilor.dmbonus.newreviews.databinding.ReviewMediaItemBinding
import ru.melvilor.dmbonus.uikit.setTintColor
import ru.melvilor.dmbonus.utils.ResProvider
import ru.melvilor.dmbonus.zoo.R

class ReviewMediaItemsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ReviewMediaItems.View {

    /**
     * Initialized before the init block runs, so init can already use the binding's views.
     */
    private val binding = ReviewMediaItemBinding.inflate(layoutInflater, this)
    /**
     * Stays null until the first bindState call, so taps before that do nothing.
     */
    private var state: ReviewMediaItems.State? = null

    init {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        binding.reviewMediaImageVideoIndicator.setTintColor(R.color.baselight5)
        roundCorners(DimensionUtils.dpToPx(8), binding.reviewMediaImage)

        // The lambda reads state at tap time rather than when it is set, so a rebound recycled
        // view needs no new listener, and onClick receives that same state.
        binding.reviewMediaImage.setOnClickListener { state?.let { it.onClick?.invoke(it) } }
    }

    override fun bindState(state: ReviewMediaItems.State) {
        this.state = state

        binding.reviewMediaImage.rotation = state.rotation
        binding.reviewMediaImageVideoIndicator.isVisible = state.isVideo

        if (state.imageUrl.isNotEmpty()) {
            // A c_2 instance is built with the baselight2 color and passed into the Glide request
            // chain below.
            val requestOptions = c_2()
            requestOptions.b(
                ResProvider(context).getColor(
                    colorId = R.color.baselight2
                )
            )

            with(binding.reviewMediaImage) {
                val imageContext = context
                // Images are not loaded into views of a destroyed or finishing activity
                val canLoad: Boolean? = if (imageContext != null) {
                    if (imageContext is Activity) {
                        !imageContext.isDestroyed && !imageContext.isFinishing
                    } else {
                        true
                    }
                } else {
                    null
                }
                // canLoad is null without a context, false for a destroyed or finishing activity
                // and true otherwise; the load starts only when cn.b returns true for it.
                if (cn.b(canLoad)) {
                    Glide.with(this)
                        .load(state.imageUrl)
                        .z(requestOptions)
                        .k(ru.melvilor.dmbonus.newreviews.R.drawable.review_photos_empty)
                        .centerCrop()
                        .P(object : RequestListener<Drawable> {
                            // Both callbacks return false, which leaves Glide to handle the
                            // failure or the loaded image itself.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean = false

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean = false
                        })
                        .into(this)
                }
            }
        } else {
            // Clearing cancels any request still pending from an earlier bind of this recycled
            // view, so an old image cannot arrive after the empty-photos drawable is set.
            Glide.with(context.applicationContext).clear(binding.reviewMediaImage)
            binding.reviewMediaImage.setImageResource(ru.melvilor.dmbonus.newreviews.R.drawable.review_photos_empty)
        }
    }
}
