/*
 * Draws an onboarding tooltip as a background plus an arrow on the edge facing the anchor. Each
 * draw call reads the current bounds, insets the background by the arrow height, then asks
 * calculateOffset where the arrow goes. The canvas is then shifted to that spot and the arrow is
 * drawn rotated in place.
 */
package ru.melvilor.dmbonus.catalog.ui.onboarding

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.graphics.withTranslation
import ru.melvilor.dmbonus.ext.orZeroInt

internal class TooltipDrawable(
    private val background: Drawable?,
    private val arrow: Drawable?,
    private val position: OnboardingTooltipItem.Position,
    private val anchorCenterX: Float
) : Drawable() {

    private val arrowWidth = arrow?.intrinsicWidth.orZeroInt()
    private val arrowHeight = arrow?.intrinsicHeight.orZeroInt()
    private val arrowCenterX = arrowWidth / 2f
    private val arrowCenterY = arrowHeight / 2f
    /**
     * A quarter of the arrow width, by which LEFT and RIGHT arrows stick out past the side edge;
     * e.g. a 16px-wide arrow gives center 8 and padding 4.
     */
    private val arrowPadding = arrowCenterX / 2f

    private fun calculateOffset(
        position: OnboardingTooltipItem.Position,
        width: Float,
        height: Float,
    ): Pair<Float, Float> {
        // BOTTOM places the arrow on the top edge and TOP on the bottom edge, both centered on
        // anchorCenterX; LEFT and RIGHT center it vertically, e.g. height 100 with arrow height 10
        // gives y 45.
        return when (position) {
            OnboardingTooltipItem.Position.BOTTOM -> Pair(
                anchorCenterX - arrowCenterX,
                0f
            )
            OnboardingTooltipItem.Position.TOP -> Pair(
                anchorCenterX - arrowCenterX,
                height - arrowHeight
            )
            OnboardingTooltipItem.Position.LEFT -> Pair(
                0f - arrowPadding,
                (height - arrowHeight) / 2
            )

            OnboardingTooltipItem.Position.RIGHT -> Pair(
                width - arrowWidth + arrowPadding,
                (height - arrowHeight) / 2
            )
        }
    }

    override fun draw(canvas: Canvas) {
        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()

        // The background is inset by arrowHeight on all four sides, leaving a strip on each edge
        // where the arrow can sit without being covered.
        background?.setBounds(
            arrowHeight,
            arrowHeight,
            width.toInt() - arrowHeight,
            height.toInt() - arrowHeight
        )
        background?.draw(canvas)

        val (offsetX, offsetY) = calculateOffset(
            position = position,
            width,
            height
        )
        canvas.withTranslation(
            x = offsetX,
            y = offsetY
        ) {
            // The pivot is the arrow's own center, so it turns inside its intrinsic box and the
            // offset from calculateOffset still holds; TOP's 180 flips it relative to BOTTOM's
            // unrotated arrow.
            rotate(position.arrowRotation, arrowCenterX, arrowCenterY)
            arrow?.setBounds(0, 0, arrowWidth, arrowHeight)
            arrow?.draw(this)
        }
    }

    /**
     * Alpha and color filter are passed to both child drawables, while getOpacity reports
     * TRANSLUCENT whatever they are set to.
     */
    override fun setAlpha(alpha: Int) {
        arrow?.alpha = alpha
        background?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        arrow?.colorFilter = colorFilter
        background?.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
