/*
 * One category row's data: level sets the indent, and a null title shows as empty.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.filtercategoryblock

data class DmFilterCategoryBlockData(
    val id: String,
    val title: String?,
    val isSelected: Boolean = false,
    val level: Int = 0,
    val onCategoryClick: (() -> Unit)? = null
)
