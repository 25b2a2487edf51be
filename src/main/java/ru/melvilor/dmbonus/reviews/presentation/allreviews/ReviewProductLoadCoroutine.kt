/*
 * Suspending loader that fetches the product a review refers to, via the view model's product card
 * interactor.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import ru.melvilor.dmbonus.model.product.Product
import ru.melvilor.dmbonus.reviews_api.model.Review

class ReviewProductLoadCoroutine(
    private val viewModel: AllReviewsViewModel,
    private val review: Review
) {
    suspend operator fun invoke(): Product {
        return viewModel.productCardInteractor.loadProduct(review.productId)
    }
}
