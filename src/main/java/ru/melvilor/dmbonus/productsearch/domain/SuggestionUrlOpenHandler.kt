/*
 * Opens the suggestion's link through the external link opener when its category row is tapped,
 * and ignores the row state.
 */
package ru.melvilor.dmbonus.productsearch.domain

import ru.melvilor.dmbonus.catalog.presentation.delegates.ExternalLinkOpener
import ru.melvilor.dmbonus.model.searchsuggestion.model.SuggestionNewModel
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

class SuggestionUrlOpenHandler(
    private val suggestion: SuggestionNewModel,
    private val urlHandler: ExternalLinkOpener
) : (CategoryItem.State) -> Unit {
    override fun invoke(state: CategoryItem.State) {
        // A suggestion with a null url does nothing when tapped.
        suggestion.url?.let { urlHandler(it) }
    }
}
