/*
 * Button handler that moves one pending entry from the silent range map into the selected range
 * map and reloads with loadItems(5). It applies the filters instead when nothing is pending.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class ApplyFirstRangeAction(val viewModel: FiltersSecondOneViewModel) : (ButtonItem.State) -> Unit {
    override fun invoke(data: ButtonItem.State) {
        if (viewModel.goodsFilter.filtersRangesOneSilent.isNotEmpty()) {
            viewModel.goodsFilter.filtersRangesOneSilent.toList().firstOrNull()?.let {
                viewModel.goodsFilter.filtersRangesOneSelected[it.first] = it.second
                // Removing the moved key means each press drains one entry. Once the silent map is
                // empty, the else branch applies the filters.
                viewModel.goodsFilter.filtersRangesOneSilent.remove(it.first)
                viewModel.loadItems(5)
            } ?: kotlin.run {
                viewModel.applyFilters()
            }
        } else {
            viewModel.applyFilters()
        }
    }
}
