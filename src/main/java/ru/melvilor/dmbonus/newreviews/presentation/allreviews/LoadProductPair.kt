/*
 * Fetches a product and, if the view model holds a different selected size, that size's product as
 * well, runs both loads concurrently and returns them as a pair.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import ru.melvilor.dmbonus.model.product.Product

internal class LoadProductPair(
    private val viewModel: AllReviewsViewModel,
    private val productId: String
) {
    suspend operator fun invoke(): Pair<Product?, Product?> = coroutineScope {
        val productDeferred = async { viewModel.productCardInteractor.loadProduct(productId, true) }
        // The selected size is loaded separately only when it differs from the requested product.
        val sizeProductDeferred = viewModel.selectedProductId?.let {
            if (productId != it) {
                async { viewModel.productCardInteractor.loadProduct(it, true) }
            } else null
        }

        // The second element is null when no size is selected or the selected size equals
        // productId, and a failed load cancels its sibling.
        return@coroutineScope productDeferred.await() to sizeProductDeferred?.await()
    }
}
