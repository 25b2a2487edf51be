/*
 * Keeps a paged carousel of review photos and videos for one product, fed by the reviews
 * interactor and drawn through NewReviewsMapper. A host implementing Provider is attached with
 * addProvider; it supplies the product id, coroutine scope and scroll keeper, and is told to
 * re-render after each state change. initState seeds page 0 from reviews the host already has,
 * then the recycler asks for more pages through onLoadRange, which runs requestReviews and merges
 * the result in updateState. getState builds the recycler container from the accumulated items,
 * and media clicks open the gallery with the same list, total and offset.
 */
package ru.melvilor.dmbonus.newreviews.delegates


import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor as ReviewInteractor
import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.newreviews.model.NewReviewSortSelections
import ru.melvilor.dmbonus.model.newreviews.model.NewReviews
import ru.melvilor.dmbonus.model.newreviews.model.ReviewMedia
import ru.melvilor.dmbonus.model.newreviews.model.ReviewPhoto
import ru.melvilor.dmbonus.model.newreviews.model.ReviewVideo
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.newreviews.presentation.mapper.NewReviewsMapper
import ru.melvilor.dmbonus.newreviews.ui.reviewmedia.ReviewMediaItems
import ru.melvilor.dmbonus.newreviews.ui.reviewmedia.ReviewMediaItemsRecyclerContainer
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.delegate.lazyDelegate
import androidx.compose.ui.unit.DpRect

