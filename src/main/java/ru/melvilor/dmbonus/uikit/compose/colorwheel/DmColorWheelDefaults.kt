/*
 * Holds the fixed sizes of a colour swatch and the kinds of fill it can take (one colour, a
 * gradient or an image), with named presets built from those fills.
 */
package ru.melvilor.dmbonus.uikit.compose.colorwheel

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue

/** What a [DmColorWheel] shows, and its size. */
object DmColorWheelDefaults {

    val wheelSize: Dp = 24.dp
    val borderSize: Dp = 1.dp

    enum class GradientType { LINEAR, SWEEP }

    sealed interface Variant {
        data class SingleColor(val color: Color) : Variant
        /**
         * With no type given, the gradient is a sweep, which the PURPLE preset relies on.
         */
        data class GradientColor(val colors: List<Color>, val gradientType: GradientType = GradientType.SWEEP) : Variant
        data class Image(val image: ImageValue) : Variant
    }

    /** Ready-made wheels. */
    enum class Variants(val variant: Variant) {
        PURPLE(Variant.GradientColor(listOf(Color(0xFF6A1B9A), Color(0xFFCE93D8)))),
    }
}
