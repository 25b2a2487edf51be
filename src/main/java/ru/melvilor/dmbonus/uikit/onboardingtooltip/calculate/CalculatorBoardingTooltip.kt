/*
 * Computes geometry for an onboarding tooltip shown next to an anchor view.
 * calculateTooltipPosition places an arrow bitmap beside the anchor on the requested side and
 * returns a tooltip reference point. calculateOffsetPosition gives the shift that moves the
 * tooltip's box relative to such a point. calculateCorrectPosition checks one screen edge and
 * proposes another side, tracking rejected sides through the wrongPositions set the caller passes
 * in. calculateSubstrate builds a padded rectangle around the anchor.
 */
package ru.melvilor.dmbonus.uikit.onboardingtooltip.calculate

import android.content.Context
import android.graphics.RectF
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.onboardingtooltip.BoardingTooltipOverlayPopup.Position
import ru.melvilor.dmbonus.uikit.onboardingtooltip.common.BoardingTooltipCommon
import ru.melvilor.dmbonus.utils.DimensionUtils

/**
 * Holds no state. Each method computes only from its arguments, except that
 * calculateTooltipPosition asks BoardingTooltipCommon for a bitmap through the given Context.
 */
object CalculatorBoardingTooltip {

    // If the tooltip does not fit on screen, suggests the opposite side; if both sides
    // of that axis were already rejected, switches to the other axis and marks all as wrong.
    fun calculateCorrectPosition(
        position: Position,
        tooltipViewX: Float,
        tooltipViewY: Float,
        wrongPositions: Set<Position>,
        screenHeight: Int,
        screenWidth: Int,
        tooltipViewHeight: Int,
        tooltipViewWidth: Int
    ) = when (position) {
        is Position.Top -> if (tooltipViewY < 0) {
            // Top is rejected only when tooltipViewY is negative; the height is not checked on
            // this side.
            if (wrongPositions.contains(Position.Top) && wrongPositions.contains(Position.Bottom)) {
                // Both vertical sides have already been rejected, so the result switches to Right
                // and isWrongAll marks that the suggestion comes from the other axis.
                CalculateCorrectPositionBoardingTooltip(
                    correctPosition = Position.Right,
                    isCorrect = false,
                    isWrongAll = true
                )
            } else {
                // Example: tooltipViewY -20 with an empty wrongPositions suggests Bottom, the
                // opposite side.
                CalculateCorrectPositionBoardingTooltip(
                    correctPosition = Position.Bottom,
                    isCorrect = false,
                    isWrongAll = false
                )
            }
        } else {
            // In bounds: the requested side is returned unchanged with isCorrect true.
            CalculateCorrectPositionBoardingTooltip(
                correctPosition = position,
                isCorrect = true,
                isWrongAll = false
            )
        }
        is Position.Bottom -> if (tooltipViewY + tooltipViewHeight > screenHeight) {
            // Example: y 1800 plus height 200 gives 2000, which exceeds a screenHeight of 1920, so
            // Bottom is rejected.
            if (wrongPositions.contains(Position.Top) && wrongPositions.contains(Position.Bottom)) {
                // Vertical axis exhausted: this falls back to Left, while the Top branch falls
                // back to Right.
                CalculateCorrectPositionBoardingTooltip(
                    correctPosition = Position.Left,
                    isCorrect = false,
                    isWrongAll = true
                )
            } else {
                CalculateCorrectPositionBoardingTooltip(
                    correctPosition = Position.Top,
                    isCorrect = false,
                    isWrongAll = false
                )
            }
        } else {
            CalculateCorrectPositionBoardingTooltip(
                correctPosition = position,
                isCorrect = true,
                isWrongAll = false
            )
        }
        is Position.Right -> if (tooltipViewX + tooltipViewWidth > screenWidth) {
            // Right is rejected when x plus width passes screenWidth; the exhaustion check here
            // uses the horizontal pair, Right and Left.
            if (wrongPositions.contains(Position.Right) && wrongPositions.contains(Position.Left)) {
                // Horizontal axis exhausted: the result switches to Top.
                CalculateCorrectPositionBoardingTooltip(
                    correctPosition = Position.Top,
                    isCorrect = false,
                    isWrongAll = true
                )
            } else {
                CalculateCorrectPositionBoardingTooltip(
                    correctPosition = Position.Left,
                    isCorrect = false,
                    isWrongAll = false
                )
            }
        } else {
            CalculateCorrectPositionBoardingTooltip(
                correctPosition = position,
                isCorrect = true,
                isWrongAll = false
            )
        }
        is Position.Left -> if (tooltipViewX < 0) {
            // Left is rejected only when tooltipViewX is negative.
            if (wrongPositions.contains(Position.Right) && wrongPositions.contains(Position.Left)) {
                // Horizontal axis exhausted: the result switches to Bottom.
                CalculateCorrectPositionBoardingTooltip(
                    correctPosition = Position.Bottom,
                    isCorrect = false,
                    isWrongAll = true
                )
            } else {
                CalculateCorrectPositionBoardingTooltip(
                    correctPosition = Position.Right,
                    isCorrect = false,
                    isWrongAll = false
                )
            }
        } else {
            CalculateCorrectPositionBoardingTooltip(
                correctPosition = position,
                isCorrect = true,
                isWrongAll = false
            )
        }
    }

