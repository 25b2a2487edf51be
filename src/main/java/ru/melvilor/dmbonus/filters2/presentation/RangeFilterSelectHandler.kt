/*
 * Commits a range filter change to goodsFilter and then calls updateFilters. A selection equal to
 * the full bounds counts as no selection.
 */
package ru.melvilor.dmbonus.filters2.presentation

class RangeFilterSelectHandler(
    private val viewModel: FiltersSecondViewModel
) : (String, Float?, Float?, Float?, Float?) -> Unit {
    override fun invoke(
        filterId: String,
        min: Float?,
        max: Float?,
        selectedMin: Float?,
        selectedMax: Float?
    ) {
        viewModel.goodsFilter.run {
            // Example: with bounds 0..100, a selection of 0..100 clears the entry, while 10..100
            // stores the pair 10 to 100 and drops any pending silent value.
            if (min == selectedMin && max == selectedMax) {
                filtersRangesSelected.remove(filterId)
            } else {
                filtersRangesSelected[filterId] = selectedMin to selectedMax
                filtersRangesSilent.remove(filterId)
            }

            // Shortcut picks and plain value selections for the same filter are cleared, so only
            // the range selection remains in effect.
            filtersRangesShortcutSelected
                .filter { it.filterId == filterId }
                .toSet()
                .let(filtersRangesShortcutSelected::removeAll)
            filtersSelected
                .filter { it.valueKey == filterId }
                .toSet()
                .let(filtersSelected::removeAll)
        }

        viewModel.updateFilters()
    }
}
