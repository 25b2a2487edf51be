/*
 * Computes a candidate tooltip placement on each of the four sides of an anchor view, and renders
 * the arrow image for a chosen side. getAllMapPositions asks the calculator once per side, passing
 * the same inputs each time except the side. getArrowBitmap picks the tail drawable that faces the
 * anchor and draws it into a bitmap.
 */
package ru.melvilor.dmbonus.uikit.onboardingtooltip.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.unit.DpRect
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.onboardingtooltip.BoardingTooltipOverlayPopup.Position
import ru.melvilor.dmbonus.uikit.onboardingtooltip.BoardingTooltipOverlayPopup.Position.Bottom
import ru.melvilor.dmbonus.uikit.onboardingtooltip.BoardingTooltipOverlayPopup.Position.Left
import ru.melvilor.dmbonus.uikit.onboardingtooltip.BoardingTooltipOverlayPopup.Position.Right
import ru.melvilor.dmbonus.uikit.onboardingtooltip.BoardingTooltipOverlayPopup.Position.Top
import ru.melvilor.dmbonus.uikit.onboardingtooltip.calculate.CalculatePositionBoardingTooltip
import ru.melvilor.dmbonus.uikit.onboardingtooltip.calculate.CalculatorBoardingTooltip

object BoardingTooltipCommon {

    /**
     * The tail points the opposite way to the side. For example, a tooltip placed Top sits above
     * the anchor, so it uses the downward tail to point back at it.
     */
    private fun getArrowRes(position: Position) = when(position){
        is Position.Top -> R.drawable.uikit_boarding_tooltip_tail_down
        is Position.Bottom -> R.drawable.uikit_boarding_tooltip_tail_up
        is Position.Left -> R.drawable.uikit_boarding_tooltip_tail_right
        is Position.Right -> R.drawable.uikit_boarding_tooltip_tail_left
    }

    fun getAllMapPositions(
        paddingTooltip: DpRect,
        paddingArrowFromAnchor: ViewDimension.Dp,
        anchorViewX: Int,
        anchorViewY: Int,
        anchorViewHeight: Int,
        anchorViewWidth: Int,
        context: Context
    ): Map<Position, CalculatePositionBoardingTooltip> {
        // LinkedHashMap keeps insertion order, so iterating the result visits Top, Bottom, Left
        // and Right in that order.
        val map = LinkedHashMap<Position, CalculatePositionBoardingTooltip>()
        // Integer anchor coordinates are converted to Float here. Height is passed before width,
        // which matches the order of this method's own parameters.
        map[Top] = CalculatorBoardingTooltip.calculateTooltipPosition(
            paddingTooltip,
            paddingArrowFromAnchor,
            anchorViewHeight,
            anchorViewWidth,
            anchorViewX.toFloat(),
            anchorViewY.toFloat(),
            Top,
            context,
        )
        map[Bottom] = CalculatorBoardingTooltip.calculateTooltipPosition(
            paddingTooltip,
            paddingArrowFromAnchor,
            anchorViewHeight,
            anchorViewWidth,
            anchorViewX.toFloat(),
            anchorViewY.toFloat(),
            Bottom,
            context,
        )
        map[Left] = CalculatorBoardingTooltip.calculateTooltipPosition(
            paddingTooltip,
            paddingArrowFromAnchor,
            anchorViewHeight,
            anchorViewWidth,
            anchorViewX.toFloat(),
            anchorViewY.toFloat(),
            Left,
            context,
        )
        map[Right] = CalculatorBoardingTooltip.calculateTooltipPosition(
            paddingTooltip,
            paddingArrowFromAnchor,
            anchorViewHeight,
            anchorViewWidth,
            anchorViewX.toFloat(),
            anchorViewY.toFloat(),
            Right,
            context,
        )
        return map
    }

    fun getArrowBitmap(context: Context, position: Position) : Bitmap?{
        // mutate() gives this drawable its own state, so setBounds below does not change other
        // drawables loaded from the same resource. If the resource cannot be loaded, the method
        // returns null.
        val drawable = ContextCompat.getDrawable(context, getArrowRes(position))?.mutate()
        return drawable?.let {
            // The bitmap takes the drawable's intrinsic size. Bitmap.createBitmap rejects a width
            // or height of zero or less.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // The bounds cover the whole canvas, so the tail fills the bitmap exactly, with no
            // scaling or offset.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }
    }

}
