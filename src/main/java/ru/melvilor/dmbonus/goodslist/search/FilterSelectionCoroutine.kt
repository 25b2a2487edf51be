/*
 * Marks the suggested facet values as selected on the filter and reloads page 0 with them.
 */
package ru.melvilor.dmbonus.goodslist.search

import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel.GoodsResponse
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

internal suspend fun SearchGoodsListViewModel.filterSelection(response: GoodsResponse, filter: GoodsFilter): GoodsList {
    // Keys the filters by id; null entries are dropped, and with a duplicate id the last one wins.
    val autoFilters = response.goodsList.meta.filter?.filters.orEmpty().mapNotNull { it }.associateBy { it.id }
    // Select the filter values that are present in the suggested facets
    val selectedFacets = response.goodsList.meta.categoryAndFilter?.filterFacets
        ?.mapNotNull { v ->
            autoFilters[v.id]?.values?.filter { o -> v.values.let { values -> !values.isNullOrEmpty() && values.any { val1 -> val1.id == o.id } } }
        }?.flatten().orEmpty()
    // Only values whose id appears in the facet with the same id, where that facet has non-empty
    // values, reach this loop; their keys are added to the caller's filter in place.
    for (selectedFacet in selectedFacets) {
        filter.filtersSelected.add(selectedFacet.filterKeyIdWithType)
    }
    return loadGoodsPageWithDefaults(0L, filter, true)
}
