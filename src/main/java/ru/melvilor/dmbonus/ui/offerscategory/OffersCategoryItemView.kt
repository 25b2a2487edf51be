/*
 * Renders an OffersCategoryItem.State into an inflated layout of image, border, name and clickable
 * container. Construction sets wrap-content size, rounds the image corners, adds a ripple and
 * wires clicks to whichever State is bound when the click happens. Each bindState stores the
 * State, copies its trackable state, and applies paddings, border background and tint, text and
 * text colour. It then shows the icon either from a resource or by loading a URL with Glide.
 */
package ru.melvilor.dmbonus.ui.offerscategory

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.melvilor.dmbonus.ext.applyPaddings
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setCornerRadius
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ext.setRippleBackground
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.databinding.ViewMainPageOffersCategoryItemBinding
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.utils.visibilityListener.Trackable
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState.TrackableState

class OffersCategoryItemView @JvmOverloads constructor(context: android.content.Context, attrs: android.util.AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), OffersCategoryItem.View, Trackable {

    /**
     * Declared before the init block, so the binding already exists when init rounds corners and
     * attaches the click listener.
     */
    private val binding = ViewMainPageOffersCategoryItemBinding.inflate(layoutInflater, this)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setCornerRadius(16, binding.mainPageOffersCategoryItemImage)
        setRippleBackground(R.drawable.ripple_rounded_16dp, binding.mainPageOffersCategoryItemContainer)
        // The listener reads state when the click happens, so it always uses the latest bound
        // State; before the first bindState, state is null and a click does nothing.
        binding.mainPageOffersCategoryItemContainer.setOnClick {
            state?.onClick?.invoke()
        }
    }

    private var state: OffersCategoryItem.State? = null

    override fun bindState(state: OffersCategoryItem.State) {
        this.state = state
        trackableState = state.trackableState
        binding.root.applyPaddings(state.paddings)
        binding.mainPageOffersCategoryItemBorder.setBackgroundResource(state.borderRes)
        // ColorStateList.valueOf gives one colour for every view state, so pressed and default
        // backgrounds share the same tint.
        binding.mainPageOffersCategoryItemBorder.backgroundTintList = ColorStateList.valueOf(getColor(state.borderTint))
        binding.mainPageOffersCategoryItemName.text = state.text
        binding.mainPageOffersCategoryItemName.setTextColor(getColor(state.textColor))
        binding.mainPageOffersCategoryItemImage.apply {
            when (val icon = state.icon) {
                is ImageValue.Res -> {
                    this.cancelLoad()
                    setImageResource(icon.value)
                }
                is ImageValue.Url -> {
                    val url = icon.value
                    // The image is loaded only while the hosting activity is neither destroyed nor finishing
                    val isContextAlive = context?.let { ctx ->
                        if (ctx is Activity) !ctx.isDestroyed && !ctx.isFinishing else true
                    }
                    // A non-Activity context counts as alive. When the result is false or null, no
                    // load starts and the image view keeps whatever it showed before.
                    if (isContextAlive == true) {
                        // Both callbacks return false, so Glide itself still puts the loaded
                        // drawable into the target or handles the failure.
                        com.bumptech.glide.Glide.with(this).load(url).listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                return false
                            }
                        }).into(this)
                    }
                }
            }
        }
    }

    /**
     * Copied from each bound State and null until the first bindState.
     */
    override var trackableState: TrackableState? = null
}
