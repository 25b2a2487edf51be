/*
 * Holds a fit check result: the side to use, whether the requested side fit, and whether its whole
 * axis was rejected.
 */
package ru.melvilor.dmbonus.uikit.onboardingtooltip.calculate

import ru.melvilor.dmbonus.uikit.onboardingtooltip.BoardingTooltipOverlayPopup.Position

class CalculateCorrectPositionBoardingTooltip(
    val correctPosition: Position,
    val isCorrect: Boolean,
    val isWrongAll: Boolean
)
