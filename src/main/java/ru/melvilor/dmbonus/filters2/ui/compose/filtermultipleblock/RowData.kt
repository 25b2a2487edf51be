/*
 * Pairs the placeables assigned to one row with that row's total width.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock

import androidx.compose.ui.layout.Placeable

private data class RowData(
    val items: List<Placeable>,
    val totalWidth: Int
)
