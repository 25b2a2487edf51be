/*
 * Adapts the view model's onProductDescriptionClick into a function that takes the product title
 * item's State.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

import ru.melvilor.dmbonus.newreviews.ui.reviewproducttitle.ReviewProductTitleItem

private class ProductDescriptionClickHandler(
    private val receiver: AllReviewsViewModel
) : Function1<ReviewProductTitleItem.State, Unit> {
    /**
     * Passes the State on as is.
     */
    override fun invoke(p1: ReviewProductTitleItem.State) {
        receiver.onProductDescriptionClick(p1)
    }
}
