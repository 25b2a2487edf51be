/*
 * Sealed popup parameters whose one case, Tooltip, holds text, an anchor rectangle and one of four
 * side gravities, so a when over them can be exhaustive.
 */
package ru.melvilor.dmbonus.model.nav

import ru.melvilor.dmbonus.model.commons.Rectangle

sealed interface NavPopupParams {

    data class Tooltip(
        val text: String,
        val anchorCoordinates: Rectangle,
        val gravity: Gravity
    ) : NavPopupParams {

        sealed interface Gravity {
            object Top : Gravity
            object Bottom : Gravity
            object Left : Gravity
            object Right : Gravity
        }
    }
}
