/*
 * Defines four tooltip arrow positions, each with an arrow rotation in degrees, and the tooltip's
 * caption and dismissal state.
 */
package ru.melvilor.dmbonus.catalog.ui.onboarding

class OnboardingTooltipItem {

    enum class Position(val arrowRotation: Float) {
        TOP(180f),
        BOTTOM(0f),
        RIGHT(90f),
        LEFT(-90f)
    }

    data class State(
        val title: String? = null,
        val buttonNarrowCaption: String,
        val onDismissed: () -> Unit,
    )

}
