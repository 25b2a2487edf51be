/*
 * Holds the container's name and version constants, a padding value, and the layout kinds it
 * accepts: one button, or a primary and secondary pair stacked vertically or placed side by side.
 */
package ru.melvilor.dmbonus.uikit.compose.mainbuttoncontainer

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults

object DmMainButtonContainerDefaults {

    const val COMPONENT_NAME = "DmMainButtonContainer"
    const val VERSION = "1.3"

    val WITH_BOTTOM_BAR_PADDING = 4.dp

    /**
     * Kind is a plain interface, not sealed, so a when over it needs an else branch.
     */
    interface Kind {

        data class Single(
            val button: DmButtonDefaults.State
        ) : Kind

        data class DoubleVertical(
            val primaryButton: DmButtonDefaults.State,
            val secondaryButton: DmButtonDefaults.State
        ) : Kind

        data class DoubleHorizontal(
            val primaryButton: DmButtonDefaults.State,
            val secondaryButton: DmButtonDefaults.State
        ) : Kind
    }
}
