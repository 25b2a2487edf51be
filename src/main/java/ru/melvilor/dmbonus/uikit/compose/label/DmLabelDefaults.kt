/*
 * Supplies the defaults for the DmLabel component: its option enums, a State holder, theme-based
 * colors, text styles, minimum heights and paddings. colors() reads the current theme colors,
 * starts from a LabelColors whose only set value is the primary text color, and lets resolveColors
 * overlay the values for the chosen fill and mode. The result is remembered until the fill, mode,
 * theme colors or override change. paddings() turns size and the arrow and leading-icon flags into
 * a LabelPaddings.
 */
package ru.melvilor.dmbonus.uikit.compose.label

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.theme.DmColor
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

object DmLabelDefaults {

    const val COMPONENT_NAME = "DmLabel"
    const val VERSION = "1.8"

    /**
     * Each value picks a branch inside resolveColors; Outlined is the only mode that sets a border
     * color, and it always leaves the text at the base primary color.
     */
    enum class Mode {
        OnLight,
        OnDark,
        Outlined,
    }

    enum class Size {
        Small,
        Medium,
    }

    /**
     * Only Brand, CommonBrand, CommonAlternative, Base, Nice, Note and Focus handle all three
     * modes. For the other fills an unhandled mode returns the base colors unchanged: primary
     * text, with background and border unspecified and no icon color.
     */
    enum class Fill {
        Brand,
        BrandLight,
        Accent,
        CommonBrand,
        CommonAlternative,
        Base,
        Nice,
        Note,
        Focus,
        Default,
        Info,
        Promotional,
    }

    /**
     * Only value and onClick have no defaults, so these are the two fields a caller must supply.
     */
    data class State(
        val value: String,
        val mode: Mode = Mode.OnLight,
        val fill: Fill = Fill.Brand,
        val size: Size = Size.Small,
        val textStyle: TextStyle? = null,
        val isStretched: Boolean = false,
        val leadingIcon: ImageValue.Res? = null,
        val hasArrow: Boolean = false,
        val colors: LabelColors? = null,
        val onClick: () -> Unit,
    )

    /**
     * Unspecified defaults mean no color is set. iconColor is nullable rather than unspecified so
     * that it can fall back to the text color.
     */
    data class LabelColors(
        val backgroundColor: Color = Color.Unspecified,
        val textColor: Color = Color.Unspecified,
        val iconColor: Color? = null,
        val borderColor: Color = Color.Unspecified
    ) {
        /**
         * For example, Brand with OnDark sets no iconColor, so the icon takes text.inversed, the
         * same color as the text.
         */
        val iconColorOrDefault: Color
            get() = iconColor ?: textColor
    }

    @Composable
    fun colors(
        fill: Fill,
        mode: Mode,
        colors: LabelColors?,
    ): LabelColors {
        // The theme is read outside the remember block so that it can act as a key; a theme switch
        // then recomputes the colors.
        val colorTheme = DmTheme.color
        // Keys are compared by equality, so passing a new LabelColors with the same values does
        // not trigger a recompute.
        return remember(fill, mode, colorTheme, colors) {
            // Every branch in resolveColors copies from this base, so any field a branch does not
            // set keeps the primary text color or the unspecified default.
            val baseColors = LabelColors(
                textColor = colorTheme.text.primary,
            )
            resolveColors(
                baseColors = baseColors,
                fill = fill,
                mode = mode,
                colors = colors,
                color = colorTheme,
            )
        }
    }

