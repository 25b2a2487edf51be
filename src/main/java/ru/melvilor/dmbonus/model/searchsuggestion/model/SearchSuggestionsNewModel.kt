/*
 * Groups one suggestion result: the meta, plus brand suggestions kept apart from the other
 * suggestions.
 */
package ru.melvilor.dmbonus.model.searchsuggestion.model

data class SearchSuggestionsNewModel(
    val meta: SuggestionNewMetaModel,
    val brandSuggestions: List<SuggestionNewModel>,
    val suggestions: List<SuggestionNewModel>
)
