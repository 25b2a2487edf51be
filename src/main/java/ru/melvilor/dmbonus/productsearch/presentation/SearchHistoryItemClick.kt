/*
 * Click action for a search history entry: it runs a category search with the stored query, filter
 * and initiator, then clears the history data.
 */
package ru.melvilor.dmbonus.productsearch.presentation

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.searchsuggestion.model.FilterCategoryModel

internal class SearchHistoryItemClick(
    private val screen: ProductSearchFragment,
    private val position: Int,
    private val selectedQuery: String,
    private val initiator: Analytics.GoodsListAnalyticsEvent,
    private val filterCategory: FilterCategoryModel?
) : Function0<Unit> {
    override fun invoke() {
        screen.viewModel.searchWithCategory(
            position,
            selectedQuery,
            Analytics.GoodsViewFrom.SEARCH_HISTORY_ITEM(0),
            initiator,
            filterCategory
        )
        screen.viewModel.searchHistoryData.value = null
    }
}
