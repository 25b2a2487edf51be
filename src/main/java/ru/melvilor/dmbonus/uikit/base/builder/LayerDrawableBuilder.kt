/*
 * Collects drawables with per-layer settings and stacks them into one LayerDrawable, with the
 * first added layer at the bottom. layer() turns each non-null drawable into a LayerDrawableParams
 * through its DslBuilder. build() first creates the LayerDrawable from the stored drawables, then
 * applies size, gravity and insets by list index. Those indices line up only because both passes
 * walk drawableItems in the same order.
 */
package ru.melvilor.dmbonus.uikit.base.builder

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.graphics.drawable.toBitmap
import ru.melvilor.dmbonus.utils.dpToPx

class LayerDrawableBuilder {
    
    private val drawableItems = mutableListOf<LayerDrawableParams>()

    fun layer(
        drawable: Drawable?,
        setupLayer: LayerDrawableParams.DslBuilder.() -> Unit = {}
    ) {
        // A null drawable adds no layer, so every later layer takes an index one lower.
        if (drawable == null) return
        drawableItems.add(LayerDrawableParams.DslBuilder(drawable).apply(setupLayer).build())
    }

    fun build(): Drawable =
        createLayerDrawable().also { layerDrawable ->
            drawableItems.forEachIndexed { layerIndex, params ->
                params.size?.run { layerDrawable.setLayerSize(layerIndex, width, height) }
                params.gravity?.run { layerDrawable.setLayerGravity(layerIndex, this) }

                // Insets are set for every layer, even when the margins are left at the DslBuilder
                // default, with each side passed through dpToPx.
                with(params.margins) {
                    layerDrawable.setLayerInset(
                        /* index = */ layerIndex,
                        /* l = */ left.value.dpToPx(),
                        /* t = */ top.value.dpToPx(),
                        /* r = */ right.value.dpToPx(),
                        /* b = */ bottom.value.dpToPx()
                    )
                }
            }
        }

    private fun createLayerDrawable(): LayerDrawable {
        return drawableItems
            .map { params ->
                with (params) {
                    // Если задан размер слоя, то дополнительно преобразуем drawable в битмап с данным размером
                    if (size != null) BitmapDrawable(drawable.toBitmap(size.width, size.height))
                    else drawable
                }
            }
            .toTypedArray()
            .let { LayerDrawable(it) }
    }
}

public fun layerDrawable(setup: LayerDrawableBuilder.() -> Unit): Drawable {
    return LayerDrawableBuilder().apply(setup).build()
}
