/*
 * Renders a label chip with text and an optional right icon from a LabelItem.State, kept for older
 * callers of the LabelItemV2View replacement. The background and ripple come from fixed drawables
 * set in init. bindState recolors them through tints and toggles the outline and icon views, so
 * the look changes without replacing drawables. The state is stored so the click listener passes
 * the latest one to its callback.
 */
package ru.melvilor.dmbonus.uikit.label

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.uikit.databinding.UikitLabelItemViewBinding
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

@Deprecated("LabelItemView устарел. Используйте LabelItemV2View.", ReplaceWith(expression = "LabelItemV2View"))
class LabelItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LabelItem.View {

    /**
     * Inflated with this as parent, so the views from the layout sit directly inside this view.
     */
    private val binding = UikitLabelItemViewBinding.inflate(getLayoutInflater(), this)

    private var state: LabelItem.State? = null

    init {
        setBackgroundResource(ru.melvilor.dmbonus.uikit.R.drawable.uikit_label_item_view_background)
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The ripple foreground is always present, but it reacts only when isClickable is set from
        // the state's onClick.
        setForegroundResource(ru.melvilor.dmbonus.uikit.R.drawable.ripple_rounded_8dp, this)
        setOnClickListener { state?.let { it.onClick?.invoke(it) } }
    }

    override fun bindState(state: LabelItem.State) {
        this.state = state
        val style = state.style

        // The width comes straight from the state, so it can be a fixed size or a layout constant.
        updateLayoutParams<ViewGroup.LayoutParams> { width = state.width.value }

        isClickable = state.onClick != null

        // For example, Size32 yields a minimum height of 32dp, converted to pixels.
        minHeight = state.size.value.toFloat().dp.dpToPx()
        // Margins are applied only when given; with null margins, the values from a previous bind
        // stay in place.
        state.margins?.let { margins ->
            setMargins(
                left = margins.left.dpToPx(),
                top = margins.top.dpToPx(),
                right = margins.right.dpToPx(),
                bottom = margins.bottom.dpToPx()
            )
        }

        with(binding.uikitLabelItemViewText) {
            // The text size is set before the style and typeface calls below.
            textSize = when (state.size) {
                LabelItem.Size.Size24 -> 14f
                LabelItem.Size.Size32 -> 16f
            }
            text = state.text
            setTextStyle(TextStyleValue.Res(state.textStyle ?: state.size.baseTextAppearance))
            typeface = ResourcesCompat.getFont(context, if (style.isTextBold) R.font.bold else R.font.regular)
        }
        val textColor = style.textColor.getColor(context)
        binding.uikitLabelItemViewText.setTextColor(textColor)

        // An explicit icon wins. Otherwise a non-empty url adds the short right arrow, and without
        // either there is no icon.
        val iconRight = if (state.iconRight != null) state.iconRight else if (state.url.isNullOrEmpty().not()) {
            ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right
        } else null

        if (iconRight != null) {
            binding.uikitLabelItemViewIconRight.visibility = View.VISIBLE
            // Only the left padding is kept when the icon is shown, because the icon itself fills
            // the right edge.
            binding.uikitLabelItemViewText.setPadding(8.dp.dpToPx(), 0, 0, 0)
            binding.uikitLabelItemViewIconRight.setImageResource(iconRight)
        } else {
            binding.uikitLabelItemViewIconRight.visibility = View.GONE
            binding.uikitLabelItemViewText.setPadding(8.dp.dpToPx(), 0, 8.dp.dpToPx(), 0)
        }
        // Tint priority: the style's icon color, then the text color if the flag asks for it, else
        // no tint.
        val iconColor = style.iconColor
        if (iconColor != null) {
            binding.uikitLabelItemViewIconRight.imageTintList = ColorStateList.valueOf(iconColor.getColor(context))
        } else if (state.isIconRightHasColorTextTint) {
            binding.uikitLabelItemViewIconRight.imageTintList = ColorStateList.valueOf(textColor)
        } else {
            binding.uikitLabelItemViewIconRight.imageTintList = null
        }

        // This tints the shared background drawable from init rather than replacing it, so its
        // rounded shape is kept.
        backgroundTintList = ColorStateList.valueOf(style.backgroundColor.getColor(context))

        if (style.borderColor != null) {
            binding.uikitLabelItemViewOutline.backgroundTintList = ColorStateList.valueOf(style.borderColor.getColor(context))
            binding.uikitLabelItemViewOutline.visibility = View.VISIBLE
        } else {
            binding.uikitLabelItemViewOutline.visibility = View.GONE
        }

        // With a null maxLines the text keeps whatever limit it already had.
        state.maxLines?.let {
            binding.uikitLabelItemViewText.maxLines = it.toInt()
        }
    }
}
