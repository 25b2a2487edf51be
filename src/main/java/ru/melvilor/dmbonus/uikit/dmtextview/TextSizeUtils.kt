/*
 * Caps a TextView's text size when the system font scale exceeds 1.0, using the FontAdjustUtils
 * table keyed by the unscaled size in sp; returns false only when it shrank the text.
 */
package ru.melvilor.dmbonus.uikit.dmtextview

import android.os.Build
import android.util.TypedValue
import android.widget.TextView
import kotlin.math.roundToInt

object TextSizeUtils {

    private const val DEFAULT_FONT_SCALE = 1.0f

    private val FONT_ADJUST = FontAdjustUtils.getFontAdjustByFlavour()

    fun adjustTextSize(textView: TextView, isAdjustNeeded: Boolean): Boolean {
        var result = true
        if (!isAdjustNeeded) {
            return true
        }
        val fontScale = textView.context.resources.configuration.fontScale
        if (fontScale > DEFAULT_FONT_SCALE) {
            // Undoes font scale, then density: 56px at scale 2.0 and density 2 gives 28, then base
            // size 14f.
            val baseFontSize = (textView.textSize / fontScale).roundToInt() / textView.context.resources.displayMetrics.density
            val baseSize = baseFontSize.roundToInt().toFloat()
            FONT_ADJUST[baseSize]?.let { scale ->
                val maxFontSize = scale.maxFontSize
                val maxLineHeight = scale.maxLineHeight
                val fontSizeLimit = maxFontSize * textView.context.resources.displayMetrics.density
                val lineHeightLimit = maxLineHeight * textView.context.resources.displayMetrics.density
                // The DM cap for 14f is 24sp, which is 48px here, so 56px becomes 48px and the
                // line height becomes 55px, the latter only on API 28 and above.
                if (textView.textSize > fontSizeLimit) {
                    result = false
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeLimit)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        textView.lineHeight = lineHeightLimit.roundToInt()
                    }
                }
            }
        }
        return result
    }
}
