/*
 * Works as a function object that sends search analytics after results load, reading all its
 * context from the view model. When no search initiator is set, nothing is sent and null is
 * returned. Otherwise it sends, in order, the AF search event with the full query, a catalog view
 * if a category is set, and the view-results event with the truncated query. It then returns Unit.
 */
package ru.melvilor.dmbonus.goodslist.search

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable.CatalogViewTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.AFSearchTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.ViewSearchResultsTrackable

class SearchAnalyticsReporter(
    private val viewModel: SearchGoodsListViewModel
) : (List<*>, String, Int) -> Unit? {
    
    override fun invoke(items: List<*>, searchQuery: String, productTotalCount: Int): Unit? {
        // The list position is reported only for HISTORY searches. For example, a history tap at
        // position 3 gives listId 3, and any other initiator gives null.
        val listId = viewModel.searchInitiator?.let {
            if (it == Analytics.GoodsListAnalyticsEvent.HISTORY) {
                viewModel.positionInList
            } else {
                null
            }
        }
        // Без инициатора поиска аналитика не отправляется
        return viewModel.searchInitiator?.let { searchInitiator ->

            viewModel.searchAnalyticsAF.trackSearch(AFSearchTrackable(searchQuery))

            // Only the view-results event gets the query capped at 500 characters; the AF event
            // above receives it uncut.
            val truncated =
                searchQuery.take(500)

            // This is skipped when no category is set, and a null title is sent as an empty
            // string.
            viewModel.category?.let { category ->
                viewModel.catalogAnalytics.trackCatalogView(
                    trackable = CatalogViewTrackable(
                        category.level.toString(),
                        category.title ?: "",
                        viewModel.productViewFrom.currentType,
                        viewModel.getCurrentFilterCategoryId(),
                        AnalyticsPage.SEARCH_RESULT.value,
                        category.alias,
                    )
                )
            }

            viewModel.searchAnalytics.trackViewSearchResults(
                trackable = ViewSearchResultsTrackable(
                    truncated,
                    searchInitiator.text,
                    listId,
                    productTotalCount,
                )
            )
            // Returning Unit makes a non-null result mean the events were sent, and null mean they
            // were skipped.
            Unit
        }
       }
}
