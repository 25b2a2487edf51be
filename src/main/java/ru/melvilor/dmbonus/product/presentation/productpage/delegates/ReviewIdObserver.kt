/*
 * Runs DeleteReviewCoroutine for each new review ID in a coroutine launched on the reviews
 * delegate's scope; onChanged returns without waiting for it.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import androidx.lifecycle.Observer
import kotlinx.coroutines.launch

internal class ReviewIdObserver(private val viewModel: ProductReviewsDelegate) : Observer<String> {
    override fun onChanged(reviewId: String) {
        viewModel.delegateScope.launch {
            ru.melvilor.dmbonus.product.presentation.productpage.delegates.DeleteReviewCoroutine(reviewId).invoke()
        }
    }
}
