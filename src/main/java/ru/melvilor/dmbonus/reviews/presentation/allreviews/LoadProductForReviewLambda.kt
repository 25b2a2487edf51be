/*
 * Loads the full product that a review points to through the product card interactor, always as a
 * non-promo product, and returns the interactor's result.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import ru.melvilor.dmbonus.reviews_api.model.Review

internal class LoadProductForReviewLambda(
    private val vm: AllReviewsViewModel2,
    private val review: Review
) {
    suspend operator fun invoke() =
        vm.productCardInteractor.loadProduct(
            id = review.productId,
            isPromo = false
        )
}
