package ru.melvilor.dmbonus.mainpage.ui.standard.state

import androidx.compose.ui.unit.DpRect

import ru.melvilor.dmbonus.utils.DpRectPresets

/**
 * Each variant fixes the content, header and footer paddings together.
 */
sealed class StandardBlockPaddingsState(
    val contentPaddings: DpRect,
    val headerPaddings: DpRect,
    val footerPaddings: DpRect,
) {
    data object Default: StandardBlockPaddingsState(
        contentPaddings = DpRectPresets.ind4_ind6,
        headerPaddings = DpRectPresets.ind1_ind8,
        footerPaddings = DpRectPresets.ind1_ind7,
    )
    /**
     * Keeps Default's header and footer paddings and swaps only the content paddings.
     */
    data object EmptyContent: StandardBlockPaddingsState(
        contentPaddings = DpRectPresets.ind0_ind0,
        headerPaddings = DpRectPresets.ind1_ind8,
        footerPaddings = DpRectPresets.ind1_ind7,
    )
    /**
     * Shortcut, OffersAndDiscounts and Orders all use ind0_ind0 for the header and footer, and
     * differ only in their content paddings.
     */
    data object Shortcut: StandardBlockPaddingsState(
        contentPaddings = DpRectPresets.ind3_ind1,
        headerPaddings = DpRectPresets.ind0_ind0,
        footerPaddings = DpRectPresets.ind0_ind0,
    )
    data object OffersAndDiscounts: StandardBlockPaddingsState(
        contentPaddings = DpRectPresets.ind4_ind9,
        headerPaddings = DpRectPresets.ind0_ind0,
        footerPaddings = DpRectPresets.ind0_ind0,
    )
    data object Orders: StandardBlockPaddingsState(
        contentPaddings = DpRectPresets.ind7_ind3,
        headerPaddings = DpRectPresets.ind0_ind0,
        footerPaddings = DpRectPresets.ind0_ind0,
    )
}
