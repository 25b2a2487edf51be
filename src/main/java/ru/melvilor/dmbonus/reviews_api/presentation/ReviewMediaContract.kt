/*
 * Declares the callbacks a screen gives the review media presenter, plus a factory extension that
 * turns the presenter's loaded media into a container state. The factory reads the presenter's
 * items, page, last-page flag and load status, and takes the scroll keeper and gallery click
 * handler from the attached view. It returns null while no view is attached or no media is loaded.
 */
package ru.melvilor.dmbonus.reviews_api.presentation

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.InfinityState
import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.reviews.delegates.ReviewMediaPresenter
import ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItems
import ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItemsRecyclerContainer
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.zoo.R

interface ReviewMediaContract {

    interface ReviewMediaCallbacks {

        val sourceTag: String?
        val coroutineScope: CoroutineScope

        fun getScrollKeeperProvider(): ScrollKeeper.Provider

        fun renderMediaItems(state: ReviewMediaItems.State)

        fun refreshMedia()
        fun onReviewsMediaCarouselGalleryClick()
    }

    companion object ReviewMediaStateFactory {

        fun ReviewMediaPresenter.createReviewMediaState(
            containerPadding: DpRect
        ): ReviewMediaItemsRecyclerContainer.State? {
            val items = this.mediaItems
            val view = this.view

            // Both a view and at least one item are needed, because the scroll keeper and the
            // gallery click come from the view.
            return if (view != null && items.isNotEmpty()) {
                val mapper = this.reviewsMapper
                val loadState = this.loadState
                val infinityState = InfinityState(
                    items,
                    this.page,
                    this.lastPage || loadState == InfinityState.Status.ERROR,
                    loadState
                )
                ReviewMediaItemsRecyclerContainer.State(
                    id = "reviews_photos",
                    infinityState = infinityState,
                    scrollKeeper = view.getScrollKeeperProvider().scrollKeeperFor("reviews_photos"),
                    onLoadRange = this::onLoadRange,
                    onPhotoGalleryClick = view::onReviewsMediaCarouselGalleryClick,
                    paddings = containerPadding,
                    titleText = mapper.resManager.getString(R.string.new_reviews_all_users_media),
                    titleStyle = TextStyleValue.Res(R.style.Bold_150B_BaseDark)
                )
            } else {
                null
            }
        }
    }
}
