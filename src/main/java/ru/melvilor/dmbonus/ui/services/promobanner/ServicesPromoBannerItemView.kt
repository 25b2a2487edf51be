/*
 * Shows one promo banner as a full-width image that is sized and filled from a
 * ServicesPromoBannerItem.State. The init block inflates the layout, passes 16 dp to
 * clipViewCorners and sets a click handler that reads whichever state was last bound, so clicks do
 * nothing until bindState has run. bindState stores the state and applies optional padding and the
 * tracking state. It then sets the image height from a 376:108 proportion, shows the holder
 * resource or clears the image, and requests the URL's image into the view when a URL is given.
 */
package ru.melvilor.dmbonus.ui.services.promobanner

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.c_2
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.cache.b_2
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.basket.presentation.deepdiscount.ImageLoader
import ru.melvilor.dmbonus.ext.clipViewCorners
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.visibilityListener.Trackable
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState.TrackableState

class ServicesPromoBannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): FrameLayout(context, attrs, defStyleAttr), ServicesPromoBannerItem.View, Trackable {

    private val image: ImageView
    /**
     * Null until the first bindState, and the null check in the click handler ignores clicks
     * before then.
     */
    private var state: ServicesPromoBannerItem.State? = null
    override var trackableState: TrackableState? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.services_promo_banner_item_view, this, true)
        // Width matches the parent and height wraps, so the banner's height comes from the image
        // height that bindState sets.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

        image = findViewById<ImageView>(R.id.services_promo_banner_item_view_image).apply {
            setOnClick {
                state?.let { state ->
                    state.onClick.invoke(state)
                }
            }
            clipViewCorners(DimensionUtils.dpToPx(16f), this)
        }
    }

    override fun bindState(state: ServicesPromoBannerItem.State) {
        this.state = state

        state.padding?.let {
            // Padding is given in dp and converted to pixels for each side. When padding is null,
            // the view keeps whatever padding it already had, including padding from an earlier
            // bind.
            setPadding(DimensionUtils.dpToPx(it.left), DimensionUtils.dpToPx(it.top), DimensionUtils.dpToPx(it.right), DimensionUtils.dpToPx(it.bottom))
        }
        trackableState = state.trackableState

        // Image height follows the 376:108 banner proportion
        val imageWidth = DimensionUtils.dpToPx(376)
        val imageHeight = DimensionUtils.dpToPx(108).toFloat()
        // Computed in floats and truncated by toInt. For example, if b_2.d() gives 1080 and the
        // two dpToPx calls give 376 and 108, the height is 1080 / 376 * 108 = 310.
        val height = (b_2.d().toFloat() / imageWidth * imageHeight).toInt()
        image.layoutParams.height = height
        // Resets the image first so a reused view does not keep the previous banner's picture.
        // With no holder, the view is cleared.
        if (state.imageHolder == null) image.setImageDrawable(null) else image.setImageResource(state.imageHolder)

        // A blank URL skips loading entirely, which leaves only the holder image or an empty view.
        if (state.imageUrl.isNotBlank()) {
            if (state.imageHolder == null) {
                val imageUrl = state.imageUrl
                // Loading is skipped when the hosting activity is finishing or destroyed
                val canLoad = image.context?.let { context ->
                    !(context is Activity && (context.isDestroyed || context.isFinishing))
                }
                if (canLoad == true) {
                    // Without a holder, the load goes through ImageLoader with no placeholder or
                    // error image set here.
                    ImageLoader.load(image, imageUrl, "load\$lambda\$10")
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            // Both listener methods return false, so Glide still applies its
                            // default handling and updates the target with the loaded drawable or
                            // the error result.
                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                return false
                            }
                        })
                        .into(image)
                }
            } else {
                val imageUrl = state.imageUrl
                val drawableResHolder = state.imageHolder
                val drawableResError = state.imageHolder
                val canLoad = image.context?.let { context ->
                    !(context is Activity && (context.isDestroyed || context.isFinishing))
                }
                if (canLoad == true) {
                    // With a holder, the same resource id goes to request.y and to error, so a
                    // failed load shows the holder image.
                    var request = c_2.f(image).g(imageUrl)
                    if (drawableResHolder != null) {
                        request = request.y(drawableResHolder)
                    }
                    if (drawableResError != null) {
                        request = request.error(drawableResError)
                    }
                    request
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                return false
                            }
                        })
                        .into(image)
                }
            }
        }
    }
}
