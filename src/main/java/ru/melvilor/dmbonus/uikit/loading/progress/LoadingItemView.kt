/*
 * Renders a LoadingItem.State as a FrameLayout that wraps an inflated progress indicator.
 * bindState stores the state, applies margins only when they are given, sets visibility from
 * isLoading, then sizes the indicator and the view and tints the indicator's drawable with the
 * style colour. Every bind applies all of these again except margins, which stay as an earlier
 * bind left them when null.
 */
package ru.melvilor.dmbonus.uikit.loading.progress

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.unit.dp
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setSize
import ru.melvilor.dmbonus.uikit.databinding.UikitLoadingItemViewBinding
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.utils.dpToPx

class LoadingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LoadingItem.View {

    private var state: LoadingItem.State? = null
    private val binding: UikitLoadingItemViewBinding = UikitLoadingItemViewBinding.inflate(layoutInflater, this)

    init {
        // Wrap-content params are set at construction so the view already has layout params before
        // its first bind.
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setTint(state: LoadingItem.State) {
        // SRC_IN keeps only the drawable's shape and fills it with the style colour; if there is
        // no indeterminate drawable, no tint is applied.
        binding.uikitLoadingItemProgressView.indeterminateDrawable?.colorFilter =
            PorterDuffColorFilter(
                getColor(
                    value = state.style.color
                ),
                PorterDuff.Mode.SRC_IN
            )
    }

    private fun setWidthAndHeight(state: LoadingItem.State) {
        // indicatorSize is in pixels, so Size40 turns 40 dp into pixels for the display density,
        // for example 80 px at density 2.
        binding.uikitLoadingItemProgressView.indicatorSize = state.size.value.dp.dpToPx()
        setSize(state.width.value, state.height.value)
        (binding.uikitLoadingItemProgressView.layoutParams as? LayoutParams)?.let {
            // Gravity is set only when the indicator's params are FrameLayout params; they are
            // assigned back so that the change takes effect.
            it.gravity = if (state.centeredInParent) Gravity.CENTER else LayoutParams.UNSPECIFIED_GRAVITY
            binding.uikitLoadingItemProgressView.layoutParams = it
        }
    }

    override fun bindState(state: LoadingItem.State) {
        this.state = state
        state.margins?.let { setMarginRect(it) }

        // GONE rather than INVISIBLE, so a state that is not loading takes no space.
        visibility = if (state.isLoading) View.VISIBLE else View.GONE
        setWidthAndHeight(state)
        setTint(state)
    }
}
