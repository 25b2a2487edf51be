/*
 * Contract for fetching search suggestions for a query, narrowed by region ISO, user segment,
 * promo platform and personal-price visibility, plus a suspend call that takes a suggestion id and
 * returns nothing.
 */
package ru.melvilor.dmbonus.domain.search

import ru.melvilor.dmbonus.model.searchsuggestion.model.SearchSuggestionsNewModel

interface SuggestionsRepository {

    suspend fun searchSuggestions(
        query: String,
        iso: String,
        userSegment: String?,
        promoPlatform: String?,
        isShowPersonalPrice: Boolean,
    ): SearchSuggestionsNewModel

    suspend fun fetchPopularSuggestions(suggestId: String)
}
