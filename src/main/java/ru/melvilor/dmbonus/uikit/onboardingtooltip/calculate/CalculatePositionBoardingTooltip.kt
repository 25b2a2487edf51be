/*
 * Holds a computed tooltip reference point together with the matching arrow placement.
 */
package ru.melvilor.dmbonus.uikit.onboardingtooltip.calculate

class CalculatePositionBoardingTooltip(
    val tooltipViewX: Float,
    val tooltipViewY: Float,
    val arrow: CalculateArrowPositionBoardingTooltip
)
