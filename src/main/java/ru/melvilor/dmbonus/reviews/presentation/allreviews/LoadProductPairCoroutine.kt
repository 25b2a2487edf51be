/*
 * Fetches the requested product and, when selectedProductId is set and differs from it, the
 * selected product, returning them as a pair.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

import ru.melvilor.dmbonus.model.product.Product

class LoadProductPairCoroutine(
    private val viewModel: AllReviewsViewModel2,
    private val productId: String
) {

    suspend operator fun invoke(scope: CoroutineScope): Pair<Product, Product?> {
        // Both async loads start before either is awaited, so they run concurrently.
        val product = scope.async {
            FetchProductCoroutine(viewModel, productId).invoke()
        }
        // The selected product is loaded as well when it differs from the requested one
        val parentProduct = viewModel.selectedProductId?.let {
            if (productId != it) {
                scope.async {
                    FetchSecondProductCoroutine(viewModel, it).invoke()
                }
            } else null
        }
        // Example: productId "A" with selected "B" gives (A, B); selected null or "A" gives (A,
        // null).
        return Pair(product.await(), parentProduct?.await())
    }

}
