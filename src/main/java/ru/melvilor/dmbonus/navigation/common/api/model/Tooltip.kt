package ru.melvilor.dmbonus.navigation.common.api.model

import ru.melvilor.dmbonus.model.commons.Rectangle

/**
 * Tooltip model
 */
data class Tooltip(
    /**
     * Tooltip text
     */
    val text: String,
    /**
     * Coordinates for anchor placing
     */
    val anchorCoordinates: Rectangle,
    /**
     * Gravity on anchor
     */
    val gravity: TooltipGravity
) {

    /**
     * Sealed, so a when over these four objects needs no else branch.
     */
    sealed interface TooltipGravity {
        object TopGravity : TooltipGravity
        object BottomGravity : TooltipGravity
        object StartGravity : TooltipGravity
        object EndGravity : TooltipGravity
    }

}
