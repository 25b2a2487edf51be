/*
 * Opens the categories screen for the initial list's category. It passes whether the filter counts
 * as empty and the current filter, and the two leading arguments are always null.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

class GoodsListFilterHandler(
    val viewModel: CatalogFastFiltersDelegate
) : kotlin.Function3<GoodsList, GoodsFilter, GoodsFilter, kotlin.Unit> {

    override fun invoke(goodsListInitial: GoodsList, goodsFilter: GoodsFilter, goodsFilterInitial: GoodsFilter) {
        viewModel.filtersNavigator.openCategories(
            null,
            null,
            goodsListInitial.meta.category,
            viewModel.isEmptyFilterState(goodsFilter, goodsFilterInitial, goodsListInitial),
            goodsFilter
        )
    }
}
