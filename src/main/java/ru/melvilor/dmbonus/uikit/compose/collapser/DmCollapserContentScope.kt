/*
 * Applies content-mode collapse limits: when collapsed, a non-null maxContentAmount trims the list
 * through collapserItems, and otherwise maxHeight caps the layout instead. Expanding lifts both
 * limits.
 */
package ru.melvilor.dmbonus.uikit.compose.collapser

import androidx.compose.ui.unit.Dp

internal class DmCollapserContentScope(
    isGradientEnabled: Boolean,
    override val isExpanded: Boolean,
    private val maxContentAmount: Int?,
    private val maxContentHeight: Dp,
) : DmCollapserDefaults.ContentScope {

    override val isUseAnnotatedButton = false
    override val isGradientActive: Boolean = isGradientEnabled && !isExpanded
    override val maxHeight: Dp
        get() = if (!isExpanded && maxContentAmount == null) {
            maxContentHeight
        } else {
            Dp.Unspecified
        }

    /**
     * Example: five items, maxContentAmount 3 and collapsed gives the first three.
     */
    override fun <T> collapserItems(items: List<T>): List<T> {
        return if (isExpanded || maxContentAmount == null) {
            items
        } else {
            items.take(maxContentAmount)
        }
    }
}
