/*
 * Opens search results on a second filter page for a given screen view and filter. It adds goods
 * data and the start point held by the presenter, plus the filter result captured at construction.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.jvm.functions.Function2
import ru.melvilor.dmbonus.catalog.api.CatalogScreenView
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult

/**
 * Opens the second filter page for the given screen and a copy of its goods filter.
 */
internal class GoodsFilterSubmitter(
    val presenter: CatalogFastFiltersDelegate,
    val filterResult: GoodsFilterResult
) : Function2<Any?, Any?, Unit> {
    /**
     * Both arguments arrive untyped: p1 must be a CatalogScreenView and p2 a GoodsFilter, or the
     * casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?) {
            val view = (p1 as CatalogScreenView)
            val filter = (p2 as GoodsFilter)
            val delegate = this.presenter
            // The page key is the view's uuid followed by "FilterSecondPage". The last argument is
            // true only for the FILTER_CATALOG_GOODS_LIST, OTHER_PLACES_WITH_GOODS and
            // FILTER_SEARCH_GOODS_LIST start points. A null catalogScreen passes null for all
            // three goods arguments.
            delegate.catalogNavigator.openSearchResults(view.uuid + "FilterSecondPage", delegate.catalogScreen?.foundGoods, delegate.catalogScreen?.goods, delegate.catalogScreen?.deliveryFilters, filter.deepCopy(), this.filterResult, delegate.startPoint == StartPoint.FILTER_CATALOG_GOODS_LIST || delegate.startPoint == StartPoint.OTHER_PLACES_WITH_GOODS || delegate.startPoint == StartPoint.FILTER_SEARCH_GOODS_LIST)
    }

}
