/*
 * Shows one image inside a ConstraintLayout and reconfigures it from an ImageItem.State on every
 * bindState call. The bound state is stored in a field that two other parts read later: the click
 * listener, which passes the current state to its onClick, and a lazily built shimmer placeholder
 * that takes its size from whichever state is stored when it is first needed. bindState first sets
 * the container's padding, background and size, then the image's size, ratio, scale, corners,
 * ripple, loaded content and max height.
 */
package ru.melvilor.dmbonus.ui.image

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.handleImageRound
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.ShimmerFactory
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.zoo.R

open class ImageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ImageItem.View, TrackableStateHolder {

    /**
     * Built only on first use, so it reads shimmerFixedWidthHeight from the state bound at that
     * moment, and later states with other sizes reuse the same drawable.
     */
    private val shimmerDrawable by lazy { ShimmerFactory(context).createDrawable(state?.shimmerFixedWidthHeight) }

    override var trackableState: ViewState? = null
    private var state: ImageItem.State? = null

    init {
        LayoutInflater.from(context).inflate(ru.melvilor.dmbonus.ui.R.layout.image_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Initialised after the first init block because property initialisers and init blocks run in
     * order, so the inflated child already exists when findViewById runs.
     */
    val image: ImageView = findViewById(ru.melvilor.dmbonus.ui.R.id.image_item_image)

    init {
        image.setOnClickListener {
            // Reads the field at click time, so the callback always gets the most recently bound
            // state, and a click before the first bind does nothing.
            state?.apply { onClick?.invoke(this) }
        }
    }

    override fun bindState(state: ImageItem.State) {
        this.state = state
        if (state.isViewEventProcessedByView) {
            state.onView?.invoke()
        }
        trackableState = state.trackableState

        setPaddingOrSkip(state.paddings)
        setBackgroundColor(getColor(state.container.background))
        setWidth(state.container.width.value)
        setHeight(state.container.height.value)

        image.layout(0, 0, 0, 0)
        // Only a full-width, wrap-height container lets the image's height follow the drawable's
        // aspect ratio.
        image.adjustViewBounds = (
            state.container.width == ViewDimension.MatchParent &&
            state.container.height == ViewDimension.WrapContent
        )
        image.setWidth(state.width.value)
        image.setHeight(state.height.value)
        (image.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = state.ratio?.toConstraintLayoutValue()

        image.scaleType = state.scaleType

        when (val cornerRadius = state.cornerRadius) {
            is ImageRound.Radius -> image.setRoundedCornersDp(cornerRadius.value)
            is ImageRound.Corners -> cornerRadius.handleImageRound(image)
        }

        // Passing 0 clears the ripple when a recycled view is rebound with a state that has no
        // click handler.
        image.setForegroundResource(if (state.onClick != null) R.drawable.ripple_square else 0)

        image.load(
            image = state.icon,
            placeholder = if (state.isShimmerEnabled) shimmerDrawable else null,
            errorResId = state.errorResId
        )

        // A null maxHeight resets the limit to Int.MAX_VALUE, so a cap from an earlier state does
        // not carry over.
        image.maxHeight = state.maxHeight?.value ?: Int.MAX_VALUE
    }
}
