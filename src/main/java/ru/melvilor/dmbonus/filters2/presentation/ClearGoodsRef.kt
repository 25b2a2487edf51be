/*
 * A callable that clears the goods in the view model's goodsFilter and then calls updateFilters.
 */
package ru.melvilor.dmbonus.filters2.presentation

private class ClearGoodsRef(private val receiver: FiltersSecondViewModel) {
	operator fun invoke() = with(receiver) {
		goodsFilter.clearGoods()
		updateFilters()
	}
}
