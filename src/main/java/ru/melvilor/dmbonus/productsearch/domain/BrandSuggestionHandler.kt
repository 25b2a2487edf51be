/*
 * Passes a tapped brand to the brand-click callback along with the suggestion id and the row
 * position, and always tags the event as BRAND.
 */
package ru.melvilor.dmbonus.productsearch.domain

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.model.searchsuggestion.model.SuggestionNewModel
import ru.melvilor.dmbonus.productsearch.presentation.OnBrandClicked

class BrandSuggestionHandler(
    private val handler: OnBrandClicked,
    private val suggestion: SuggestionNewModel,
    private val position: Int
) : (Brand) -> Unit {
    /**
     * The position comes from the constructor, not from the tap, so one instance reports the same
     * position for every brand it receives.
     */
    override fun invoke(brand: Brand) = handler(
        suggestion.id,
        brand,
        position,
        Analytics.SuggestionType2.BRAND
    )
}
