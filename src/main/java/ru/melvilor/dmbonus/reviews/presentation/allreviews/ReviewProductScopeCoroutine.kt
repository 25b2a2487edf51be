package ru.melvilor.dmbonus.reviews.presentation.allreviews

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ru.melvilor.dmbonus.model.product.Product
import ru.melvilor.dmbonus.reviews_api.model.Review

class ReviewProductScopeCoroutine(
    private val product: Ref.ObjectRef<Product?>,
    private val viewModel: AllReviewsViewModel,
    private val review: Review
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Loads the review's product in the given scope and stores the result in the shared reference
        val deferred = scope.async { ReviewProductLoadCoroutine(viewModel, review).invoke() }
        // await rethrows a failed load, so the reference then stays unchanged.
        product.element = deferred.await()
    }
}
