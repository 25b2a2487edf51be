/*
 * Shows the gallery counter as a styled text view. All styling is applied once in init:
 * wrap-content margin layout params, margins, paddings, inverted text colour, a dark ripple
 * background with 8 dp corners, and a bold text style. After that, bindState only swaps the text
 * for State.counterText. Binding a new State therefore never touches the styling. To change the
 * look, edit init rather than bindState.
 */
package ru.melvilor.dmbonus.uikit.gallerycounter

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.makeRippleDrawable
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.DpRectPresets

class GalleryCounterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    DmTextView(context, attrs, defStyleAttr),
    GalleryCounterItem.View {
    private fun bindMargins(margins: DpRect) {
        setMarginsOrSkip(margins)
    }

    private fun bindPaddings(paddings: DpRect) {
        setPaddingOrSkip(paddings)
    }

    private fun bindBackground(
        backgroundColor: ColorValue,
        cornerRadius: ViewDimension
    ) {
        // The colour value is resolved against the view's context once, when this runs, and is
        // then baked into the drawable.
        background = context.makeRippleDrawable(
            backgroundColor = backgroundColor.getColor(context),
            cornerRadius = cornerRadius
        )
    }

    private fun bindText(state: GalleryCounterItem.State) {
        text = state.counterText
    }

    private fun bindTextColor(textColor: ColorValue) {
        setTextColor(textColor.getColor(context))
    }

    private fun bindTextStyle(textStyle: TextStyleValue) {
        setTextStyle(textStyle)
    }

    /**
     * Only the text changes per state. Colours, spacing and background set in init stay as they
     * are.
     */
    override fun bindState(state: GalleryCounterItem.State) {
        bindText(state)
    }

    init {
        // MarginLayoutParams are installed before the margins are bound, because this is the
        // params type that carries margins. A parent that adds the view with its own params
        // replaces these.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        bindMargins(DpRectPresets.presetRect046)
        bindPaddings(DpRectPresets.presetRect114)

        bindTextColor(ColorToken.Text.inversed)
        bindBackground(
            backgroundColor = ColorToken.Surface.darkBackground,
            cornerRadius = ViewDimension.Dp(8)
        )

        bindTextStyle(TextStyleToken.Bold.f100)
    }
}
