/*
 * Renders a ButtonIconItem.State as an icon button built on a ConstraintLayout: icon, badge,
 * progress indicator, ripple background, size, margins, elevation and press animation. bindState
 * stores the state and then runs a fixed sequence of bind steps. The click handler later reads
 * that stored state, so clicks before the first bindState do nothing. bindEnabledState picks one
 * of three content modes: loading, enabled or disabled. The icon end margin is worked out last,
 * from the same flags.
 */
package ru.melvilor.dmbonus.uikit.buttonIcon

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setLayoutHeight
import ru.melvilor.dmbonus.ext.setLayoutWidth
import ru.melvilor.dmbonus.ext.setMarginEndCompat
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.ImageColorFilterState
import ru.melvilor.dmbonus.uikit.databinding.UikitButtonIconViewBinding
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.makeRippleDrawable
import ru.melvilor.dmbonus.uikit.setColorFilter
import ru.melvilor.dmbonus.utils.DimensionUtils

class ButtonIconItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ButtonIconItem.View {

    private val binding = UikitButtonIconViewBinding.inflate(layoutInflater, this)

    private var state: ButtonIconItem.State? = null

    /**
     * Lazy, so the animator is inflated only when a state first turns animation on; later rebinds
     * reuse the same instance.
     */
    private val animator by lazy { AnimatorInflater.loadStateListAnimator(context, R.drawable.button_animate_scale) }

    init {
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)

