/*
 * Renders a compact button from a ButtonNarrowItem.State and turns touches into debounced clicks.
 * bindState is the entry point: it stores the state, applies margins and vertical padding, and
 * picks the fill, which is forced to DISABLED when the state is disabled. It then styles both
 * icons and the caption with that fill, and swaps the caption for a lazily created progress bar
 * while loading. The touch listener set in init reads the stored state on every event, so touches
 * do nothing until bindState has run, and nothing while the button is disabled or loading.
 */
package ru.melvilor.dmbonus.uikit.buttonnarrow

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.runDebounced
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.databinding.UikitButtonNarrowItemViewBinding
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.uikit.setTintColor
import ru.melvilor.dmbonus.utils.toPx

class ButtonNarrowItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ButtonNarrowItem.View {

    private val binding: UikitButtonNarrowItemViewBinding = UikitButtonNarrowItemViewBinding.inflate(this.getLayoutInflater(), this)

    private var fill: ButtonNarrowItem.Fill? = null
    /**
     * Last bound state; null until the first bindState call, and the touch listener relies on it.
     */
    private var state: ButtonNarrowItem.State? = null

    // Shown over the caption while the state is loading; added on the first loading state.
    private var progress: ProgressBar? = null

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Dims the view while pressed and fires the click on release
        rootView.setOnTouchListener { v, event ->
            state?.let { state ->
                if (state.isEnabled && !state.isLoading)
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> v.setAlphaAnimated(0.7f)
                        MotionEvent.ACTION_UP -> {
                            v.setAlphaAnimated(1f)
                            // A click fires only if the finger is lifted inside the view's bounds;
                            // with a width of 200, a release at x = 250 restores the alpha but
                            // skips the click.
                            if (event.x in 0f..v.width.toFloat() && event.y in 0f..v.height.toFloat())
                                onActionClick()
                        }
                        MotionEvent.ACTION_CANCEL -> v.setAlphaAnimated(1f)
                    }
            }
            // Returns true on every event, so touches are consumed even when disabled, loading or
            // unbound.
            true
        }
    }

    private fun onActionClick() {
        // onClick is read when the debounced block runs, so it uses whatever state is bound at
        // that moment.
        runDebounced {
            state?.onClick?.invoke()
        }
    }

    private fun View.setAlphaAnimated(alpha: Float, duration: Long = 100L) {
        animate().alpha(alpha).setDuration(duration).start()
    }

    private fun ImageView.setIconState(
        isNeedToApplyTintForIcon: Boolean,
        imageRes: ImageValue?,
        tintColor: ColorValue,
        iconSize: Int
    ) {
        if (imageRes != null) {
            visibility = View.VISIBLE
            load(imageRes)
            if (isNeedToApplyTintForIcon)
                setTintColor(tintColor)

            // The layout params are written back so the new icon size triggers a relayout.
            val layoutParams = this.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = iconSize
            layoutParams.width = iconSize
            this.layoutParams = layoutParams
        } else {
            visibility = View.GONE
        }
    }

    private fun setIcons(state: ButtonNarrowItem.State, fill: ButtonNarrowItem.Fill) {
        binding.buttonNarrowLeadingIcon.setIconState(
            state.isNeedToApplyTintForIcon,
            state.leadingIcon,
            fill.tintColor,
            state.size.iconSize.toPx()
        )
        binding.buttonNarrowTrailingIcon.setIconState(
            state.isNeedToApplyTintForIcon,
            state.trailingIcon,
            fill.tintColor,
            state.size.iconSize.toPx()
        )
    }

    private fun setText(state: ButtonNarrowItem.State, fill: ButtonNarrowItem.Fill) {
        binding.buttonNarrowText.apply {
            // An explicit caption style takes precedence over the size's default text style.
            if (state.caption.style == null)
                setTextStyle(state.size.defaultTextStyle)
            load(state.caption)
            setTextColor(getColor(fill.tintColor))
            // Horizontal padding is added only on a side that has an icon, giving the text a gap
            // next to it; without icons the text has no side padding.
            setPadding(
                if (state.leadingIcon != null) state.size.horizontalPadding.toPx() else 0,
                0,
                if (state.trailingIcon != null) state.size.horizontalPadding.toPx() else 0,
                0
            )
        }
    }

    override fun bindState(state: ButtonNarrowItem.State) {
        this.state = state
        setMarginsOrSkip(state.margins)
        state.size.verticalPadding.toPx().let { setPadding(0, it, 0, it) }
        this.fill = state.fill
        // Being disabled overrides any fill the state carries.
        if (!state.isEnabled) this.fill = ButtonNarrowItem.Fill.DISABLED
        fill?.let { fill ->
            setIcons(state, fill)
            setText(state, fill)
        }
        // isInvisible keeps the caption's space, so the button keeps its width while the spinner
        // shows.
        binding.buttonNarrowText.isInvisible = state.isLoading
        if (state.isLoading && progress == null) {
            // The bar is 0x0 with match constraints on all four sides and a 1:1 ratio, making a
            // centered square that sizes itself to the button's content area.
            progress = ProgressBar(context).also { bar ->
                addView(bar, LayoutParams(0, 0).apply {
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                    dimensionRatio = "1:1"
                })
            }
        }
        // The bar is kept once created; later states only toggle its visibility.
        progress?.isVisible = state.isLoading
    }
}