    /**
     * Top and Bottom centre the tooltip horizontally on the point, and Left and Right centre it
     * vertically. Top and Left move it wholly above or left of the point, while Bottom and Right
     * leave it starting at the point. Example: a 300x100 tooltip on Top gives offsetX -150 and
     * offsetY -100. Because the division is by 2f, an odd width such as 301 keeps the half pixel
     * and gives -150.5.
     */
    fun calculateOffsetPosition(
        tooltipViewHeight: Int,
        tooltipViewWidth: Int,
        position: Position
    ) = when (position) {
        is Position.Top -> CalculateOffsetPositionBoardingTooltip(
            offsetX = -tooltipViewWidth / 2f,
            offsetY = -tooltipViewHeight.toFloat()
        )
        is Position.Bottom -> CalculateOffsetPositionBoardingTooltip(
            offsetX = -tooltipViewWidth / 2f,
            offsetY = 0f
        )
        is Position.Right -> CalculateOffsetPositionBoardingTooltip(
            offsetX = 0f,
            offsetY = -tooltipViewHeight / 2f
        )
        is Position.Left -> CalculateOffsetPositionBoardingTooltip(
            offsetX = -tooltipViewWidth.toFloat(),
            offsetY = -tooltipViewHeight / 2f
        )
    }

    /**
     * Grows the anchor bounds by the padding on each side, with each DpRect edge converted through
     * DimensionUtils.dpToPx. Example: with paddings that convert to 10 px each, an anchor at (100,
     * 200) sized 50x40 gives left 90, top 190, right 160 and bottom 250.
     */
    fun calculateSubstrate(
        substratePaddings: DpRect,
        anchorViewWidth: Int,
        anchorViewHeight: Int,
        anchorViewX: Float,
        anchorViewY: Float
    ) = RectF(
        anchorViewX - DimensionUtils.dpToPx(substratePaddings.left),
        anchorViewY - DimensionUtils.dpToPx(substratePaddings.top),
        anchorViewX + anchorViewWidth + DimensionUtils.dpToPx(substratePaddings.right),
        anchorViewY + anchorViewHeight + DimensionUtils.dpToPx(substratePaddings.bottom)
    )

