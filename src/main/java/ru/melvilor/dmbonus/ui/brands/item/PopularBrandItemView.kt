/*
 * Shows a popular brand as a rounded card with a logo and a title, and lays it out in a column or
 * a row. init inflates the binding into this view, sets the ripple foreground and background, and
 * sends clicks to the onClick of the stored state. bindState stores the state and its trackable
 * state, then applies the size, the orientation and finally the content. A single shimmer drawable
 * per view serves as the logo placeholder across rebinds.
 */
package ru.melvilor.dmbonus.ui.brands.item

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible

import com.facebook.shimmer.ShimmerDrawable

import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.brands.item.PopularBrandItem.State
import ru.melvilor.dmbonus.ui.databinding.PopularBrandItemViewBinding
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.ShimmerFactory
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class PopularBrandItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PopularBrandItem.View, TrackableStateHolder {

    /**
     * Null until bindState runs. The click action reads it at click time and does nothing while it
     * is null.
     */
    private var state: State? = null
    private val binding: PopularBrandItemViewBinding

    /**
     * Refreshed from the state on every bind, so visibility tracking sees the state of the current
     * item.
     */
    override var trackableState: ViewState? = null

    /**
     * Created lazily on the first bind and then reused by every later load into this view.
     */
    private val shimmerDrawable: ShimmerDrawable by lazy { ShimmerFactory(context).createDrawable() }

    init {
        binding = PopularBrandItemViewBinding.inflate(getLayoutInflater(), this)

        // These match-parent params make sure layoutParams is non-null before bindSize changes its
        // width and height.
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setForegroundResource(R.drawable.ripple_rounded_16dp, this)
        setBackgroundResource(R.drawable.background_popular_brand)

        setClickAction { state?.let { it.onClick(it) } }
    }

    private fun bindData(state: State) {
        with(binding) {
            popularBrandName.text = state.title
            // An empty title hides the name view.
            popularBrandName.isVisible = state.title.isNotEmpty()
            popularBrandLabel.load(
                state.labelUrl,
                placeholder = shimmerDrawable,
                errorResId = R.drawable.photos_empty_rounded_16
            )
        }
    }

    /**
     * Any orientation other than VERTICAL counts as horizontal. Horizontal gives a 64dp logo, a
     * row centered vertically and start-aligned text. Vertical gives an 86dp logo, a column
     * centered horizontally and centered text.
     */
    private fun bindOrientation(state: State) {
        val horizontal = state.orientation != VERTICAL
        val labelSize = if (horizontal) LABEL_SIZE_HORIZONTAL_DP else LABEL_SIZE_VERTICAL_DP
        orientation = if (horizontal) HORIZONTAL else VERTICAL
        gravity = if (horizontal) Gravity.CENTER_VERTICAL else Gravity.CENTER_HORIZONTAL
        // Assigning the params back, not only mutating them, makes the view request a new layout
        // at the new logo size.
        binding.popularBrandLabel.layoutParams = binding.popularBrandLabel.layoutParams.apply {
            height = labelSize.dp.dpToPx()
            width = labelSize.dp.dpToPx()
        }
        binding.popularBrandName.textAlignment =
            if (horizontal) TEXT_ALIGNMENT_TEXT_START else TEXT_ALIGNMENT_CENTER
    }

    /**
     * The width and height in State are already pixels, so they are assigned without any
     * conversion.
     */
    private fun bindSize(state: State) {
        layoutParams = layoutParams.apply {
            width = state.width
            height = state.height
        }
    }

    override fun bindState(state: State) {
        this.state = state
        trackableState = state.trackableState
        bindSize(state)
        bindOrientation(state)
        bindData(state)
    }


    private companion object {
        const val LABEL_SIZE_HORIZONTAL_DP = 64f
        const val LABEL_SIZE_VERTICAL_DP = 86f
    }
}
