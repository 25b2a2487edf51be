/*
 * Holds the x and y shift applied to a tooltip reference point for one side.
 */
package ru.melvilor.dmbonus.uikit.onboardingtooltip.calculate

class CalculateOffsetPositionBoardingTooltip(
    val offsetX: Float,
    val offsetY: Float
)
