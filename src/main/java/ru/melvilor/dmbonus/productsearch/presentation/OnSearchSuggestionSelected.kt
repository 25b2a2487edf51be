/*
 * Handles picking a search suggestion. It may launch a background search for caller and reports
 * the click. It then publishes a new SearchHistoryData on the view model and sets the app bar to
 * the chosen text. Observers of searchHistoryData receive the selection, including its position,
 * initiator and optional category.
 */
package ru.melvilor.dmbonus.productsearch.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.SearchSuggestTrackable
import ru.melvilor.dmbonus.model.searchsuggestion.model.FilterCategoryModel

class OnSearchSuggestionSelected(
    private val receiver: ProductSearchViewModel
) : (String?, Int, String, Analytics.SuggestionType2, FilterCategoryModel?) -> Unit {

    override fun invoke(
        caller: String?,
        position: Int,
        selectedSearchQuery: String,
        suggestType: Analytics.SuggestionType2,
        category: FilterCategoryModel?
    ) {
        if (!caller.isNullOrEmpty()) {
            receiver.viewModelScope.launch {
                receiver.searchInBackground(caller)
            }
        }

        receiver.searchAnalytics.onSearchSuggestClicked(SearchSuggestTrackable(position, suggestType.text))
        // Only HISTORY suggestions map to the HISTORY event. Every other type counts as
        // AUTOCOMPLETE.
        val event = when (suggestType) {
            Analytics.SuggestionType2.HISTORY -> Analytics.GoodsListAnalyticsEvent.HISTORY
            else -> Analytics.GoodsListAnalyticsEvent.AUTOCOMPLETE
        }

        // Setting value replaces the previous selection. The category may be null.
        receiver.searchHistoryData.value = ProductSearchViewModel.SearchHistoryData(
            position = position,
            searchQuery = selectedSearchQuery,
            searchInitiator = event,
            filterCategory = category
        )

        // The app bar is updated after the state is set, so both show the same query.
        receiver.updateAppBar(selectedSearchQuery)
    }
}
