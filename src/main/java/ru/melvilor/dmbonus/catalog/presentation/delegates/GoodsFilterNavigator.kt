/*
 * Opens the second-page goods list for the current filter. When a flag is on, it first applies the
 * screen's own filter to the screen.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.catalog.api.CatalogScreenView
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey

class GoodsFilterNavigator(
    val viewModel: CatalogFastFiltersDelegate,
    val sessionDataKey: SessionDataKey,
) : kotlin.jvm.functions.Function5<CatalogScreenView, GoodsList, GoodsList, GoodsFilter, GoodsFilter, kotlin.Unit> {
    override fun invoke(
        safeFiltersDelegateProvider: CatalogScreenView,
        goodsList: GoodsList,
        goodsListInitial: GoodsList,
        goodsFilter: GoodsFilter,
        goodsFilterInitial: GoodsFilter,
    ) {
        // With the flag on, the screen's filter is applied before navigating. If there is no
        // screen or no filter, this step is skipped.
        if (viewModel.filtersAndCatalog22Flag.value) {
            viewModel.catalogScreen?.getFilter2()?.let { filter ->
                viewModel.catalogScreen?.applyFilter(filter)
            }
        }
        viewModel.filtersNavigator.openGoodsList(
            sessionDataKey = sessionDataKey,
            shortcutParams = safeFiltersDelegateProvider.uuid + "FilterSecondPage",
            goodsListInit = goodsList,
            initGoodsList = goodsListInitial,
            goodsFilter = goodsFilter.deepCopy(),
            goodsFilterInit = goodsFilterInitial.deepCopy()
        )
    }
}
