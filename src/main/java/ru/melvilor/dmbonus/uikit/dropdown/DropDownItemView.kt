/*
 * Renders one drop-down row from a DropDownItem.State. bindState stores the state, applies its
 * padding, and shows or hides the leading icon, image and trailing icon. It then styles and fills
 * the title and caption. The click handler reads the stored state each time, so it always invokes
 * the onClick of the most recently bound state.
 */
package ru.melvilor.dmbonus.uikit.dropdown

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.uikit.FontStyle
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.databinding.UikitDropDownItemBinding
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.makeRippleDrawable
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.setTextStyle

class DropDownItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), DropDownItem.View {

    private companion object {
        /**
         * Corner radius given to the middle image view once, in init.
         */
        val DEFAULT_IMAGE_RADIUS = 4.dp
    }

    /**
     * Inflated with this view passed as parent; every child view used below is reached through
     * this binding.
     */
    private val binding = UikitDropDownItemBinding.inflate(getLayoutInflater(), this)

    /**
     * Fallback styles used when the bound state has no style of its own; lazy, so they are built
     * on first use rather than at construction.
     */
    private val defaultTitleStyle by lazy { TextStyleToken.Regular.f100 + ColorToken.Text.primary }
    private val defaultCaptionStyle by lazy { TextStyleToken.Regular.f70 + ColorToken.Base.normal }

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
        // The state is null before the first bindState, so a click at that point does nothing.
        setClickAction { state?.onClick?.invoke() }
        binding.uikitDropDownImageView.setRoundedCornersDp(DEFAULT_IMAGE_RADIUS)
        // Ripple drawn over the content with zero corner radius, so the touch feedback covers the
        // full rectangle of the row.
        foreground = context.makeRippleDrawable(
            getColor(ColorToken.Companion.transparentBlack5),
            cornerRadius = ViewDimension.Dp(0),
        )
    }

    private var state: DropDownItem.State? = null

    private fun populateCaptionView(state: DropDownItem.State) {
        val caption = state.caption?.value
        val captionStyle = state.caption?.style ?: defaultCaptionStyle
        binding.uikitDropDownCaptionView.apply {
            // A null or empty caption hides the view, but its style and text are still set, so a
            // later non-empty caption shows with the right look.
            isVisible = !caption.isNullOrEmpty()
            setTextStyle(captionStyle)
            text = caption
        }
    }

    private fun populateValueView(state: DropDownItem.State) {
        val style = state.title.style ?: defaultTitleStyle
        binding.uikitDropDownValueView.apply {
            setTextStyle(style)
            // When selected, a bold Custom style is applied after the base style; when not
            // selected, the base style is simply applied a second time.
            setTextStyle(if (state.isSelected) TextStyleValue.Custom(fontStyle = FontStyle.BOLD) else style)
            text = state.title.value
        }
    }

    /**
     * A null image sets the view to GONE so it takes no room in the layout; otherwise the image is
     * loaded and the view made visible.
     */
    private fun update(imageView: ImageView, image: ImageValue?) {
        if (image != null) {
            imageView.load(image)
            imageView.isVisible = true
        } else {
            imageView.isGone = true
        }
    }

    /**
     * All views are updated on every call, so rebinding leaves nothing over from the previous
     * state.
     */
    override fun bindState(state: DropDownItem.State) {
        this.state = state
        setPaddingOrSkip(state.padding)
        update(binding.uikitDropDownLeadingView, state.leadingIcon)
        update(binding.uikitDropDownImageView, state.image)
        update(binding.uikitDropDownTrailingView, state.trailingIcon)
        populateValueView(state)
        populateCaptionView(state)
    }
}
