/*
 * Holds one selected filter tag's id, label and optional click and remove callbacks.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.filterselectedblock

data class DmFilterSelectedBlockData(
    val id: String,
    val title: String,
    val onClick: (() -> Unit)? = null,
    val onRemoveClick: (() -> Unit)? = null
)
