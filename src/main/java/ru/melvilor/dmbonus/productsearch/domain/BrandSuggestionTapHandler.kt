/*
 * Sends a brand tap to the brand-click callback with the suggestion id and a fixed row position,
 * and tags it as BRAND analytics.
 */
package ru.melvilor.dmbonus.productsearch.domain

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.model.searchsuggestion.model.SuggestionNewModel
import ru.melvilor.dmbonus.productsearch.presentation.OnBrandClicked

class BrandSuggestionTapHandler(
    private val handler: OnBrandClicked,
    private val suggestion: SuggestionNewModel,
    private val position: Int
) : (Brand) -> Unit {
    /**
     * Every call gives the position stored at construction, whichever brand is passed, and the
     * suggestion type never changes.
     */
    override fun invoke(brand: Brand) = handler(
        suggestion.id,
        brand,
        position,
        Analytics.SuggestionType2.BRAND
    )
}
