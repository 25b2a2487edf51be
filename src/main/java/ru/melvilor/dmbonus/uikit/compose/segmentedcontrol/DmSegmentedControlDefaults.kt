/*
 * Supplies shared dimensions, theme-backed text styles, option enums and a fill-dependent color
 * palette for a segmented control. The colors function reads the theme palette, builds a base
 * Colors with unspecified background, indicator and border, then overrides fields by Fill.
 * Colors.textColor then resolves a label color from the enabled and selected flags.
 */
package ru.melvilor.dmbonus.uikit.compose.segmentedcontrol

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

object DmSegmentedControlDefaults {

    val cornerRadius = 12.dp
    val indicatorRadius = 10.dp
    val borderSize = 2.dp

    val elevation = 4.dp

    internal data class Colors(
        val backgroundColor: Color,
        val indicatorColor: Color,
        val textColor: Color,
        val selectedTextColor: Color,
        val disabledTextColor: Color,
        val borderColor: Color,
    ) {

        // Disabled state wins over selection
        internal fun textColor(enabled: Boolean, selected: Boolean): Color {
            if (!enabled) return disabledTextColor
            // When enabled, only the selected flag matters: for SPECIAL, a selected label gets
            // text.inversed and an unselected one gets text.primary.
            if (selected) return selectedTextColor
            return textColor
        }
    }

    val titleStyle: TextStyle
        /**
         * The getter reads the current theme on each access, so the style follows theme changes
         * without being cached here.
         */
        @Composable get() = DmTheme.typography.s100

    val captionStyle: TextStyle
        @Composable get() = DmTheme.typography.s70

    enum class Size {
        SMALL,

        LARGE
    }

    enum class Fill {
        ADDITIONAL,
        SPECIAL,
        SPECIAL_ADDITIONAL,
        SPECIAL_OUTLINED,
        BASE
    }

    enum class Segment(
        val bias: Float,
    ) {

        FIRST(0f),
        SECOND(1f)
    }

    @Composable
    internal fun colors(
        fill: Fill
    ): Colors {
        val defaultColors = DmTheme.color

        // The palette is cached per fill and theme colors, so a new theme color object or another
        // fill rebuilds it, while recompositions with the same pair reuse it.
        return remember(fill, defaultColors) {
            val color = Colors(
                backgroundColor = Color.Unspecified,
                indicatorColor = Color.Unspecified,
                textColor = defaultColors.text.primary,
                selectedTextColor = defaultColors.text.primary,
                disabledTextColor = defaultColors.text.disabled,
                borderColor = Color.Unspecified
            )
            // The when expression is the value of the remember block. It names every Fill, so it
            // needs no else branch, and each branch returns a modified copy of the base.
            when (fill) {
                Fill.BASE -> {
                    color.copy(
                        backgroundColor = defaultColors.surface.baseDisable,
                        indicatorColor = defaultColors.surface.primary,
                    )
                }

                Fill.ADDITIONAL -> {
                    color.copy(
                        backgroundColor = defaultColors.surface.secondary,
                        indicatorColor = defaultColors.surface.primary,
                    )
                }

                // The SPECIAL fills use the brand indicator and switch selected labels to inversed
                // text, while BASE and ADDITIONAL keep primary text for both states.
                Fill.SPECIAL -> {
                    color.copy(
                        backgroundColor = defaultColors.surface.primary,
                        indicatorColor = defaultColors.surface.brand,
                        selectedTextColor = defaultColors.text.inversed
                    )
                }

                Fill.SPECIAL_ADDITIONAL -> {
                    color.copy(
                        backgroundColor = defaultColors.surface.secondary,
                        indicatorColor = defaultColors.surface.brand,
                        selectedTextColor = defaultColors.text.inversed
                    )
                }

                // Only this fill sets borderColor; every other fill leaves it Color.Unspecified.
                Fill.SPECIAL_OUTLINED -> {
                    color.copy(
                        backgroundColor = defaultColors.surface.primary,
                        indicatorColor = defaultColors.surface.brand,
                        selectedTextColor = defaultColors.text.inversed,
                        borderColor = defaultColors.border.specialBrand
                    )
                }
            }
        }
    }

    const val COMPONENT_NAME = "DmSegmentedControl"

    const val VERSION = "1.5.5"
}
