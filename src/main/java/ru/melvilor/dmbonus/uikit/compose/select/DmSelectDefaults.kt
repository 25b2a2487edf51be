/*
 * Defaults for the DmSelect control: it maps Size to minimum heights and line limits, picks the
 * arrow icon from enabled and focused state, and builds a SelectColors set for each Fill from the
 * DmTheme palette. The text styles and colors read DmTheme, so they can only be used during
 * composition. The other members are plain values and functions that work anywhere.
 */
package ru.melvilor.dmbonus.uikit.compose.select

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

object DmSelectDefaults {

    const val VERSION = "1.5"
    const val COMPONENT_NAME = "DmSelect"

    enum class Size {
        Small,
        Large,
        Large110,
    }

    enum class Fill {
        AdditionalOutlined,
        Special,
    }

    /**
     * Each size has a fixed floor height: Small is 40dp, Large is 60dp and Large110 is 80dp.
     */
    fun minHeight(size: Size): Dp = when (size) {
        Size.Small -> 40.dp
        Size.Large -> 60.dp
        Size.Large110 -> 80.dp
    }

    val IconSize = 24.dp
    val CornerRadius = 12.dp

    val errorStyle: TextStyle
        @Composable
        get() = DmTheme.typography.s70

    val labelStyle: TextStyle
        @Composable
        get() = DmTheme.typography.s60

    val valueStyle: TextStyle
        @Composable
        get() = DmTheme.typography.s100

    /**
     * isTrimmed is checked first and wins over size, so trimmed Large110 gets Int.MAX_VALUE and
     * not 2. Otherwise Large110 gets 2 lines and every other size gets 1.
     */
    fun maxLines(
        isTrimmed: Boolean,
        size: Size,
    ): Int = when {
        isTrimmed -> Int.MAX_VALUE
        size == Size.Large110 -> 2
        else -> 1
    }

    /**
     * A disabled select gets null and so no arrow. An enabled one gets the top arrow when focused
     * and the bottom arrow otherwise, wrapped in ImageValue.Res.
     */
    fun iconArrow(
        isEnabled: Boolean,
        isFocused: Boolean,
    ): ImageValue.Res? = when {
        isEnabled -> when {
            isFocused -> R.drawable.ic_24_arrow_short_top
            else -> R.drawable.ic_24_arrow_short_bottom
        }
        else -> null
    }?.let { ImageValue.Res(it) }

    @Composable
    fun colors(
        fill: Fill,
    ): SelectColors {
        val colors = DmTheme.color
        // The set is keyed on fill and the theme colors, so it is rebuilt only when one of them
        // changes.
        return remember(
            fill,
            colors,
        ) {
            when (fill) {
                Fill.AdditionalOutlined -> SelectColors(
                    backgroundColor = colors.components.input.surface.special,
                    errorBackgroundColor = colors.components.input.surface.special,
                    disabledBackgroundColor = colors.border.specialBrand,
                    borderColor = colors.border.active,
                    focusedBorderColor = colors.border.primary,
                    disabledBorderColor = colors.note.normal,
                    errorBorderColor = colors.note.light4,
                    errorTextColor = colors.note.normal,
                    labelColor = colors.text.secondary,
                    valueColor = colors.text.primary,
                    disabledLabelColor = colors.text.secondary,
                )
                // This differs from AdditionalOutlined only in its backgrounds, and its disabled
                // background is Color.Unspecified.
                Fill.Special -> SelectColors(
                    backgroundColor = colors.surface.primary,
                    errorBackgroundColor = colors.surface.primary,
                    disabledBackgroundColor = Color.Unspecified,
                    borderColor = colors.border.active,
                    focusedBorderColor = colors.border.primary,
                    disabledBorderColor = colors.note.normal,
                    errorBorderColor = colors.note.light4,
                    errorTextColor = colors.note.normal,
                    labelColor = colors.text.secondary,
                    valueColor = colors.text.primary,
                    disabledLabelColor = colors.text.secondary,
                )
            }
        }
    }

}
