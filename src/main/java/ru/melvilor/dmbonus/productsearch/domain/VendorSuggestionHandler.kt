/*
 * Passes a tapped vendor to the vendor-click callback with the suggestion id and the row position,
 * and always tags the event as VENDOR.
 */
package ru.melvilor.dmbonus.productsearch.domain

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.Vendor
import ru.melvilor.dmbonus.model.searchsuggestion.model.SuggestionNewModel
import ru.melvilor.dmbonus.productsearch.presentation.VendorClickHandler

class VendorSuggestionHandler(
    private val handler: VendorClickHandler,
    private val suggestion: SuggestionNewModel,
    private val position: Int
) : (Vendor) -> Unit {
    /**
     * The id, position and VENDOR type are fixed at construction, so only the vendor argument
     * differs between calls.
     */
    override fun invoke(vendor: Vendor) = handler(
        suggestion.id,
        vendor,
        position,
        Analytics.SuggestionType2.VENDOR
    )
}
