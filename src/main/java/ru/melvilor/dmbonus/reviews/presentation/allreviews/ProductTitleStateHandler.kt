/*
 * Implements the (State) -> Unit function type by forwarding each product-title state to the view
 * model's title click handler.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItem

internal class ProductTitleStateHandler(
    private val vm: AllReviewsViewModel2
) : (ReviewProductTitleItem.State) -> Unit {

    override fun invoke(state: ReviewProductTitleItem.State) {
        vm.onProductTitleClick(state)
    }
}
