/*
 * Rebuilds the review list when an updated review arrives. The row with the same id supplies the
 * product and title state, the delegate rebuilds all rows, and the result replaces both the view
 * model's infinityState and items.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews

import com.melvilor.recycli.adapters.InfinityState
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor
import ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewItem

class ReviewUpdatedCollector(val viewModel: PublishedReviewsViewModel): FlowCollector<ReviewUpdatedInteractor.ReviewUpdate> {
    override suspend fun emit(value: ReviewUpdatedInteractor.ReviewUpdate) {
        // Updates without an estimated review are ignored.
        val reviews = value.estimatedReview ?: return

        // Null when no row has this id, so product and title state are passed as null.
        val stateItem = viewModel.items.find { it.provideId() == reviews.id.toString() } as NewReviewItem.State?

        val items = viewModel.reviewsDelegate.buildReviewItems(
            reviews,
            viewModel.items,
            MediaClickFunctionReference(
                1,
                viewModel,
                PublishedReviewsViewModel::class.java,
                "onMediaClick",
                "onMediaClick(Lru/melvilor/dmbonus/reviews_api/ui/media/NewReviewsMediaRecyclerItem\$State;)V",
                0
            ),
            reviews.isOwnTradeMark == true,
            stateItem?.product,
            stateItem?.previewProductTitleState,
        )

        viewModel._infinityState.value = InfinityState(items)
        viewModel.items = items
    }
}
