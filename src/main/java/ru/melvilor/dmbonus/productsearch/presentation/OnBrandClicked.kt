/*
 * Handles a tap on a brand suggestion in product search. It may start a background search for the
 * typed text, reports the click when both position and type are known, then opens the catalog for
 * the brand. The search is launched on the view model's scope and not awaited, so navigation never
 * waits for it.
 */
package ru.melvilor.dmbonus.productsearch.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.SearchSuggestTrackable
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

class OnBrandClicked(
    private val receiver: ProductSearchViewModel
) : (String?, Brand, Int?, Analytics.SuggestionType2?) -> Unit {

    override fun invoke(
        query: String?,
        brand: Brand,
        position: Int?,
        suggestType: Analytics.SuggestionType2?
    ) {
        // A null or empty query skips the background search, but the click is still handled and
        // navigation still happens.
        if (!query.isNullOrEmpty()) {
            receiver.viewModelScope.launch {
                receiver.searchInBackground(query)
            }
        }

        // Both values must be present to report the click. If either is null, reporting is skipped
        // but navigation is not.
        if (position != null && suggestType != null) {
            receiver.searchAnalytics.onSearchSuggestClicked(SearchSuggestTrackable(position, suggestType.text))
        }

        // The catalog opens filtered by the brand's id; the list takes its title from the brand.
        receiver.navCatalog.openCatalog(
            filter = GoodsFilter(initialBrandId = brand.id),
            brandId = brand.id,
            from = Analytics.GoodsViewFrom.SEARCH_HISTORY_ITEM(),
            goodsViewFrom = Analytics.ProductViewFrom.Brands(),
            fromSearch = true,
            analyticsEvent = Analytics.GoodsListAnalyticsEvent.BRAND,
            initialSearchQuery = receiver.lastQuery
        )
    }
}
