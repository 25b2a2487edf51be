/*
 * Handles a tap on a vendor suggestion. It refreshes the search for the typed query, applies the
 * vendor's history query, reports the suggestion click and then opens the catalog filtered by that
 * vendor.
 */
package ru.melvilor.dmbonus.productsearch.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.SearchSuggestTrackable
import ru.melvilor.dmbonus.domain.legacy.model.goods.Vendor
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

class VendorClickHandler(
    private val viewModel: ProductSearchViewModel
) : Function4<String?, Vendor, Int, Analytics.SuggestionType2, Unit> {
    override fun invoke(initialQuery: String?, vendor: Vendor, position: Int, suggestType: Analytics.SuggestionType2) {
        // A null or empty query skips the background search. The launch runs in viewModelScope, so
        // it is cancelled with the view model, and the handler continues without waiting for it.
        if (!initialQuery.isNullOrEmpty()) {
            viewModel.viewModelScope.launch {
                viewModel.searchInBackground(initialQuery)
            }
        }

        // A vendor without a history query leaves the current query unchanged.
        vendor.queryForHistory?.let { query ->
            viewModel.applySearchQuery(query)
        }

        viewModel.searchAnalytics.onSearchSuggestClicked(
            SearchSuggestTrackable(
                position = position,
                suggestType = suggestType.text
            )
        )

        viewModel.navCatalog.openCatalog(
            filter = GoodsFilter(initialVendorId = vendor.id),
            from = Analytics.GoodsViewFrom.SEARCH_HISTORY_ITEM(0),
            goodsViewFrom = Analytics.ProductViewFrom.Vendors(0),
            fromSearch = true,
            analyticsEvent = Analytics.GoodsListAnalyticsEvent.VENDOR,
            initialSearchQuery = viewModel.lastQuery
        )
    }
}
