package ru.melvilor.dmbonus.filters2.presentation

import ru.melvilor.dmbonus.product.presentation.productpage.ProductPageViewModel

/**
 * Mode 0 expects a FiltersSecondViewModel and any other mode a ProductPageViewModel. A mismatch
 * throws ClassCastException.
 */
private class ExpandFiltersRef(private val receiver: Any, private val mode: Int) {
	operator fun invoke() = when (mode) {
		0 -> with(receiver as FiltersSecondViewModel) {
			mutableEvents.post(false)
			goodsFilter.filtersExpanded = !goodsFilter.filtersExpanded
			applyFiltersConfiguration()
		}
		else -> (receiver as ProductPageViewModel).onSuccess()
	}
}
