/*
 * An image view that draws one recommendation banner. Init sets it up once with full-width layout,
 * stretched scaling, rounded corners, a matching ripple and a click handler. Each bindState call
 * then points it at a new State. The click handler reads the state field when the click happens,
 * so a recycled, rebound view sends clicks to the new state without registering a new handler.
 */
package ru.melvilor.dmbonus.retailrocket.api.banner.presentation.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.makeRippleDrawable
import ru.melvilor.dmbonus.utils.ShimmerFactory
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class RecommendBannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr),
    RecommendBannerItem.View,
    TrackableStateHolder {

    private var state: RecommendBannerItem.State? = null

    override var trackableState: ViewState? = null

    /**
     * One shimmer drawable per view is kept and reused on every bind as the placeholder while the
     * image loads.
     */
    private val placeholderDrawable =
        ShimmerFactory(context).createDrawable()

    init {

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        scaleType = ImageView.ScaleType.FIT_XY

        adjustViewBounds = true

        setRoundedCornersDp(DEFAULT_RADIUS.dp, this)

        foreground = makeRippleDrawable(cornerRadius = ViewDimension.Dp(DEFAULT_RADIUS))

        // Safe-call because a click before the first bind finds no state and does nothing.
        setClickAction { state?.onClick?.invoke() }
    }

    override fun bindState(state: RecommendBannerItem.State) {
        this.state = state
        // Copied so the visibility tracker sees this item's view state through
        // TrackableStateHolder.
        trackableState = state.trackableState
        // Runs on each bind, so it fires again whenever a recycled view is rebound to this state.
        state.onView?.invoke()

        // The size comes from the state on each bind, not only from the layout params set in init.
        setWidth(state.width.value, this)
        setHeight(state.height.value, this)

        load(
            image = state.image,
            placeholder = placeholderDrawable,
        )
    }

    private companion object {
        const val DEFAULT_RADIUS = 16
    }
}
