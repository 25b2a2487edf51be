/*
 * Routes a product title item's state to the view model's description click handler as a
 * one-argument function object.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

import ru.melvilor.dmbonus.newreviews.ui.reviewproducttitle.ReviewProductTitleItem

internal class ProductDescriptionClickAction(
    private val viewModel: AllReviewsViewModel
) : (ReviewProductTitleItem.State) -> Unit {
    override fun invoke(p1: ReviewProductTitleItem.State) = viewModel.onProductDescriptionClick(p1)
}
