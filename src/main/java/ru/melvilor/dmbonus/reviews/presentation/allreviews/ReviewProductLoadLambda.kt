/*
 * Loads the product for a review inside a coroutine scope. The result goes back through a shared
 * Ref.ObjectRef, which the caller reads once this finishes.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlin.jvm.internal.Ref
import ru.melvilor.dmbonus.model.product.Product
import ru.melvilor.dmbonus.reviews_api.model.Review

final class ReviewProductLoadLambda(
    private val productToLoad: Ref.ObjectRef<Product>, private val viewModel: AllReviewsViewModel, private val review: Review
) {
    suspend operator fun invoke(it: CoroutineScope) {
        // ReviewProductLoadLambda2 does the loading with the same view model and review. await
        // suspends until it completes and rethrows any failure.
        val deferred = it.async(block = ReviewProductLoadLambda2(viewModel, review))
        val product = deferred.await()
        // invoke returns Unit, so writing into the ObjectRef is the only way the product leaves
        // here.
        productToLoad.element = product
    }

}