        setClickAction {
            handleClick(state)
        }
    }

    private fun bindAnimator(state: ButtonIconItem.State) {
        // Assigning null removes any press animation set by an earlier state.
        stateListAnimator = if (state.isEnabledAnimation) animator else null
    }

    private fun bindBackground(state: ButtonIconItem.State) {
        // Each corner takes the start/end radius when it is set and falls back to the left/right
        // radius when it is null. The background colour comes from the fill and depends on
        // isEnabled.
        background = context.makeRippleDrawable(
            rippleColor = getColor(state.fill.rippleColor),
            backgroundColor = getColor(state.fill.colorByEnabledState(state.isEnabled)),
            topLeftCornerRadius = state.shape.topStartCornerRadius ?: state.shape.topLeftBackgroundRadius,
            topRightCornerRadius = state.shape.topEndCornerRadius ?: state.shape.topRightBackgroundRadius,
            bottomLeftCornerRadius = state.shape.bottomStartCornerRadius ?: state.shape.bottomLeftBackgroundRadius,
            bottomRightCornerRadius = state.shape.bottomEndCornerRadius ?: state.shape.bottomRightBackgroundRadius
        )
    }

    private fun bindContent(state: ButtonIconItem.State) {
        with(binding) {
            // A tint is built only when the state is a simple colour icon and the fill has an
            // iconColor; in every other case customFilter stays null and is passed on as null.
            val configureColor = state.fill.iconColor?.takeIf { state.isSimpleColorIcon }
            val customFilter = configureColor?.let {
                ImageColorFilterState.TintMatrix(
                    tintColor = it,
                    isEnabled = true
                )
            }
            uikitButtonIconViewIcon.isVisible = true
            val iconItemColorFilter = ((state.value ?: state.icon) as? ImageValue.Res)?.filter
            // An icon that brings its own tint keeps it
            if (iconItemColorFilter !is ImageColorFilterState.TintMatrix) {
                uikitButtonIconViewIcon.setColorFilter(customFilter)
            }

            // The badge's bindState runs only when a badge exists, and the badge's visibility
            // follows whether it was bound.
            uikitButtonIconViewBadge.isVisible = state.badge?.also(uikitButtonIconViewBadge::bindState) != null
            uikitButtonIconViewProgress.isVisible = false
        }
    }

    private fun bindDisabledContent() {
        // Dims the icon with a fixed 0.4 Disabled filter, whatever tint the icon brings itself.
        binding.uikitButtonIconViewIcon.setColorFilter(ImageColorFilterState.Disabled(0.4f))
        binding.uikitButtonIconViewBadge.isVisible = false
        binding.uikitButtonIconViewProgress.isVisible = false
        binding.uikitButtonIconViewIcon.isVisible = true
    }

    private fun bindElevation(state: ButtonIconItem.State) {
        elevation = if (state.isShadowed) {
            DEFAULT_SHADOW_SIZE
        } else {
            0F
        }
    }

    private fun bindEnabledState(state: ButtonIconItem.State) {
        // A disabled state that is still clickable keeps the view enabled, so setClickAction keeps
        // firing. handleClick then sends the click to onClickWhenDisabled instead of onClick.
        isEnabled = state.isEnabled || state.isClickableWhenDisabled

        // Loading wins over enabled: a state with isLoading = true and isEnabled = true shows only
        // the progress indicator.
        if (state.isLoading || state.progressBar) {
            bindLoadingContent(state)
        } else if (state.isEnabled) {
            bindContent(state)
        } else {
            bindDisabledContent()
        }
    }

    private fun bindIcon(state: ButtonIconItem.State) {
        (state.value ?: state.icon)?.let { binding.uikitButtonIconViewIcon.load(it) }
    }

    private fun bindIconMargin(state: ButtonIconItem.State) {
        // Repeats the conditions under which bindContent shows the badge, that is enabled and not
        // loading. For example, SMALL size with a badge, enabled and not loading gives an 8dp end
        // margin. Any other combination resets the margin to 0, which clears a margin left by an
        // earlier state.
        val hasBadge = state.badge != null && !(state.isLoading || state.progressBar) && state.isEnabled
        val iconMarginEnd = if (state.size == ButtonIconItem.Size.SMALL && hasBadge) {
            DimensionUtils.dpToPx(8.dp)
        } else {
            0
        }

        binding.uikitButtonIconViewIcon.setMarginEndCompat(iconMarginEnd)
    }

    private fun bindIconSize(state: ButtonIconItem.State) {
        val iconSize = state.sizeConfig.iconSize.value
        binding.uikitButtonIconViewIcon.apply {
            setLayoutHeight(iconSize)
            setLayoutWidth(iconSize)
        }
    }

    private fun bindLoadingContent(state: ButtonIconItem.State) {
        with(binding) {
            uikitButtonIconViewIcon.isVisible = false
            uikitButtonIconViewBadge.isVisible = false

            uikitButtonIconViewProgress.isVisible = true
            uikitButtonIconViewProgress.indeterminateDrawable?.colorFilter =
                PorterDuffColorFilter(getColor(state.fill.progressColor), PorterDuff.Mode.SRC_IN)
        }
    }

    private fun bindMargin(state: ButtonIconItem.State) {
        setMarginsOrSkip(state.margins)
    }

    private fun bindSize(state: ButtonIconItem.State) {
        val size = state.sizeConfig.size.value
        // These are minimums, so with WRAP_CONTENT the view can still grow past the configured
        // size.
        minWidth = size
        minHeight = size
    }

    private fun handleClick(state: ButtonIconItem.State?) {
        // While loading, every click is ignored, even when the state is enabled.
        if (state == null || (state.isLoading || state.progressBar)) return

        if (state.isEnabled) {
            state.onClick?.invoke(state)
        } else if (state.isClickableWhenDisabled) {
            state.onClickWhenDisabled?.invoke(state)
        }
    }

    override  fun bindState(state: ButtonIconItem.State) {
        this.state = state

        // The icon is loaded before bindEnabledState sets its colour filter and visibility.
        // bindIconMargin then runs on the result.
        bindSize(state)
        bindIconSize(state)
        bindMargin(state)
        bindAnimator(state)
        bindElevation(state)
        bindIcon(state)
        bindBackground(state)
        bindEnabledState(state)
        bindIconMargin(state)
    }

    private companion object {

        /**
         * Converted from 4dp to pixels once, when the companion object is first used.
         */
        val DEFAULT_SHADOW_SIZE = DimensionUtils.dpToPx(4.dp).toFloat()
    }
}
