/*
 * Renders an ad label as a DmTextView. The init block sets a fixed look: wrap-content size,
 * regular text style, inversed text colour, rounded corners and a translucent background.
 * bindState then applies each State's text, padding, margins and click action on top of that look.
 */
package ru.melvilor.dmbonus.uikit.adslabel

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCorners
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.utils.toPx

class AdsLabelItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DmTextView(context, attrs, defStyleAttr), AdsLabelItem.View {

    override fun bindState(state: AdsLabelItem.State) {
        setText(state.value)
        setPaddingOrSkip(state.padding)
        setMarginsOrSkip(state.margins)
        // The click action is set only when the State provides one.
        state.onClick?.let { setClickAction(it) }
    }

    init {
        // Wrap-content in both dimensions, so the label's size follows its text and padding.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setTextStyle(TextStyleToken.Regular.f40)
        setTextColor(getColor(ColorToken.Text.inversed))
        setRoundedCorners(CORNER_RADIUS, this)
        setBackgroundResource(ColorToken.transparentBlack7.value)
    }

    private companion object {
        /**
         * Converted from 100 dp to pixels once, when the companion is first loaded, and shared by
         * all instances.
         */
        val CORNER_RADIUS = 100.dp.toPx()
    }
}
