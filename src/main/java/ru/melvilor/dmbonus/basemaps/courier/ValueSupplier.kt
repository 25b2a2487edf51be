/*
 * Supplies one value chosen by kind. Kind 0 gives the sheet fragment's transaction time resource
 * as a Long, and kind 1 gives a catalog item view's placeholder drawable. Any other kind builds
 * the reviews button label from the delegate.
 */
package ru.melvilor.dmbonus.basemaps.courier

import ru.melvilor.dmbonus.catalog.ui.section.SectionCatalogItemView
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductReviewsDelegate
import ru.melvilor.dmbonus.zoo.R

class ValueSupplier(private val target: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> (target as CourierAddressSheet).fragment.resources.getInteger(R.integer.fragment_transaction_time).toLong()
        1 -> SectionCatalogItemView.loadPlaceholderDrawable(target as SectionCatalogItemView)
        else -> {
            val delegate = target as ProductReviewsDelegate
            // Example: button text "All reviews" with a total of 12 gives "All reviews (12)".
            delegate.resManager.getString(R.string.new_reviews_all_review_button_text) + " (" + delegate.reviews?.stats?.total + ")"
        }
    }
}
