/*
 * A callable wrapper that passes its list of filter keys unchanged to
 * FiltersSecondViewModel.removeFilterValues.
 */
package ru.melvilor.dmbonus.filters2.presentation

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType

private class ApplyCategoriesRef(private val receiver: FiltersSecondViewModel) {
	operator fun invoke(keys: MutableList<FilterKeyIdWithType>) = with(receiver) {
		removeFilterValues(keys)
	}
}
