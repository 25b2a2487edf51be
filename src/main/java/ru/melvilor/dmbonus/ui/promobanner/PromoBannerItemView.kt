/*
 * Shows one promo banner image from a PromoBannerItem.State, sizes itself from that state and
 * hands clicks back to the state's own callback. The constructor inflates the layout, rounds the
 * image corners and wires the clickable overlay once. bindState then stores the state that the
 * click handler reads, copies its trackableState for visibility tracking and starts the image
 * load. The imageHolder resource is shown first. When imageUrl is non-blank and the host context
 * is still alive, a Glide request loads the URL into the same ImageView. With a holder the request
 * is built directly through Glide; without one it goes through ImageLoader.createRequest.
 */
package ru.melvilor.dmbonus.ui.promobanner

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.melvilor.dmbonus.basket.presentation.deepdiscount.ImageLoader
import ru.melvilor.dmbonus.ext.DrawableExt
import ru.melvilor.dmbonus.ext.ViewExt
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityState
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityTrackable

class PromoBannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PromoBannerItem.View, VisibilityTrackable {

    private val image: ImageView
    private val selectable: View

    override var trackableState: VisibilityState? = null
    /**
     * Null until the first bindState, so a click before binding does nothing.
     */
    private var state: PromoBannerItem.State? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.promo_banner_item_view, this, true)

        image = findViewById(R.id.promo_banner_image)
        // The 16 dp corner radius is converted to pixels before it is applied.
        ViewExt.setCornerRadius(DimensionUtils.dpToPx(16f), image)

        selectable = findViewById(R.id.promo_banner_clickable_view)
        // The field is read when the click happens, so the callback receives the most recently
        // bound state as its argument.
        ViewExt.setOnClick(selectable) {
            state?.let { current -> current.onClick.invoke(current) }
        }
        // The ripple colour is set only for a RippleDrawable background; any other background is
        // left untouched.
        selectable.background?.let {
            if (it is RippleDrawable) {
                DrawableExt.setRippleColor(it, ContextCompat.b(context, ru.melvilor.dmbonus.zoo.R.color.dmRipple))
            }
        }
    }

    // Null without a context, false while the hosting activity is destroyed or finishing.
    private fun isContextAlive(context: Context?): Boolean? {
        if (context == null) return null
        // A context that is not an Activity, such as the application context, always counts as
        // alive.
        return !(context is Activity && (context.isDestroyed || context.isFinishing))
    }

    override fun bindState(state: PromoBannerItem.State) {
        this.state = state

        trackableState = state.trackableState
        // When imageSize is present, layoutParams are replaced with pixel sizes, for example 100
        // dp wide becomes dpToPx(100). When it is null, whatever layoutParams the view already has
        // stay in place.
        state.imageSize?.let {
            layoutParams = LayoutParams(
                DimensionUtils.dpToPx(it.width.value),
                DimensionUtils.dpToPx(it.height.value)
            )
        }
        // Every bind resets the image to the holder or to nothing, so a picture from an earlier
        // state does not linger.
        state.imageHolder?.let {
            image.setImageResource(it)
        } ?: image.setImageDrawable(null)
        state.imageUrl?.let { url ->
            if (url.isBlank()) {
                // This return leaves bindState entirely, so a blank URL, like a null one, leaves
                // only the holder (or an empty image) on screen.
                return
            }
            state.imageHolder?.let { holder ->
                if (isContextAlive(image.context) == true) {
                    Glide.with(image)
                        .load(url)
                        .y(holder)
                        .j(holder)
                        .O(object : RequestListener<Drawable> {
                            // Both callbacks return false, so Glide still applies the loaded
                            // resource or its failure handling to the ImageView as it normally
                            // would.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }
                        })
                        .into(image)
                }
            } ?: run {
                // Without a holder, the same liveness check guards a request that
                // ImageLoader.createRequest builds for this image and URL.
                if (isContextAlive(image.context) == true) {
                    ImageLoader
                        .createRequest(image, url)
                        .O(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }
                        })
                        .into(image)
                }
            }
        }
    }
}
