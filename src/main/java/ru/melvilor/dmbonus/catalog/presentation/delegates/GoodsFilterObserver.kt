/*
 * Reacts to each new goods filter by setting it on the catalog screen, showing promos and
 * resetting filters, in that order. It then hands a sort-change handler, the found goods' meta and
 * the second filter to withNonNull2. Each screen call is skipped while catalogScreen is null.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.utils.withNonNull2

class GoodsFilterObserver(
    private val viewModel: CatalogFastFiltersDelegate
) : Observer<GoodsFilter> {

    override fun onChanged(goodsFilter: GoodsFilter) {
        viewModel.catalogScreen?.setFilter(goodsFilter)
        viewModel.catalogScreen?.setPromoVisible(true)
        viewModel.catalogScreen?.resetFilters()
        val meta = viewModel.catalogScreen?.getFoundGoods()?.meta
        withNonNull2(SortChangeHandler(viewModel), meta, viewModel.catalogScreen?.getFilter2())
    }

}
