/*
 * Defines the settings for DmButtonIcon: two-value size, icon size and shape choices, a Fill of
 * preset objects or custom colors, and a State that bundles these with flags, an optional badge
 * and an optional click callback.
 */
package ru.melvilor.dmbonus.uikit.compose.buttonicon

import androidx.compose.ui.graphics.Color
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.badge.DmBadgeDefaults

object DmButtonIconDefaults {

    const val VERSION = "1.5"
    const val COMPONENT_NAME = "DmButtonIcon"

    enum class Size {
        Small, Medium
    }

    enum class IconSize {
        Small, Medium
    }

    enum class Shape {
        Round,
        Square
    }

    /**
     * Sealed, so a when over Fill can be exhaustive; Custom is a plain class, so two equal-colored
     * instances are not equal.
     */
    sealed interface Fill {
        object None : Fill
        object Primary : Fill
        object PrimaryAdditional : Fill
        object Nice : Fill
        object Special : Fill
        class Custom(
            val background: Color,
            val icon: Color,
        ) : Fill
    }

    data class State(
        val icon: ImageValue.Res,
        val size: Size = Size.Medium,
        val iconSize: IconSize = IconSize.Medium,
        val isEnabled: Boolean = true,
        val isClickableWhenDisabled: Boolean = false,
        val isShadowed: Boolean = false,
        val isLoading: Boolean = false,
        val fill: Fill = Fill.None,
        val shape: Shape = Shape.Square,
        val badge: DmBadgeDefaults.State? = null,
        val onClick: (() -> Unit)? = null,
    )
}