    /**
     * Picks the fill branch, then the mode branch inside it, and returns a copy of baseColors with
     * that branch's fields replaced. The colors override is read only in the Promotional branches;
     * every other fill ignores it.
     */
    private fun resolveColors(
        baseColors: LabelColors,
        fill: Fill,
        mode: Mode,
        colors: LabelColors?,
        color: DmColor
    ): LabelColors {
        var labelColors = baseColors
        labelColors = when (fill) {
            // When colors is non-null, its backgroundColor and textColor are not nullable, so they
            // are used as given, even if unspecified. The theme fallback applies only when colors
            // is null. A null iconColor keeps the icon on the text color.
            Fill.Promotional -> when (mode) {
                Mode.OnLight -> labelColors.copy(
                    backgroundColor = colors?.backgroundColor ?: color.extra.extra10,
                    textColor = colors?.textColor ?: color.text.primary,
                    iconColor = colors?.iconColor,
                )

                Mode.OnDark -> labelColors.copy(
                    backgroundColor = colors?.backgroundColor ?: color.extra.extra90,
                    textColor = colors?.textColor ?: color.text.inversed,
                    iconColor = colors?.iconColor,
                )

                else -> labelColors
            }

            Fill.BrandLight -> when (mode) {
                Mode.OnLight -> labelColors.copy(
                    backgroundColor = color.components.label.surface.brandLight,
                )

                else -> labelColors
            }

            Fill.Accent -> when (mode) {
                Mode.OnLight -> labelColors.copy(
                    backgroundColor = color.extra.extra160,
                )

                else -> labelColors
            }

            Fill.Brand -> when (mode) {
                Mode.OnLight -> labelColors.copy(
                    backgroundColor = color.primary.light4,
                )

                Mode.OnDark -> labelColors.copy(
                    backgroundColor = color.surface.brand,
                    textColor = color.text.inversed,
                )

                // Outlined keeps a plain primary surface, tints only the icon with the brand color
                // and draws a special brand border; the text stays primary.
                Mode.Outlined -> labelColors.copy(
                    backgroundColor = color.surface.primary,
                    iconColor = color.surface.brand,
                    borderColor = color.border.specialBrand,
                )
            }

            // This branch produces exactly the same colors as Brand for every mode.
            Fill.CommonBrand -> when (mode) {
                Mode.OnLight -> labelColors.copy(
                    backgroundColor = color.primary.light4,
                )

                Mode.OnDark -> labelColors.copy(
                    backgroundColor = color.surface.brand,
                    textColor = color.text.inversed,
                )

                Mode.Outlined -> labelColors.copy(
                    backgroundColor = color.surface.primary,
                    iconColor = color.surface.brand,
                    borderColor = color.border.specialBrand,
                )
            }

            Fill.CommonAlternative -> when (mode) {
                Mode.OnLight -> labelColors.copy(
                    backgroundColor = color.common.zooLight4,
                )

                Mode.OnDark -> labelColors.copy(
                    backgroundColor = color.common.zooNormal,
                    textColor = color.text.inversed,
                )

                Mode.Outlined -> labelColors.copy(
                    backgroundColor = color.surface.primary,
                    iconColor = color.common.zooNormal,
                    borderColor = color.common.zooLight3,
                )
            }

            Fill.Base -> when (mode) {
                Mode.OnLight -> labelColors.copy(
                    backgroundColor = color.base.light2,
                )

                Mode.OnDark -> labelColors.copy(
                    backgroundColor = color.base.light1,
                    textColor = color.text.inversed,
                )

                Mode.Outlined -> labelColors.copy(
                    backgroundColor = color.surface.primary,
                    iconColor = color.base.light1,
                    borderColor = color.border.primary,
                )
            }

            Fill.Nice -> when (mode) {
                Mode.OnLight -> labelColors.copy(
                    backgroundColor = color.nice.light4,
                )

                Mode.OnDark -> labelColors.copy(
                    backgroundColor = color.nice.normal,
                    textColor = color.text.inversed,
                )

                Mode.Outlined -> labelColors.copy(
                    backgroundColor = color.surface.primary,
                    iconColor = color.nice.normal,
                    borderColor = color.nice.light3,
                )
            }

            Fill.Note -> when (mode) {
                Mode.OnLight -> labelColors.copy(
                    backgroundColor = color.note.light4,
                )

                Mode.OnDark -> labelColors.copy(
                    backgroundColor = color.note.normal,
                    textColor = color.text.inversed,
                )

                Mode.Outlined -> labelColors.copy(
                    backgroundColor = color.surface.primary,
                    iconColor = color.note.normal,
                    borderColor = color.note.light3,
                )
            }

            Fill.Focus -> when (mode) {
                Mode.OnLight -> labelColors.copy(
                    backgroundColor = color.focus.light4,
                )

                Mode.OnDark -> labelColors.copy(
                    backgroundColor = color.focus.normal,
                    textColor = color.text.inversed,
                )

                Mode.Outlined -> labelColors.copy(
                    backgroundColor = color.surface.primary,
                    iconColor = color.focus.normal,
                    borderColor = color.focus.light3,
                )
            }

            // Default has no Outlined branch, so Outlined falls back to the base colors.
            Fill.Default -> when (mode) {
                Mode.OnLight -> labelColors.copy(
                    backgroundColor = color.extra.extra210,
                )

                Mode.OnDark -> labelColors.copy(
                    backgroundColor = color.nice.normal,
                    textColor = color.text.inversed,
                )

                else -> labelColors
            }

            // Info changes colors only on dark; OnLight and Outlined keep the base colors, which
            // leave the background unspecified.
            Fill.Info -> when (mode) {
                Mode.OnDark -> labelColors.copy(
                    backgroundColor = color.extra.extra30,
                    textColor = color.text.inversed,
                )

                else -> labelColors
            }
        }

        return labelColors
    }

