/*
 * Drives a paged carousel of review media for the product named by the view's sourceTag.
 * onLoadRange launches LoadReviewsCoroutine in the view's scope. That coroutine sets page and
 * loadState, calls loadReviews, reports to monitoring and passes the result to applyReviews.
 * applyReviews appends carousel item states to mediaItems and the underlying media to mediaList. A
 * view must be attached before loading, because loadReviews and onLoadRange do nothing without it.
 * Like and dislike updates rewrite entries in mediaList only, and leave mediaItems unchanged.
 */
package ru.melvilor.dmbonus.reviews.delegates

import com.melvilor.recycli.adapters.InfinityState
import kotlinx.coroutines.launch
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.reviews.model.ReviewPhoto
import ru.melvilor.dmbonus.reviews.model.ReviewVideo
import ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper
import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor
import ru.melvilor.dmbonus.reviews_api.model.ReviewMedia
import ru.melvilor.dmbonus.reviews_api.model.ReviewSortSelections
import ru.melvilor.dmbonus.reviews_api.model.Reviews
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.reviews_api.presentation.ReviewImageSize
import ru.melvilor.dmbonus.reviews_api.presentation.ReviewMediaContract
import ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItems

class ReviewMediaPresenter(
    val reviewsMapper: ReviewsItemMapper,
    private val reviewsInteractor: ReviewsInteractor,
    private val navReview: ReviewsNavigator,
    private val apm: MonitoringApi,
) : ReviewMediaContract {

    /**
     * This is the page last requested or applied; loadReviews turns it into the request offset.
     */
    var page = 0
    /**
     * The total from the first page's meta: totalImages plus totalVideos.
     */
    private var mediaCount = 0
    /**
     * True when the response says so, and also when it is null or has no meta.
     */
    var lastPage = false
    private val pageSize: Int = 10
    var view: ReviewMediaContract.ReviewMediaCallbacks? = null
    /**
     * Set to LOADING before each load, then set to IDLE or ERROR by applyReviews.
     */
    var loadState: InfinityState.Status = InfinityState.Status.LOADING
    /**
     * Carousel item states. They are cleared on page 0 and appended on later pages.
     */
    val mediaItems = mutableListOf<ReviewMediaItems.State>()
    /**
     * Always replaced by a new list rather than mutated, so a list already returned by
     * reviewMedia() does not change afterwards.
     */
    private var mediaList = listOf<ReviewMedia>()

    /** The media loaded so far, in carousel order. */
    fun reviewMedia(): List<ReviewMedia> = mediaList

    /** How many media the reviews hold in all (photos and videos), loaded or not. */
    fun mediaPosition(): Int = mediaCount

    /**
     * Each media entry whose reviewId matches the updated review is replaced by a copy carrying
     * its new like and dislike counts. A missing count becomes 0 through orZeroInt.
     */
    fun applyReviewUpdate(reviewUpdate: ReviewUpdatedInteractor.ReviewUpdate) {
        reviewUpdate.estimatedReview?.let { updated ->
            mediaList = mediaList.map { loaded ->
                if (loaded.reviewId != updated.id) {
                    loaded
                } else {
                    when (loaded) {
                        is ReviewPhoto -> ReviewPhoto.copy(
                            loaded,
                            likeCount = updated.data.likes.orZeroInt(),
                            dislikeCount = updated.data.dislikes.orZeroInt()
                        )

                        is ReviewVideo -> ReviewVideo.copy(
                            loaded,
                            likeCount = updated.data.likes.orZeroInt(),
                            dislikeCount = updated.data.dislikes.orZeroInt()
                        )

                        // Unknown media type: the whole list stays unchanged
                        else -> return
                    }
                }
            }
        }
    }

    /** Loads the requested page of the carousel in the view's scope; nothing without a view. */
    fun onLoadRange(page: Int) {
        // Nothing is launched when no view is attached.
        val currentView = view ?: return
        currentView.coroutineScope.launch { LoadReviewsCoroutine(this@ReviewMediaPresenter, page, currentView).load() }
    }

    /**
     * Returns null when there is no view or no sourceTag; LoadReviewsCoroutine treats null the
     * same as a failed load.
     */
    suspend fun loadReviews(): Reviews? {
        val currentView = this@ReviewMediaPresenter.view ?: return null
        val productId = currentView.sourceTag ?: return null
        // The offset is page times pageSize; for example, page 2 with pageSize 10 requests offset
        // 20 and limit 10. Only reviews that have media are requested, newest first.
        var query = pageSize * page
        val reviewsResponse = reviewsInteractor.getReviews(
            productId,
            limit = pageSize,
            offset = query,
            filters = mutableListOf("media.has:true"),
            sortSelections = ReviewSortSelections.CREATED_DESC,
            withImages = false,
            isFirstPage = page == 0
        )
        return reviewsResponse
    }

    /**
     * Sends one CRITICAL message tagged reviews_media_list. It is an error message carrying the
     * throwable when error is set, and a normal message otherwise. The text is empty when
     * productId is null.
     */
    fun reportLoadError(productId: String?, error: Exception?) {
        val text = productId?.let { "productId: $it" }.orEmpty()
        val logMessage = if (error != null) {
            LogMessage.ErrorMessage(LOAD_REVIEWS_ERROR, text, LogMessage.MessageImportance.CRITICAL, throwable = error)
        } else {
            LogMessage.NormalMessage(LOAD_REVIEWS_ERROR, text, LogMessage.MessageImportance.CRITICAL)
        }
        apm.sendMessage(logMessage)
    }

    fun applyReviews(reviews: Reviews?, page: Int) {
        lastPage = reviews?.meta?.isLastPage ?: true
        // The check is by identity. For Reviews.EMPTY, lastPage is updated, but page and loadState
        // stay as the coroutine set them.
        if (reviews === Reviews.EMPTY) {
            return
        } else {
            this@ReviewMediaPresenter.page = page
            reviews?.let {
                with(mediaItems) {
                    // Page 0 starts over, so earlier items, earlier media and the old total are
                    // all discarded.
                    if (page == 0) {
                        clear()
                        mediaList = listOf()
                        mediaCount = it.meta?.totalImages.orZeroInt() + it.meta?.totalVideos.orZeroInt()
                    }
                    it.reviews.forEach { review ->
                        val items = reviewsMapper.buildReviewMediaItems(review).filterIsInstance<ReviewMedia>()
                        mediaList = mediaList + items
                        // Each new item's index is mediaItems.size before addAll plus its position
                        // in the batch. For example, with 3 items already shown, a review with 2
                        // media gets indices 3 and 4. Even indices tilt by -5 and odd ones by 5,
                        // so here index 3 gets 5F and index 4 gets -5F.
                        addAll(items.mapIndexed { index, reviewMedia ->
                            ReviewMediaItems.State(
                                index = this.size + index,
                                imageUrl = reviewMedia.imageUrl.plus(
                                    "?preset=${ReviewImageSize.CAROUSEL.value}"
                                ),
                                rotation = if ((this.size + index) % 2 == 0) -5F else 5F,
                                onClick = {
                                    view?.let { currentView ->
                                        currentView.renderMediaItems(it)
                                        // The click handler reads page, mediaList and mediaCount
                                        // when it is clicked, so the viewer gets the media loaded
                                        // by that time. The page offset passed is page times
                                        // pageSize.
                                        currentView.sourceTag?.let {
                                                productId ->
                                            navReview.openReviewMediaViewer(
                                                productId = productId,
                                                media = mediaList,
                                                position = it.index,
                                                count = mediaCount,
                                                pageNumber = this@ReviewMediaPresenter.page * pageSize,
                                                isUseInHeader = true
                                            )
                                        }
                                    }
                                },
                                isVideo = reviewMedia is ReviewVideo
                            )
                        })
                    }
                }
            }
            // A null response, from a failed or skipped load, becomes ERROR.
            loadState = if (reviews != null) InfinityState.Status.IDLE else InfinityState.Status.ERROR
        }
    }

    companion object {
        private const val LOAD_REVIEWS_ERROR = "reviews_media_list"
    }
}
