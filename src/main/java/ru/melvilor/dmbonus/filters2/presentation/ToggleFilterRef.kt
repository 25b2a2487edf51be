/*
 * A callable that toggles one filter key: it adds the key if no equal key is selected and removes
 * it otherwise. It then posts false to mutableEvents and calls updateFilters.
 */
package ru.melvilor.dmbonus.filters2.presentation

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType

private class ToggleFilterRef(private val receiver: FiltersSecondViewModel) {
	operator fun invoke(filterKey: FilterKeyIdWithType) {
		with(receiver) {
			val filterSelected = goodsFilter.filtersSelected.firstOrNull { it == filterKey }
			if (filterSelected == null) {
				goodsFilter.filtersSelected.add(filterKey)
			} else {
				goodsFilter.filtersSelected.remove(filterKey)
			}
			mutableEvents.post(false)
			updateFilters()
		}
	}
}
