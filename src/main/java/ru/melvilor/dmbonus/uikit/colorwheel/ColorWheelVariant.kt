/*
 * Describes how a color wheel is filled: by an image, one flat color, or a color list with an
 * optional GradientDrawable orientation and gradient type. Gold, Silver and Multi are fixed
 * presets, and Custom takes all three values from the caller.
 */
package ru.melvilor.dmbonus.uikit.colorwheel

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.ColorValue

/**
 * Orientation and type default to null and are set only by gradient variants; colors has no
 * default.
 */
sealed class ColorWheelVariant(
    open val orientation: GradientDrawable.Orientation? = null,
    open val type: Int? = null,
    open val colors: List<ColorValue>
) {

    /**
     * The fill comes from imageUrl, so the color list stays empty.
     */
    data class ImageUrl(val imageUrl: ImageValue): ColorWheelVariant(colors = emptyList())

    data class Simple(val color: ColorValue): ColorWheelVariant(colors = listOf(color))

    /**
     * A linear gradient from bottom-left to top-right runs gold, white, gold, which puts a
     * highlight across the middle.
     */
    object Gold: ColorWheelVariant(
        GradientDrawable.Orientation.BL_TR,
        GradientDrawable.LINEAR_GRADIENT,
        colors = listOf(
            ColorValue.Res(R.color.gold_color),
            ColorValue.Color(Color.WHITE),
            ColorValue.Res(R.color.gold_color)
        )
    )

    object Silver: ColorWheelVariant(
        GradientDrawable.Orientation.BL_TR,
        GradientDrawable.LINEAR_GRADIENT,
        colors = listOf(
            ColorValue.Res(R.color.silver_color),
            ColorValue.Color(Color.WHITE),
            ColorValue.Res(R.color.silver_color)
        )
    )

    /**
     * A sweep gradient needs no orientation, and the list starts and ends with gradient_1_color so
     * the sweep closes without a seam.
     */
    object Multi: ColorWheelVariant(
        type = GradientDrawable.SWEEP_GRADIENT,
        colors = listOf(
            ColorValue.Res(R.color.gradient_1_color),
            ColorValue.Res(R.color.gradient_5_color),
            ColorValue.Res(R.color.gradient_4_color),
            ColorValue.Res(R.color.gradient_3_color),
            ColorValue.Res(R.color.gradient_2_color),
            ColorValue.Res(R.color.gradient_1_color)
        )
    )

    /**
     * Passes its own values up to the parent, so all three properties match what the caller gave.
     */
    data class Custom(
        override val orientation: GradientDrawable.Orientation? = null,
        override val type: Int? = null,
        override val colors: List<ColorValue>
    ): ColorWheelVariant(orientation, type, colors)

}
