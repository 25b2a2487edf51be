/*
 * Loads the Product with the given id through productCardInteractor, also requesting its product
 * count.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

class FetchProductCoroutine(
    private val viewModel: AllReviewsViewModel2,
    private val productId: String
) {

    suspend operator fun invoke() = viewModel.run {
        productCardInteractor.loadProduct(productId, getProductCount = true)
    }
}
