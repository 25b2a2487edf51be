/*
 * Turns a checkbox tap into adding or removing its filter key from the selected set, then signals
 * and refreshes the screen.
 */
package ru.melvilor.dmbonus.filters2.presentation

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem

/**
 * Toggles the filter key carried by a checkbox in the selected filters.
 */
class FilterToggleFunction(private val viewModel: FiltersSecondViewModel) : (CheckBoxItem.State) -> Unit {
    override fun invoke(itemState: CheckBoxItem.State) {
        // A checkbox without a FilterKeyIdWithType payload is ignored, and nothing is posted.
        val key = itemState.data as? FilterKeyIdWithType ?: return
        // find matches by equality, so the same key adds on one tap and removes on the next.
        val found = viewModel.goodsFilter.filtersSelected.find { it == key }
        if (found == null) {
            viewModel.goodsFilter.filtersSelected.add(key)
        } else {
            viewModel.goodsFilter.filtersSelected.remove(key)
        }
        // Posts false before updateFilters rebuilds the list.
        viewModel.mutableEvents.post(false)
        viewModel.updateFilters()
    }
}
