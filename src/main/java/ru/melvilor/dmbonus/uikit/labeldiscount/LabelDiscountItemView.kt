/*
 * Draws a LabelDiscountItem.State as a rounded text label made of a minus string, the discount
 * number and a percent string. The constructor sets a wrap-content width, a fixed 24dp height, a
 * very large corner radius, padding and centred text. bindState applies margins, then the text
 * style chosen by size, then the spanned text, then the background chosen by fill. Size picks both
 * the text style token and the pixel size given to the minus and percent spans.
 */
package ru.melvilor.dmbonus.uikit.labeldiscount

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup

import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.span.TextSizeCenterVerticalSpan

class LabelDiscountItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : DmTextView(context, attrs, defStyleAttr),
        LabelDiscountItem.View {

    /**
     * Each colour is resolved on first access, which is the first bind with the matching solid
     * fill.
     */
    private val niceColor by lazy { getColor(ColorToken.Nice.normal) }
    private val focusColor by lazy { getColor(ColorToken.Focus.normal) }

    init {
        // -2 is WRAP_CONTENT. The height is never changed by bindState, so Small and Medium labels
        // share this height.
        layoutParams = ViewGroup.MarginLayoutParams(-2, DEFAULT_HEIGHT)
        setRoundedCornersDp(CORNER_RADIUS, this)
        setPaddingOrSkip(DpRectPresets.presetRect093)

        gravity = Gravity.CENTER
        includeFontPadding = false
    }

    /**
     * Outline fills swap in a drawable resource. Solid fills first drop whatever background a
     * previous bind left, then set a plain colour, so a reused view ends with only the new
     * background.
     */
    private fun bindStyle(fill: LabelDiscountItem.Fill) {
        when (fill) {
            LabelDiscountItem.Fill.FOCUS -> {
                background = null
                setBackgroundColor(focusColor)
            }
            LabelDiscountItem.Fill.FOCUS_OUTLINE -> {
                setBackgroundResource(R.drawable.uikit_label_discount_item_view_outline)
            }
            LabelDiscountItem.Fill.NICE -> {
                background = null
                setBackgroundColor(niceColor)
            }
            LabelDiscountItem.Fill.NICE_OUTLINE -> {
                setBackgroundResource(R.drawable.uikit_label_discount_item_view_nice_outline)
            }
        }
    }

    private fun bindText(state: LabelDiscountItem.State) {
        text = getText(state)
    }

    private fun bindTextAppearance(state: LabelDiscountItem.State) {
        val textStyle: TextStyleValue = when (state.size) {
            LabelDiscountItem.Size.Small -> TextStyleToken.ExtraBold.f70
            LabelDiscountItem.Size.Medium -> TextStyleToken.ExtraBold.f100
        }

        setTextStyle(textStyle + ColorToken.Text.inversed)
    }

    /**
     * For discount 15 the result is the minus string, "15" and the percent string. Only the two
     * symbol parts get TextSizeCenterVerticalSpan, and the digits keep the style from
     * bindTextAppearance. The value is written with toString as-is, so there is no clamping or
     * sign handling. The builder is copied into an immutable SpannedString.
     */
    private fun getDiscountText(textSizePx: Int, discount: Int): CharSequence {
        return SpannableStringBuilder().apply {
            val minusSpan = TextSizeCenterVerticalSpan(textSizePx, false)
            val minusSpanStart = length
            append(context.getString(ru.melvilor.dmbonus.zoo.R.string.minus))
            setSpan(minusSpan, minusSpanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            append(discount.toString())

            val percentSpan = TextSizeCenterVerticalSpan(textSizePx, false)
            val percentSpanStart = length
            append(context.getString(ru.melvilor.dmbonus.zoo.R.string.percent))
            setSpan(percentSpan, percentSpanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let { SpannedString(it) }
    }

    /**
     * Small uses 11dp and Medium uses 13dp, both already converted to pixels, for the symbol
     * spans.
     */
    private fun getText(state: LabelDiscountItem.State): CharSequence {
        val textSizePx = when (state.size) {
            LabelDiscountItem.Size.Small -> TEXT_SIZE_PX_ELEVEN
            LabelDiscountItem.Size.Medium -> TEXT_SIZE_PX_THIRTEEN
        }

        return getDiscountText(textSizePx, state.value)
    }

    /**
     * Margins change only when state.margins is non-null; otherwise whatever margins the view
     * already had stay in place.
     */
    override fun bindState(state: LabelDiscountItem.State) {
        state.margins?.let { setMarginRect(it) }
        bindTextAppearance(state)
        bindText(state)
        bindStyle(state.fill)
    }

    private companion object {
        /**
         * Each value is converted to pixels once, when the companion is first loaded, and then
         * reused for every bind.
         */
        val DEFAULT_HEIGHT = DimensionUtils.toPx(24.dp)
        val CORNER_RADIUS = 999.dp
        val TEXT_SIZE_PX_ELEVEN = DimensionUtils.toPx(11.dp)
        val TEXT_SIZE_PX_THIRTEEN = DimensionUtils.toPx(13.dp)
    }
}
