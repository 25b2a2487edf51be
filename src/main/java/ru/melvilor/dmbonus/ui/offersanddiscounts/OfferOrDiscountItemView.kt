/*
 * Renders one offer or discount tile from a bound State and exposes its tracking state for
 * visibility tracking. The binding is inflated at construction, and init wires the click handler
 * and rounds the corners. bindState stores the state and applies the colours and text. When an
 * icon URL is present, it also starts an asynchronous Glide load for the icon. Clicks read the
 * stored state, so bindState must run before any click.
 */
package ru.melvilor.dmbonus.ui.offersanddiscounts

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import ru.melvilor.dmbonus.basket.presentation.deepdiscount.ImageLoader
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setCornerRadius
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ui.databinding.ViewOfferOrDiscountItemBinding
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.utils.visibilityListener.Trackable
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState.TrackableState

class OfferOrDiscountItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    OfferOrDiscountItem.View,
    Trackable {

    private val binding = ViewOfferOrDiscountItemBinding.inflate(layoutInflater, this)

    override var trackableState: TrackableState? = null
    /**
     * This field is lateinit, so a click that arrives before bindState would throw, because the
     * click handler reads it.
     */
    private lateinit var state: OfferOrDiscountItem.State

    init {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        setOnClick { state.onClick() }
        setCornerRadius(16f, this)
    }

    override fun bindState(state: OfferOrDiscountItem.State) {
        this.state = state
        // The bound item's TrackableState is republished through Trackable, so whatever tracks
        // this view sees the current item's state.
        trackableState = state.trackableState
        setBackgroundColor(getColor(state.backgroundColor))
        with(binding.offerOrDiscountText) {
            text = state.text
            setTextColor(this@OfferOrDiscountItemView.getColor(state.textColor))
        }
        with(binding.offerOrDiscountIcon) {
            // An empty URL hides the icon instead of starting a load.
            if (state.iconUrl.isNotEmpty()) {
                visibility = View.VISIBLE
                // Skip loading when the hosting activity is destroyed or finishing
                val isContextAlive = context?.let { !(it is Activity && (it.isDestroyed || it.isFinishing)) }
                // isContextAlive is null only when context is null, and the == true check treats
                // that case as not alive; a context that is not an Activity always counts as
                // alive.
                if (isContextAlive == true) {
                    ImageLoader.load(this, state.iconUrl, "load\$lambda\$10")
                        .listener(
                            object : RequestListener<Drawable> {
                                // Both callbacks return false, which leaves Glide's default
                                // handling in place, so it still sets the loaded drawable or the
                                // error state on the target.
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean = false

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean = false

                            }
                        )
                        .into(this)
                }
            } else {
                visibility = View.GONE
            }
        }
    }
}
