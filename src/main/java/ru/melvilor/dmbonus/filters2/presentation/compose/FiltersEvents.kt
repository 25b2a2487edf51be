/*
 * Bundles the filter screen's four user-action callbacks into one value.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

data class FiltersEvents(
    val onApplyClick: () -> Unit,
    val onClearClick: () -> Unit,
    val onBackClick: () -> Unit,
    val onDismissFilterBottomSheet: () -> Unit,
)
