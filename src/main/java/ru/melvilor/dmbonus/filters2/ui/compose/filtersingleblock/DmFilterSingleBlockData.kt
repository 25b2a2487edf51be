/*
 * Holds one single-choice option: its id, label, enabled and selected flags, and an optional click
 * callback.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.filtersingleblock

data class DmFilterSingleBlockData(
    val id: String,
    val title: String,
    val isEnabled: Boolean = true,
    val isSelected: Boolean = false,
    val onClickVariant: (() -> Unit)? = null,
)
