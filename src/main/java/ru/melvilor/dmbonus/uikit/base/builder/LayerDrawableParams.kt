/*
 * Holds the immutable settings of one layer, built by DslBuilder. Tint and alpha are not stored in
 * the result. Their setters change the drawable at once, on a mutate()d copy of its state, so they
 * take effect in assignment order before build().
 */
package ru.melvilor.dmbonus.uikit.base.builder

import android.graphics.drawable.Drawable
import android.util.Size
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.utils.defaultDpRect

/**
 * @param drawable Слой
 * @param margins Отступы слоя
 * @param gravity Гравитация слоя
 * @param size Размеры слоя
 */
class LayerDrawableParams private constructor (
    val drawable: Drawable,
    val margins: DpRect,
    val gravity: Int?,
    val size: Size?,
) {
    class DslBuilder(val drawable: Drawable) {
        var gravity: Int? = null
        var size: Size? = null
        var margins: DpRect = defaultDpRect
        var drawableTint: Int? = null
            set(value) {
                field = value
                if (value != null) drawable.mutate().setTint(value)
            }
        var alpha: Int = DEFAULT_ALPHA
            set(value) {
                // Out-of-range values are clamped, so 300 becomes 255 and -5 becomes 0.
                field = value.coerceIn(0, 255)
                drawable.mutate().alpha = field
            }

        fun build(): LayerDrawableParams = LayerDrawableParams(drawable, margins, gravity, size)

        companion object {
            const val DEFAULT_ALPHA = 255
        }
    }
}
