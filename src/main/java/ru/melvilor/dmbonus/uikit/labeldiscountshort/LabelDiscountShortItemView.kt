/*
 * Draws the short discount label as a text view whose text is only the percent string. The init
 * block sets wrap-content width, a default height, a padding preset, centered gravity and no font
 * padding. bindState then applies the State in order: margins only when given, then height and
 * minimum width from Size.value, then a text style picked by size with the inversed text color. It
 * finishes by setting the percent text and a background drawable chosen by Style.
 */
package ru.melvilor.dmbonus.uikit.labeldiscountshort

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup

import androidx.compose.ui.unit.dp
import androidx.core.text.buildSpannedString

import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.dpToPx

class LabelDiscountShortItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DmTextView(context, attrs, defStyleAttr), LabelDiscountShortItem.View {

    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            DEFAULT_HEIGHT
        )
        setPaddingOrSkip(DpRectPresets.presetRect093)
        gravity = Gravity.CENTER
        includeFontPadding = false
    }

    override fun bindState(state: LabelDiscountShortItem.State) {
        // Null margins skip the call, so the view keeps whatever margins it already had.
        state.margins?.let {
            setMarginRect(it)
        }

        // Overrides the init height with the size from State, so DEFAULT_HEIGHT only holds until
        // the first bind.
        setHeight(state)
        setMinWidth(state)
        bindTextAppearance(state)
        bindText()
        bindStyle(state.fill)
    }

    private fun bindStyle(style: LabelDiscountShortItem.Style) {
        when (style) {
            LabelDiscountShortItem.Style.FOCUS -> setBackgroundResource(R.drawable.uikit_label_discount_item_view_focus)
            LabelDiscountShortItem.Style.FOCUS_OUTLINE -> setBackgroundResource(R.drawable.uikit_label_discount_item_view_outline)
        }
    }

    private fun bindText() {
        // The text never depends on State; every label shows the same percent resource string.
        text = buildSpannedString {
            append(context.getString(ru.melvilor.dmbonus.zoo.R.string.percent))
        }
    }

    private fun bindTextAppearance(state: LabelDiscountShortItem.State) {
        // Small maps to f55 and Medium to f100, and the plus joins that style token with the
        // inversed text color before it is applied.
        setTextStyle(
            when (state.size) {
                LabelDiscountShortItem.Size.Small -> TextStyleToken.ExtraBold.f55
                LabelDiscountShortItem.Size.Medium -> TextStyleToken.ExtraBold.f100
            } + ColorToken.Text.inversed
        )
    }

    private fun setHeight(state: LabelDiscountShortItem.State) {
        // The two-argument call resolves to the imported setHeight, not to this one-argument
        // private overload, so it doesn't recurse.
        setHeight(state.size.value.dp.dpToPx(), this)
    }

    private fun setMinWidth(state: LabelDiscountShortItem.State) {
        // Calls TextView.setMinWidth(Int), because this private overload takes a State, not an
        // Int.
        setMinWidth(state.size.value.dp.dpToPx())
    }

    private companion object {
        /**
         * Twenty dp equals Size.Small, so an unbound view already has Small height.
         */
        val DEFAULT_HEIGHT = 20.dp.dpToPx()
    }
}
