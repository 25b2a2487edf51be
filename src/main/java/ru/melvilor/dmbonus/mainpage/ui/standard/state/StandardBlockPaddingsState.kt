/*
 * Gives fixed padding sets for a block's content, header and footer, with one object for each kind
 * of block. Because the cases are data objects of a sealed class, each is a single shared instance
 * and a when over them can be exhaustive.
 */
package ru.melvilor.dmbonus.mainpage.ui.standard.state

import androidx.compose.ui.unit.DpRect

import ru.melvilor.dmbonus.utils.DpRectPresets

sealed class StandardBlockPaddingsState(
    val contentPaddings: DpRect,
    val headerPaddings: DpRect,
    val footerPaddings: DpRect,
) {
    /**
     * Default and EmptyContent share the same header and footer presets and differ only in content
     * padding.
     */
    data object Default: StandardBlockPaddingsState(
        contentPaddings = DpRectPresets.presetRect046,
        headerPaddings = DpRectPresets.presetRect018,
        footerPaddings = DpRectPresets.presetRect017,
    )
    /**
     * EmptyContent uses presetRect001 for the content, the same preset the later cases use for
     * their header and footer.
     */
    data object EmptyContent: StandardBlockPaddingsState(
        contentPaddings = DpRectPresets.presetRect001,
        headerPaddings = DpRectPresets.presetRect018,
        footerPaddings = DpRectPresets.presetRect017,
    )
    /**
     * Shortcut, OffersAndDiscounts and Orders all use no padding (presetRect001) for the header and footer, and
     * differ only in their content paddings.
     */
    data object Shortcut: StandardBlockPaddingsState(
        contentPaddings = DpRectPresets.presetRect031,
        headerPaddings = DpRectPresets.presetRect001,
        footerPaddings = DpRectPresets.presetRect001,
    )
    data object OffersAndDiscounts: StandardBlockPaddingsState(
        contentPaddings = DpRectPresets.presetRect049,
        headerPaddings = DpRectPresets.presetRect001,
        footerPaddings = DpRectPresets.presetRect001,
    )
    data object Orders: StandardBlockPaddingsState(
        contentPaddings = DpRectPresets.presetRect073,
        headerPaddings = DpRectPresets.presetRect001,
        footerPaddings = DpRectPresets.presetRect001,
    )
}
