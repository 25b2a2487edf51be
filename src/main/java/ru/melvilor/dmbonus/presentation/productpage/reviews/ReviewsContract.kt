/*
 * Pairs a view model, started with the product and the list width, with a view that renders the
 * state of the review list.
 */
package ru.melvilor.dmbonus.presentation.productpage.reviews

import com.melvilor.recycli.adapters.InfinityState

interface ReviewsContract {
    interface ViewModel {
        fun start(productId: String, productName: String, listWidth: Int)
        fun writeReview()
    }

    interface View {
        fun bindReviewListState(reviewListState: InfinityState)
    }
}
