/*
 * Clears the range, shortcut and plain-value selections tied to one filter id, then calls
 * updateFilters.
 */
package ru.melvilor.dmbonus.filters2.presentation

class RemoveFilterHandler(
    private val viewModel: FiltersSecondViewModel
) : (String) -> Unit {
    override fun invoke(filterId: String) {
        viewModel.goodsFilter.run {
            filtersRangesSelected.remove(filterId)
            filtersRangesShortcutSelected.find { it.filterId == filterId }
                ?.let { filtersRangesShortcutSelected.remove(it) }
            filtersRangesShortcutSelected.find { it.filterId == filterId }
                ?.let { filtersRangesShortcutSelected.remove(it) }

            // Plain values are matched by valueKey, while range and shortcut entries are matched
            // by filter id.
            val f = filtersSelected.filter { it.valueKey == filterId }
            filtersSelected.removeAll(f.toSet())
        }

        viewModel.updateFilters()
    }
}
