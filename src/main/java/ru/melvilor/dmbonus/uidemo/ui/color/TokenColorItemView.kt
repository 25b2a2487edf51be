/*
 * Draws one color token as a rounded swatch filled with that color, 200 by 100 dp by default, with
 * the token name and its ARGB hex value centered on it. bindState resolves the color against the
 * view's context, formats it as hex, picks black or white text from the color's luminance and
 * applies the state's width.
 */
package ru.melvilor.dmbonus.uidemo.ui.color

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCorners
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.setTextStyle

private typealias Item = TokenColorItem

class TokenColorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    TokenColorItem.View {

    private val textView = DmTextView(context).apply {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            gravity = Gravity.CENTER
        }
        textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        gravity = Gravity.CENTER
        setPaddingOrSkip(DpRect(8.dp, 0.dp, 8.dp, 0.dp))
        setTextStyle(TextStyleToken.Regular.f100)
    }

    init {
        addView(textView)
        layoutParams = LayoutParams(
            ViewDimension.Dp(200).value,
            ViewDimension.Dp(100).value
        )
        setRoundedCorners(ViewDimension.Dp(10).value, this)
    }

    /**
     * Prints all four channels in ARGB order as two-digit uppercase hex. For example, opaque red
     * 0xFFFF0000 becomes #FFFF0000.
     */
    private fun colorIntToHexFull(color: Int): String {
        return "#%02X%02X%02X%02X".format(
            Color.alpha(color),
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
    }

    private fun getTextColorLuminance(colorInt: Int): Int {
        return if (isColorDark(colorInt)) {
            Color.WHITE
        } else {
            Color.BLACK
        }
    }

    /**
     * Relative luminance runs from 0 (black) to 1 (white), and anything below 0.5 counts as dark.
     * Pure red, at about 0.21, therefore gets white text.
     */
    private fun isColorDark(colorInt: Int): Boolean {
        return ColorUtils.calculateLuminance(colorInt) < 0.5
    }

    @SuppressLint("SetTextI18n")
    override fun bindState(state: TokenColorItem.State) {
        // The state's width replaces the 200 dp set in init, while the 100 dp height stays.
        setWidth(state.width.value, this)

        val tokenColor = state.colorToken.getColor(context)
        val tokenName = colorIntToHexFull(tokenColor)
        // Shows the name, a blank line, then the hex value.
        textView.text = "${state.nameToken}\n\n$tokenName"
        textView.setTextColor(getTextColorLuminance(tokenColor))
        setBackgroundColor(tokenColor)
    }
}