class ReviewsMediaCarouselDelegate(
    private val reviewsMapper: NewReviewsMapper,
    private val reviewsInteractor: ReviewInteractor,
    private val navigation: Navigator,
    private val feature: FeatureFlags
) {

    /**
     * Host callbacks; while null, loads, clicks and getState do nothing.
     */
    private var provider: Provider? = null
    private var requestState: InfinityState.Status = InfinityState.Status.LOADING
    private val reviewsPageLimit = 10
    /**
     * Also forced true in the rendered state after an error, so the recycler stops asking for
     * pages.
     */
    private var isReviewsLastPage = false
    /**
     * Zero-based page index; requestReviews turns it into an offset, e.g. page 2 with the limit of
     * 10 gives offset 20.
     */
    private var reviewsPage = 0
    var isDataLoaded = false
        private set
    private var mediaList: List<ReviewMedia> = emptyList()
    /**
     * Rendered items, parallel to mediaList and rebuilt from scratch whenever page 0 arrives.
     */
    private var mediaStateList: MutableList<RecyclerItem> = mutableListOf()

    var mediaTotal: Int = 0
        private set

    /**
     * Chooses both the query filter in requestReviews and how mediaTotal is summed in updateState.
     */
    private val isReview3VideosEnabled: Boolean by lazyDelegate {
        feature.isEnabled(FeatureFlag.Reviews3Videos)
    }

    private fun onLoadRange(position: Int) {
        provider?.let { provider ->
            provider.getReviewsMediaCarouselScope().launch {
                // Must be set before requestReviews, which reads reviewsPage to compute the
                // offset.
                reviewsPage = position
                requestState = InfinityState.Status.LOADING
                // First notification shows the LOADING state before the request suspends.
                provider.onReviewsMediaCarouselUpdateState()
                var newReviews: NewReviews? = null
                try {
                    newReviews = requestReviews()
                } catch (exception: Exception) {
                    // a failed request is shown as an error state
                }
                // A null result here marks the state as ERROR.
                updateState(newReviews, position)
                provider.onReviewsMediaCarouselUpdateState()
            }
        }
    }

    private fun onMediaClick(state: ReviewMediaItems.State) {
        provider?.let { provider ->
            if (provider.onReviewsCarouselMediaClick(state)) {
                provider.getReviewsMediaCarouselProductId()?.let { productId ->
                    navigation.openReviewMediaGallery(
                        productId = productId,
                        mediaList = mediaList,
                        clicked = state.index,
                        total = mediaTotal,
                        offset = reviewsPage * reviewsPageLimit,
                        showAllReviewsIfOne = true
                    )
                }
            }
        }
    }

    private fun updateState(
        newReviews: NewReviews?,
        position: Int
    ) {
        // Missing meta or a null result counts as the last page, so no further page is requested.
        isReviewsLastPage = newReviews?.meta?.isLastPage ?: true

        // An EMPTY result leaves items, page and status untouched.
        if (newReviews == NewReviews.EMPTY) {
            return
        }

        reviewsPage = position

        newReviews?.let {

            // Page 0 restarts the list and takes the total from meta, e.g. with the flag on, 7
            // images and 3 videos give mediaTotal 10.
            if (position == 0) {
                mediaStateList.clear()
                mediaList = emptyList()
                val totalImages = newReviews.meta?.totalImages ?: 0
                val totalVideos = newReviews.meta?.totalVideos ?: 0
                val totalMedia = newReviews.meta?.totalMedia ?: 0
                mediaTotal = if (isReview3VideosEnabled) totalImages + totalVideos else totalMedia
            }

            newReviews.reviews.forEach { review ->
                val reviewMediaList = reviewsMapper.reviewDataToReviewMediaList(review)
                mediaList = mediaList + reviewMediaList
                mediaStateList.addAll(
                    reviewsMapper.reviewMediaListToPresentation(
                        reviewImageIndexStart = mediaStateList.size,
                        reviewMediaList = reviewMediaList,
                        onMediaClick = this::onMediaClick,
                        imagePreset = NewReviewsMapper.ImagePreset.CAROUSEL
                    )
                )
            }

            requestState = InfinityState.Status.IDLE
        } ?: kotlin.run {
            requestState = InfinityState.Status.ERROR
        }
    }

    fun addProvider(provider: Provider) {
        this.provider = provider
    }

    fun clear() {
        provider = null
    }

    val media get() = mediaList

    /**
     * Returns null until a host is attached, and also once loading has finished with no media,
     * which hides the carousel.
     */
    fun getState(
        paddings: DpRect,
        isShowDivider: Boolean = true
    ): ReviewMediaItemsRecyclerContainer.State? {
        val data = provider

        if (data != null &&
            (!isDataLoaded || isDataLoaded && mediaStateList.size > 0)
        ) {
            // The recycler calls onLoadRange with the next page number when it needs more items.
            return reviewsMapper.addReviewsPhotoCarousel(
                state = InfinityState(
                    items = mediaStateList,
                    page = reviewsPage,
                    isLastPage = isReviewsLastPage || requestState == InfinityState.Status.ERROR,
                    status = requestState
                ),
                scrollKeeperProvider = data.getReviewsMediaCarouselScrollKeeperProvider(),
                onRequestNewItemsRecycler = this::onLoadRange,
                onShowAllClick = { data.onReviewsMediaCarouselGalleryClick() },
                showDivider = isShowDivider,
                paddings = paddings
            )
        } else {
            return null
        }
    }

    /**
     * Loads the first page from reviews fetched elsewhere, resetting the accumulated lists.
     */
    fun initState(newReviews: NewReviews?) {
        updateState(newReviews, 0)
    }

    /**
     * Only mediaList gets the new like and dislike counts; the rendered items in mediaStateList
     * are not rebuilt here.
     */
    fun onReviewUpdated(update: ReviewUpdatedInteractor.Update) {
        update.review?.let { review ->
            val updatedMediaList = ArrayList<ReviewMedia>(mediaList.size)
            mediaList.forEach { media ->
                var updatedMedia = media
                if (media.reviewId == review.id) {
                    // Missing counts on the updated review become 0.
                    updatedMedia = when (media) {
                        is ReviewPhoto -> {
                            media.copy(
                                likes = review.data.likes ?: 0,
                                dislikes = review.data.dislikes ?: 0
                            )
                        }

                        is ReviewVideo -> {
                            media.copy(
                                likes = review.data.likes ?: 0,
                                dislikes = review.data.dislikes ?: 0
                            )
                        }

                        // unknown media type: the list is left unchanged
                        else -> return
                    }
                }
                updatedMediaList.add(updatedMedia)
            }
            mediaList = updatedMediaList
        }
    }

    /**
     * Returns null when there is no host or no product id; exceptions from the interactor reach
     * the caller.
     */
    suspend fun requestReviews(): NewReviews? {
        var newReviews: NewReviews? = null
        // Filter that keeps only reviews with any media when the flag is on, otherwise only
        // reviews with images.
        val images =
            if (isReview3VideosEnabled) "media.has:true" else "images.has:true"

        provider?.let { provider ->
            provider.getReviewsMediaCarouselProductId()?.let { productId ->
                newReviews = reviewsInteractor.loadReviews(
                    product_id = productId,
                    limit = reviewsPageLimit,
                    offset = reviewsPage * reviewsPageLimit,
                    images = mutableListOf(images),
                    sort = NewReviewSortSelections.CREATED_DESC,
                    showProgress = reviewsPage == 0
                )
            }
            // Set whenever a host is attached, even if no product id was available and nothing was
            // loaded.
            isDataLoaded = true // todo а если не обновился, а был старый ?
        }

        return newReviews
    }

    /**
     * Implemented by the screen that hosts the carousel.
     */
    interface Provider {
        fun getReviewsMediaCarouselProductId(): String?
        fun getReviewsMediaCarouselScrollKeeperProvider(): ScrollKeeper.Provider
        /**
         * Scope in which every page request is launched.
         */
        fun getReviewsMediaCarouselScope(): CoroutineScope
        /**
         * Called both before and after each page request so the host can call getState again.
         */
        fun onReviewsMediaCarouselUpdateState()
        /**
         * Called for the show-all action of the carousel.
         */
        fun onReviewsMediaCarouselGalleryClick()
        /**
         * Return true to let the carousel open the media gallery for the clicked item.
         */
        fun onReviewsCarouselMediaClick(state: ReviewMediaItems.State): Boolean
    }
}
