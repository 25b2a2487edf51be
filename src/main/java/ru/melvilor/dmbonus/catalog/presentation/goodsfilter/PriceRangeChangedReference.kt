/*
 * Wraps GoodsFilterViewModel.onPriceRangeChanged as a plain function of a filter key, price min
 * and max, and total min and max, forwarding each argument unchanged and in order.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyId

internal class PriceRangeChangedReference(
    private val viewModel: GoodsFilterViewModel
) : (FilterKeyId, Int?, Int?, Int?, Int?) -> Unit {
    override fun invoke(
        filterKey: FilterKeyId,
        priceMin: Int?,
        priceMax: Int?,
        totalMin: Int?,
        totalMax: Int?
    ) {
        viewModel.onPriceRangeChanged(filterKey, priceMin, priceMax, totalMin, totalMax)
    }
}