    /**
     * The arrow sits on the requested side of the anchor and is centred on it along the other
     * axis, as is the returned tooltip point. That point is moved back toward the arrow by one
     * padding: bottom for Top, top for Bottom, right for Right and left for Left.
     */
    fun calculateTooltipPosition(
        paddingTooltip: DpRect,
        paddingArrowFromAnchor: ViewDimension.Dp,
        anchorViewHeight: Int,
        anchorViewWidth: Int,
        anchorViewX: Float,
        anchorViewY: Float,
        position: Position,
        context: Context
    ): CalculatePositionBoardingTooltip {
        // The bitmap depends on the side, and orZeroInt supplies the width and height when it is
        // null.
        val arrowBitmap = BoardingTooltipCommon.getArrowBitmap(context, position)
        val arrowHeight = orZeroInt(arrowBitmap?.height)
        val arrowWidth = orZeroInt(arrowBitmap?.width)
        // The gap is taken as the raw value of the Dp dimension, without the dpToPx conversion
        // used for the paddings. It applies along the side's own axis, so for Left and Right it
        // shifts x.
        val offsetArrowY = paddingArrowFromAnchor.value
        // Each branch below uses only one of these four converted paddings.
        val paddingTop = DimensionUtils.dpToPx(paddingTooltip.top)
        val paddingBottom = DimensionUtils.dpToPx(paddingTooltip.bottom)
        val paddingLeft = DimensionUtils.dpToPx(paddingTooltip.left)
        val paddingRight = DimensionUtils.dpToPx(paddingTooltip.right)
        return when (position) {
            is Position.Top -> {
                // Top: the arrow is centred horizontally on the anchor, and its top edge is the
                // anchor top minus the arrow height and the gap.
                val tooltipX = anchorViewX + anchorViewWidth / 2f
                // Example: anchorViewY 500, arrow height 20 and gap 8 give 472, so the arrow is
                // drawn from y 472; a 10 px bottom padding puts the tooltip point at y 482.
                val tooltipY = anchorViewY - arrowHeight - offsetArrowY
                CalculatePositionBoardingTooltip(
                    tooltipViewX = tooltipX,
                    tooltipViewY = tooltipY + paddingBottom,
                    arrow = CalculateArrowPositionBoardingTooltip(
                        arrowX = tooltipX - arrowWidth / 2f,
                        arrowY = tooltipY,
                        arrowBitmap = arrowBitmap
                    )
                )
            }
            is Position.Bottom -> {
                // Bottom: the arrow starts at the anchor's lower edge plus the gap, and the
                // tooltip point sits below the arrow, raised by the top padding.
                val arrowY = anchorViewY + anchorViewHeight
                // Example: anchor y 500, height 40, arrow height 20, gap 8 and top padding 10 px
                // give arrow y 548 and tooltip y 558.
                CalculatePositionBoardingTooltip(
                    tooltipViewX = anchorViewX + anchorViewWidth / 2f,
                    tooltipViewY = arrowY + arrowHeight + offsetArrowY - paddingTop,
                    arrow = CalculateArrowPositionBoardingTooltip(
                        arrowX = anchorViewX + anchorViewWidth / 2f - arrowWidth / 2f,
                        arrowY = arrowY + offsetArrowY,
                        arrowBitmap = arrowBitmap
                    )
                )
            }
            is Position.Right -> {
                // Right: the arrow starts at the anchor's right edge plus the gap and is centred
                // vertically on the anchor. The tooltip point lies past the arrow, pulled back by
                // the right padding.
                val arrowX = anchorViewX + anchorViewWidth
                CalculatePositionBoardingTooltip(
                    tooltipViewX = arrowX + arrowWidth + offsetArrowY - paddingRight,
                    tooltipViewY = anchorViewY + anchorViewHeight / 2f,
                    arrow = CalculateArrowPositionBoardingTooltip(
                        arrowX = arrowX + offsetArrowY,
                        arrowY = anchorViewY + anchorViewHeight / 2f - arrowHeight / 2f,
                        arrowBitmap = arrowBitmap
                    )
                )
            }
            is Position.Left -> {
                // Left: tooltipX is the arrow's left edge. Example: anchor x 300, arrow width 20
                // and gap 8 give arrow x 272, and a 10 px left padding moves the tooltip point to
                // x 282.
                val tooltipX = anchorViewX - arrowWidth - offsetArrowY
                CalculatePositionBoardingTooltip(
                    tooltipViewX = tooltipX + paddingLeft,
                    tooltipViewY = anchorViewY + anchorViewHeight / 2f,
                    arrow = CalculateArrowPositionBoardingTooltip(
                        arrowX = tooltipX,
                        arrowY = anchorViewY + anchorViewHeight / 2f - arrowHeight / 2f,
                        arrowBitmap = arrowBitmap
                    )
                )
            }
        }
    }
}
