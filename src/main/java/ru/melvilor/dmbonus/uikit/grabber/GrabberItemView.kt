/*
 * Draws a small fixed-size grabber bar. The constructor gives it a light background with fully
 * rounded corners through ViewCorner. onMeasure then reports 32 by 6 dp, converted to pixels,
 * whatever space the parent offers.
 */
package ru.melvilor.dmbonus.uikit.grabber

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.utils.dpToPx

class GrabberItemView: View {
    private companion object {
        val GRABBER_BACKGROUND_COLOR: ColorValue = ColorToken.Base.light2
        val GRABBER_RADIUS = ViewDimension.Dp(34)

        /**
         * Both sizes are converted from dp to pixels once, when the companion object is first
         * initialised.
         */
        val GRABBER_WIDTH = 32.dp.dpToPx()
        val GRABBER_HEIGHT = 6.dp.dpToPx()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        ViewCorner.Companion.allSimpleCorner(GRABBER_RADIUS).resolve(this, GRABBER_BACKGROUND_COLOR.getColor(context))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This replaces the size computed by super, so measure specs from the parent are ignored.
        setMeasuredDimension(GRABBER_WIDTH, GRABBER_HEIGHT)
    }

}
