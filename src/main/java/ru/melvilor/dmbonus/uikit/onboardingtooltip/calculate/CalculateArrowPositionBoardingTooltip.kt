/*
 * Holds where to draw a tooltip arrow and its bitmap, which may be null.
 */
package ru.melvilor.dmbonus.uikit.onboardingtooltip.calculate

import android.graphics.Bitmap

class CalculateArrowPositionBoardingTooltip(
    val arrowX: Float,
    val arrowY: Float,
    val arrowBitmap: Bitmap?
)
