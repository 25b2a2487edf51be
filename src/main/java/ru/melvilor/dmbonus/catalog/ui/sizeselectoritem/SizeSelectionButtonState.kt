/*
 * Holds a size selection button's flags; deletion defaults false, subscription defaults null.
 */
package ru.melvilor.dmbonus.catalog.ui.sizeselectoritem

data class SizeSelectionButtonState(
    val isEnabled: Boolean,
    val isLoading: Boolean,
    val isDeletion: Boolean = false,
    val isProductSubscription: Boolean? = null
)
