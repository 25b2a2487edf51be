/*
 * Renders a count badge: bindState takes a BadgeItem.State and sizes, tints and labels the view
 * from it. A None value becomes a 12dp dot with the text hidden; a Present value shows its count
 * in a 20dp-high badge. Colors, text padding and text style come from the state's type.
 */
package ru.melvilor.dmbonus.uikit.badge

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.databinding.UikitBadgeItemViewBinding
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.utils.compactTextPadding
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.toPx

class BadgeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), BadgeItem.View {

    private val binding: UikitBadgeItemViewBinding = UikitBadgeItemViewBinding.inflate(layoutInflater, this)

    private val normalSize = 20.dp.dpToPx
    private val smallSize = 12.dp.dpToPx

    init {
        setBackgroundResource(R.drawable.uikit_badge_item_view_background)
        // Default params until bindState resizes the badge for its value.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, normalSize)
    }

    override fun bindState(state: BadgeItem.State) {
        // None shrinks the badge to a 12dp dot; any Present value keeps the 20dp height.
        setHeight(
            if (state.value is BadgeItem.Value.None) smallSize else normalSize,
            this,
        )
        // Single-digit counts keep the badge round; longer ones let it stretch
        setWidth(
            when {
                state.value is BadgeItem.Value.None -> smallSize
                state.value is BadgeItem.Value.Present && state.value.count < 10 -> normalSize
                else -> LayoutParams.WRAP_CONTENT
            },
            this,
        )
        setMarginsOrSkip(state.padding)
        // The badge's background takes the type's fill color, while the outline child is tinted
        // with its border color.
        backgroundTintList = ColorStateList.valueOf(getColor(state.type.backgroundColor))
        binding.uikitBadgeItemViewOutline.backgroundTintList = ColorStateList.valueOf(getColor(state.type.borderColor))
        when (state.value) {
            is BadgeItem.Value.None -> binding.uikitBadgeItemViewText.visibility = View.GONE
            is BadgeItem.Value.Present -> binding.uikitBadgeItemViewText.apply {
                visibility = View.VISIBLE
                // Negative counts display as "0" and, being below ten, keep the compact padding
                // and square width.
                val coercedCount = state.value.count.coerceAtLeast(0)
                setPaddingOrSkip(if (coercedCount < 10) compactTextPadding else state.type.textPadding)
                text = when {
                    // With coerceCount set, 1500 displays as "999"; without it, the full "1500" is
                    // shown.
                    state.coerceCount -> coercedCount.coerceAtMost(MAX_COUNT)
                    else -> coercedCount
                }.toString()
                setTextStyle(state.type.textAppearance)
            }
        }
    }

    companion object {
        /**
         * Upper display limit, applied only when the state asks for coercion.
         */
        private const val MAX_COUNT = 999
    }

}