    /**
     * This value serves as leadingEnd and trailingStart at every size, and as all of Small's
     * vertical and icon-side paddings.
     */
    internal val IconPadding = 4.dp

    internal val IconSize = 16.dp

    internal val EmptyPadding = 0.dp

    /**
     * Returns 0.3 for OnLight and 0.6 for both OnDark and Outlined.
     */
    internal fun arrowAlpha(mode: Mode): Float {
        return when (mode) {
            Mode.OnLight -> 0.3f
            else -> 0.6f
        }
    }

    /**
     * An explicit style always wins; the size-based typography is used only when style is null.
     */
    @Composable
    fun getTextStyleBySize(size: Size, style: TextStyle?): TextStyle {
        return style ?: getTextStyleBySize(size)
    }

    @Composable
    fun getTextStyleBySize(size: Size): TextStyle = when (size) {
        Size.Small -> DmTheme.typography.s70
        Size.Medium -> DmTheme.typography.s100
    }

    /**
     * Small labels are at least 24.dp tall and Medium labels at least 32.dp.
     */
    internal fun minHeight(size: Size): Dp = when (size) {
        Size.Small -> 24.dp
        Size.Medium -> 32.dp
    }

    /**
     * The horizontal text padding is dropped on whichever side already carries an icon. The icon's
     * own start and end paddings then supply the spacing on that side.
     */
    internal fun paddings(
        size: Size,
        hasArrow: Boolean,
        hasLeadingIcon: Boolean
    ): LabelPaddings {
        // Only the horizontal value is kept; the second element of the pair is discarded.
        val (baseHorizontalPadding, _) = when (size) {
            Size.Small -> 8.dp to IconPadding
            Size.Medium -> 12.dp to IconPadding
        }

        // For example, Medium with both an arrow and a leading icon gives textStart 0 and textEnd
        // 0. The spacing then comes from leadingStart 12, leadingEnd 4, trailingStart 4 and
        // trailingEnd 8, with 6.dp above and below the text.
        val endPadding = if (hasArrow) {
            EmptyPadding
        } else {
            baseHorizontalPadding
        }

        val startPadding = if (hasLeadingIcon) {
            EmptyPadding
        } else {
            baseHorizontalPadding
        }

        val (leadingXsPadding, trailingXsPadding) = when (size) {
            Size.Small -> IconPadding to IconPadding
            Size.Medium -> 6.dp to 8.dp
        }
        // For Small with neither arrow nor icon this gives 8.dp text start and end, 4.dp text top
        // and bottom and 4.dp beside the icons. For Medium it gives 12.dp text start and end,
        // 6.dp top and bottom, 12.dp before the leading icon and 8.dp after the arrow.
        return LabelPaddings(
            textStart = startPadding,
            textEnd = endPadding,
            textTop = leadingXsPadding,
            textBottom = leadingXsPadding,
            leadingStart = baseHorizontalPadding,
            leadingEnd = IconPadding,
            trailingStart = IconPadding,
            trailingEnd = trailingXsPadding,
        )
    }
}
