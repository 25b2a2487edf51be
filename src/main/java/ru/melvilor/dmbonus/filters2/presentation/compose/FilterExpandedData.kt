/*
 * Pairs whether filters are expanded with an ExpandFiltersAction handler.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

data class FilterExpandedData(
    val isExpanded: Boolean,
    val onExpandClick: ExpandFiltersAction,
)
