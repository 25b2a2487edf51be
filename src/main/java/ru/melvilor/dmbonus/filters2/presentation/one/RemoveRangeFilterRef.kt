/*
 * Handles a range filter change: stores the chosen bounds, or drops the key when they equal the
 * defaults, then clears shortcuts and selected items tied to that key and refreshes filters.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

class RemoveRangeFilterRef(
    private val presenter: FiltersSecondOneViewModel,
) : (String, Float?, Float?, Float?, Float?) -> Unit {
    override fun invoke(
        key: String,
        defaultMin: Float?,
        defaultMax: Float?,
        currentMin: Float?,
        currentMax: Float?,
    ) {
        val filterSecondTemp = presenter.goodsFilter
        // Nullable Floats compare by value: defaults 0..100 with current 0..100 drop the key,
        // while current 10..100 stores Pair(10, 100).
        if (defaultMin == currentMin && defaultMax == currentMax) {
            filterSecondTemp.filtersRangesOneSelected.remove(key)
        } else {
            filterSecondTemp.filtersRangesOneSelected[key] = Pair(currentMin, currentMax)
        }
        filterSecondTemp.filtersRangesOneShortcutSelected.removeAll(filterSecondTemp.filtersRangesOneShortcutSelected.filter {
            it.filterId == key
        }.toSet())
        filterSecondTemp.filtersOneSelected.removeAll(filterSecondTemp.filtersOneSelected.filter {
            it.valueKey == key
        }.toSet())
        presenter.refreshFilters()
    }
}
