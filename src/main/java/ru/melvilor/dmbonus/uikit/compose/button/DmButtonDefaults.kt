/*
 * Holds the option types and the outline shape used to configure DmButton. A caller fills a State
 * with a Kind, Fill and Size plus an optional caption style, leading icon, flags and click
 * handler. MainShape supplies the outline, picked through flavor checks: a 99dp or 4dp rounded
 * rectangle, or else the path-built CucumberShape.
 */
package ru.melvilor.dmbonus.uikit.compose.button

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.utils.FlavorChecks
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates

/**
 *
 * DmButton
 *
 * Версия: 1.5
 *
 */
@Suppress("MagicNumber")
object DmButtonDefaults {

    const val COMPONENT_NAME = "DmButton"
    const val VERSION = "1.5"

    /**
     * Horizontal metrics are fixed dp values and vertical ones scale with the height, so each cap
     * keeps its 58dp width at any button width.
     */
    class CucumberShape(): Shape {

        // Rounded caps on both ends joined by straight top and bottom edges
        override fun createOutline(
            size: androidx.compose.ui.geometry.Size,
            layoutDirection: LayoutDirection,
            density: Density,
        ): Outline {
            return Outline.Generic(Path().apply {
                val w = size.width
                val h = size.height

                // Radii and cap width are converted to pixels with the current density, and scaleX
                // stays 1, so a wider button only lengthens the straight middle band.
                val bigCircleRadius = density.run { 17.5.dp.toPx() }
                val smallCircleRadius = density.run { 8.5.dp.toPx() }
                val capWidth = density.run { 58.dp.toPx() }
                val scaleX = 1f
                // Vertical landmarks sit on a 52-unit grid scaled by h / 52; for a 104px tall
                // button scaleY is 2, giving midHeight 55, topHeight 6.5, bottomHeight 101 and
                // heightEnd 104, which always equals h.
                val scaleY = h / 52f

                val radiusX = bigCircleRadius * scaleX
                val smallRadius = smallCircleRadius * scaleX
                val midHeight = 27.5f * scaleY
                val topHeight = 3.25f * scaleY
                val bottomHeight = 50.5f * scaleY
                val heightEnd = 52f * scaleY

                val leftX = 0f
                val rightX = w * scaleX
                // When w is under 116dp, rightCircleCenterX falls left of leftCircleCenterX and
                // the two caps overlap.
                val leftCircleCenterX = capWidth * scaleX
                val rightCircleCenterX = rightX - leftCircleCenterX

                // From the bottom of the left cap the curves sweep out to the left edge and back
                // to the top. The lower curve uses the 17.5dp radius and the upper one the 8.5dp
                // radius, so the bottom corner is rounder.
                moveTo(leftCircleCenterX, heightEnd)

                cubicTo(
                    leftX + radiusX, heightEnd,
                    leftX, bottomHeight,
                    leftX, midHeight
                )

                cubicTo(
                    leftX, topHeight,
                    leftX + smallRadius, 0f,
                    leftCircleCenterX, 0f
                )
                // Drops back to the start point, then runs along the bottom edge to the right cap.
                lineTo(leftCircleCenterX, heightEnd)
                lineTo(rightCircleCenterX, heightEnd)

                // Mirrors the left cap using rightX minus the same offsets.
                cubicTo(
                    rightX - radiusX, heightEnd,
                    rightX, bottomHeight,
                    rightX, midHeight
                )

                cubicTo(
                    rightX, topHeight,
                    rightX - smallRadius, 0f,
                    rightCircleCenterX, 0f
                )
                // Returns along the top edge and down the left cap's inner side before closing.
                lineTo(leftCircleCenterX, 0f)
                lineTo(leftCircleCenterX, heightEnd)
                close()
            })
        }
    }

    /**
     * Основная форма
     */
    val MainShape: Shape by LazyDelegates.createLazy {
        // The first matching flavor check wins; a 99dp corner radius fully rounds the ends of any
        // button up to 198dp tall.
        when {
            FlavorChecks.isZooFlavor("ru") -> RoundedCornerShape(99.dp)
            FlavorChecks.isEsheFlavor("ru") -> RoundedCornerShape(4.dp)
            else -> CucumberShape()
        }
    }


    /**
     * Вид кнопки
     */
    enum class Kind {
        Main, // Основной
        Normal, // Обычный тип
    }

    /**
     * Цвет заливки
     */
    enum class Fill {
        /**
         * Entries fall into colour families, several with Additional and None variants.
         */
        Primary, // Основной цвет
        PrimaryAdditional,
        PrimaryNone,

        Special,
        SpecialBase,

        Nice,
        NiceAdditional,
        NiceNone,

        Focus,
        FocusAdditional,
        FocusNone,

        Note,
        Extra9,

        Alternative,
    }

    /**
     * Размер кнопки
     */
    enum class Size {
        Small,
        Medium,
    }

    /**
     * Состояние кнопки
     */
    @Immutable
    data class State(
        val caption: String, // Текст кнопки
        val captionStyle: TextStyle? = null, // Стиль текста
        val kind: Kind,
        val fill: Fill,
        val size: Size,
        val leadingIcon: ImageValue.Res? = null, // Левое изображение
        val isEnabled: Boolean = true,
        val isLoading: Boolean = false,
        val hasMinWidth: Boolean = true,
        val onClick: (() -> Unit)? = null, // Действие по нажатию
    )
}
