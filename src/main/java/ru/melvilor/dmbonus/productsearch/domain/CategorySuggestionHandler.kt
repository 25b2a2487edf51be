/*
 * Passes a tapped category to the category-click callback together with the suggestion id and the
 * row position, and tags the event as CATEGORY.
 */
package ru.melvilor.dmbonus.productsearch.domain

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.model.searchsuggestion.model.SuggestionNewModel
import ru.melvilor.dmbonus.productsearch.presentation.OnCategoryClicked

class CategorySuggestionHandler(
    private val handler: OnCategoryClicked,
    private val suggestion: SuggestionNewModel,
    private val position: Int
) : (Category) -> Unit {
    /**
     * Only the category comes from the call; the id, position and CATEGORY type are fixed when the
     * handler is constructed.
     */
    override fun invoke(category: Category) = handler(
        suggestion.id,
        category,
        position,
        Analytics.SuggestionType2.CATEGORY
    )
}
