/*
 * Handles a tap on a category suggestion. It may launch a background search for the typed text,
 * always reports the click, then opens that category. All state comes from the shared view model.
 */
package ru.melvilor.dmbonus.productsearch.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.SearchSuggestTrackable
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category

class OnCategoryClicked(
    private val receiver: ProductSearchViewModel
) : (String?, Category, Int, Analytics.SuggestionType2) -> Unit {

    override fun invoke(
        query: String?,
        category: Category,
        position: Int,
        suggestType: Analytics.SuggestionType2
    ) {
        // Only non-empty text is searched, and the launched search is not awaited.
        if (!query.isNullOrEmpty()) {
            receiver.viewModelScope.launch {
                receiver.searchInBackground(query)
            }
        }

        // Position and type are non-null here, unlike in the brand handler, so every click is
        // reported.
        receiver.searchAnalytics.onSearchSuggestClicked(SearchSuggestTrackable(position, suggestType.text))

        // Navigation passes the view model's productViewFrom.
        receiver.navCatalog.openCategory(
            category = category,
            from = Analytics.GoodsViewFrom.SEARCH_HISTORY_ITEM(),
            analyticsEvent = Analytics.GoodsListAnalyticsEvent.CATEGORY,
            productViewFrom = receiver.productViewFrom
        )
    }
}
