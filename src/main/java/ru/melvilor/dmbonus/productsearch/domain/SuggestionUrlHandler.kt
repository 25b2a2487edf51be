package ru.melvilor.dmbonus.productsearch.domain

import ru.melvilor.dmbonus.model.searchsuggestion.model.SuggestionNewModel
import ru.melvilor.dmbonus.productsearch.presentation.OnQuerySubmitted

class SuggestionUrlHandler(
    private val suggestion: SuggestionNewModel,
    private val onUrlClick: OnQuerySubmitted
) : (Int, String) -> Unit {
    // Position and query are ignored; only suggestions with a link are handled.
    override fun invoke(position: Int, searchQuery: String) {
        // A null url makes the click do nothing; otherwise the suggestion id and url go to
        // onUrlClick.
        suggestion.url?.let {
            onUrlClick(suggestion.id, it)
        }
    }
}
