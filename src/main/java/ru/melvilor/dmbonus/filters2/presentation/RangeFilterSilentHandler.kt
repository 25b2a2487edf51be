/*
 * Records an in-progress range change in filtersRangesSilent and refreshes only the buttons,
 * without calling updateFilters. A selection equal to the full bounds removes the entry instead.
 */
package ru.melvilor.dmbonus.filters2.presentation

class RangeFilterSilentHandler(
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
            if (min == selectedMin && max == selectedMax) {
                filtersRangesSilent.remove(filterId)
            } else {
                filtersRangesSilent[filterId] = selectedMin to selectedMax
            }
        }
        viewModel.updateButtons()
    }
}
