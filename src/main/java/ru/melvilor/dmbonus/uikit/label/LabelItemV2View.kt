/*
 * Renders a label as a rounded, optionally bordered chip with text, an optional leading icon and
 * an optional trailing arrow, all driven by a LabelItemV2.State. The only entry point is
 * bindState, which stores the state and then applies layout size, text, icons and colors in that
 * order, each step reading only the passed state. The stored state is shared with the click
 * listener set in init, so a tap always reports the most recently bound state.
 */
package ru.melvilor.dmbonus.uikit.label

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setMarginEndCompat
import ru.melvilor.dmbonus.uikit.getColorStateList
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.makeRippleDrawable
import ru.melvilor.dmbonus.uikit.makeRoundedWithBorder
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.uikit.databinding.UikitLabelItemViewV2Binding
import ru.melvilor.dmbonus.utils.dpToPx

/**
 * Вью для отображения ярлыков.
 */
class LabelItemV2View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LabelItemV2.View {

    /**
     * Inflating with this as parent attaches the layout's views directly under this
     * ConstraintLayout.
     */
    private val binding = UikitLabelItemViewV2Binding.inflate(getLayoutInflater(), this)

    /**
     * Null until the first bindState; until then a click does nothing.
     */
    private var state: LabelItemV2.State? = null

    init {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Passes the state object itself to its own callback, so the handler can tell which label
        // was tapped.
        setOnClickListener { state?.let { it.onClick?.invoke(it) } }
    }

    private fun bindColors(state: LabelItemV2.State) {
        val config = state.config
        val textColor = config.textColor.getColor(context)
        val backgroundColor = config.backgroundColor.getColor(context)
        val borderColor = config.borderColor?.getColor(context)
        // When no icon color is configured the tint is null, which clears any tint left from an
        // earlier bind on both icons.
        val iconColor = config.iconColor?.let { getColorStateList(it) }
        val cornerRadius = state.size.cornerRadius

        with(binding) {
            uikitLabelItemViewText.setTextColor(textColor)
            uikitLabelItemViewIconEnd.imageTintList = iconColor
            uikitLabelItemViewIconStart.imageTintList = iconColor
        }

        binding.uikitLabelItemViewContainer.run {
            makeRoundedWithBorder(cornerRadius.value.toFloat(), BORDER_SIZE, borderColor, backgroundColor)
            // The ripple is added only when there is a click handler, matching the isClickable
            // flag set in bindState; otherwise any old ripple is removed.
            foreground = if (state.onClick != null)
                makeRippleDrawable(
                    backgroundColor = config.rippleColor.getColor(this.context),
                    cornerRadius = cornerRadius
                )
            else null
        }
    }

    private fun bindIcons(state: LabelItemV2.State) {
        val leadingIcon = state.leadingIcon

        // The ON_LIGHT mode dims the arrow to 0.3 alpha, and every other mode uses 0.6.
        val arrowAlpha = if (state.mode == LabelItemV2.Mode.ON_LIGHT) ALPHA_LIGHT else ALPHA_DEFAULT
        // MEDIUM gives the arrow an 8dp end margin, and any other size gives it 4dp.
        val arrowMargin = if (state.size == LabelItemV2.Size.MEDIUM) 8.dp else 4.dp

        with(binding) {
            uikitLabelItemViewIconStart.run {
                isVisible = leadingIcon != null
                leadingIcon?.let {
                    load(it)
                }
            }

            uikitLabelItemViewIconEnd.run {
                isVisible = state.hasArrow
                setMarginEndCompat(arrowMargin.dpToPx(), this)
                alpha = arrowAlpha
            }
        }
    }

    private fun bindRootParams(state: LabelItemV2.State) {
        val width = if (state.isStretched) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT
        updateLayoutParams<ViewGroup.LayoutParams> { this.width = width }

        // The container's minHeight comes from the size, so the chip never shrinks below it even
        // with short text.
        binding.uikitLabelItemViewContainer.minHeight = state.size.value.value
    }

    private fun bindText(state: LabelItemV2.State) {
        val textStyle = state.textStyle ?: state.size.baseTextAppearance
        val horizontalPadding = state.size.padding.value
        // The side next to an icon or arrow gets no padding. For example, with an arrow and no
        // leading icon, the left side gets the size's padding and the right side gets 0.
        val rightPadding = if (state.hasArrow) 0 else horizontalPadding
        val leftPadding = if (state.leadingIcon != null) 0 else horizontalPadding
        // SMALL gets 4dp of top and bottom padding, and the other sizes get 6dp.
        val verticalPadding = if (state.size == LabelItemV2.Size.SMALL) 4.dp.dpToPx() else 6.dp.dpToPx()
        with(binding.uikitLabelItemViewText) {
            setPadding(leftPadding, verticalPadding, rightPadding, verticalPadding)
            setTextStyle(textStyle)
            text = state.value
        }
    }

    /**
     * This must run before any click can report the state. The calls after it each overwrite their
     * own properties, so rebinding a recycled view fully replaces the previous look.
     */
    override fun bindState(state: LabelItemV2.State) {
        this.state = state
        isClickable = state.onClick != null

        bindRootParams(state)
        bindText(state)
        bindIcons(state)
        bindColors(state)
    }

    companion object {

        /**
         * Converted once when the class loads and shared by every instance.
         */
        val BORDER_SIZE = 1.dp.dpToPx()

        const val ALPHA_DEFAULT = 0.6f
        const val ALPHA_LIGHT = 0.3f
    }

}
