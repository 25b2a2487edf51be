/*
 * An image view that shows an ad banner: it loads the image from the bound State's URL, passes
 * clicks to the State's callback and exposes the State's tracking state to the visibility tracker.
 * Each bind stores the newest state for the click listener. It reloads the image only when the URL
 * differs from the previous bind. A click before the first bind does nothing, because the state is
 * still null.
 */
package ru.melvilor.dmbonus.ui.adsbasket

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setRoundedCorners
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class AdsBasketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), AdsBasket.View, TrackableStateHolder {

    override var trackableState: ViewState? = null
    /**
     * The last bound state, compared against so that the same image is not loaded again.
     */
    private var prevState: AdsBasket.State? = null
    private var state: AdsBasket.State? = null

    init {
        id = R.id.ads_basket_view
        // Keeps the image's aspect ratio, so the wrapped height follows the full width.
        adjustViewBounds = true
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        isClickable = true
        isFocusable = true
        foreground = ContextCompat.getDrawable(context, R.drawable.ripple_rounded_8dp)
        setRoundedCorners(dpToPx(8.dp), this)

        // Reads the state at click time through the debounced listener, so it always acts on the
        // most recent bind.
        setOnDebouncedClickListener(this) {
            state?.let {
                it.bannerClicked(it.banner)
            }
        }
    }

    override fun bindState(state: AdsBasket.State) {
        this.state = state
        this.trackableState = state.trackableState

        // Example: rebinding with the same URL only swaps the callbacks and the tracking state. A
        // changed URL cancels the pending load before starting the new one.
        if (state.imgUrl != prevState?.imgUrl) {
            cancelLoad()
            load(state.imgUrl)
        }

        prevState = state
    }
}
