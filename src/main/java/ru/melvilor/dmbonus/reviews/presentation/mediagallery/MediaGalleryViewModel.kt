/*
 * Backs a paged gallery of a product's review photos and videos. start seeds mediaList, the
 * position and the total from the arguments and the exchanger, then calls loadData. loadData
 * fetches reviews that have media page by page, flattens their media into mediaList and calls
 * updateState. updateState rebuilds the pager items and the counter from mediaList and adds a
 * trailing progress or error item; when onPageSelected reaches that progress item, it asks for the
 * next page. A coroutine started in init collects review updates for the lifetime of
 * viewModelScope, and onReviewUpdated patches the like and dislike counts of matching media.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.reviews.model.ReviewPhoto
import ru.melvilor.dmbonus.reviews.model.ReviewVideo
import ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.media.ReviewMediaItem2
import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor
import ru.melvilor.dmbonus.reviews_api.model.ReviewMedia
import ru.melvilor.dmbonus.reviews_api.model.ReviewSortSelections
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class MediaGalleryViewModel(
    private val navigation: AppNavigator,
    private val navReview: ReviewsNavigator,
    private val exchanger: DataMediator,
    private val reviewsInteractor: ReviewsInteractor,
    private val reviewsMapper: ReviewsItemMapper,
    @JvmField val navigator: AppNavigator,
    internal val reviewUpdatedInteractor: ReviewUpdatedInteractor,
    feature: FeatureFlagManager,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    companion object {
        /**
         * Serves both as the first pager index and as the zero total that loadData treats as an
         * unknown media count.
         */
        const val DEFAULT_INDEX = 0
    }

    private val withoutDislikesFlag by feature.lazyBooleanFlag(FeatureFlag.ReviewsWithoutDislikes)

    /**
     * Guards start so that a repeated call keeps the loaded list and position instead of reading
     * the arguments again.
     */
    private var started = false

    /**
     * With dislikes switched off the review card takes the base design, which has no dislike
     * button.
     */
    val designVersion: ReviewMediaItem2.DesignVersion
        get() = if (withoutDislikesFlag) ReviewMediaItem2.DesignVersion.BaseDesign else ReviewMediaItem2.DesignVersion.PrimaryDesign

    var showReview = true
        private set

    var currentPosition = DEFAULT_INDEX
        private set
    /**
     * Total media across all pages, taken from the arguments or from the first fetched page; while
     * it is zero, loadData never stops early.
     */
    private var totalMedia = DEFAULT_INDEX
    /**
     * Counts reviews, not media: each request skips offset reviews and asks for pageSize more, and
     * one review can yield several media items.
     */
    private var offset = 0
    private var allLoaded = false
    /**
     * Kept so that loadData can drop a call while a fetch is still running.
     */
    private var loadJob: Job? = null
    private var productId = ""

    private var mediaList: List<ReviewMedia> = listOf()

    private val pageSize = 10

    data class CounterUIState(
        val position: Int,
        val total: Int
    )

    private val mediaItemsState = MutableStateFlow<List<MediaPagerAdapter.MediaItemState>>(listOf())
    val mediaItems = mediaItemsState.asStateFlow()

    private val counterState = MutableStateFlow<CounterUIState?>(null)
    val counter = counterState.asStateFlow()

    init {
        viewModelScope.launch {
            ReviewUpdatesLauncher(this@MediaGalleryViewModel).collectUpdates()
        }
    }

    fun loadData() {
        // Once every known media item is held, emits Idle without fetching; the trailing progress
        // item still appears if allLoaded is false.
        if (totalMedia != DEFAULT_INDEX && mediaList.size >= totalMedia) {
            updateState(RequestState.Idle)
            return
        }
        // Page flips that hit the progress item again during a fetch would otherwise start
        // duplicate requests for the same offset, since offset only moves after success.
        if (loadJob?.isActive == true) return
        updateState(RequestState.Progress())
        loadJob = viewModelScope.launch {
            val loadPhotos = offset == 0
            val data = try {
                reviewsInteractor.getReviews(
                    productId = productId,
                    sortSelections = ReviewSortSelections.CREATED_DESC,
                    limit = pageSize,
                    offset = offset,
                    filters = mutableListOf("media.has:true"),
                    isFirstPage = loadPhotos
                )
            } catch (e: Exception) {
                // Any failure becomes null so that it is shown as the error item below.
                e.printStackTrace()
                null
            }
            if (data == null) {
                // The error item's retry calls loadData again with offset unchanged, so the same
                // page is requested.
                updateState(state = RequestState.Error(reloadClicked = ::loadData))
            } else {
                if (offset == 0) {
                    // Only the first page sets the total; a missing meta gives 0.
                    totalMedia = data.meta?.totalMedia.orZeroInt()
                }

                // Without page info, loading counts as finished, so no progress item keeps asking
                // for more.
                allLoaded = data.meta?.isLastPage ?: true
                // On the first page, a non-empty list handed over in start is kept as is, and the
                // fetched media is added only when the list is empty.
                if (offset > 0 || mediaList.isEmpty()) {
                    mediaList = mediaList.toMutableList().apply {
                        val newMedia = mutableListOf<ReviewMedia>()
                        data.reviews.forEach { review ->
                            newMedia.addAll(reviewsMapper.buildReviewMediaItems(review).filterIsInstance<ReviewMedia>())
                        }
                        addAll(newMedia)
                    }
                }
                updateState(RequestState.Idle)

                // Advanced only after success, so pages start at 0, 10 and 20 reviews.
                offset += pageSize
            }
        }
    }

    private fun onReviewClick(id: Long) {
        navReview.openQuestionAnswers(Analytics.AnalyticsSection.GALLERY.value, id, productId)
    }

    /**
     * The like and dislike counts of the updated review's media take the review's new counts.
     */
    internal fun onReviewUpdated(update: ReviewUpdatedInteractor.ReviewUpdate) {
        // A null estimated review changes no media but still rebuilds the items.
        val review = update.estimatedReview
        if (review != null) {
            mediaList = mediaList.map { media ->
                when {
                    // Media of other reviews are kept as they are; null counts become 0.
                    media.reviewId != review.id -> media
                    media is ReviewPhoto -> ReviewPhoto.copy(media, review.data.likes.orZeroInt(), review.data.dislikes.orZeroInt())
                    media is ReviewVideo -> ReviewVideo.copy(media, review.data.likes.orZeroInt(), review.data.dislikes.orZeroInt())
                    else -> media
                }
            }
        }
        updateState(RequestState.Idle)
    }

    /**
     * The counter follows the shown page; reaching the trailing progress item loads the next page.
     */
    fun onPageSelected(position: Int) {
        currentPosition = position
        // The counter is one-based: position 0 shows 1 of totalMedia.
        counterState.value = CounterUIState(currentPosition + 1, totalMedia)
        // getOrNull turns positions past the end of the list into a no-op.
        if (mediaItems.value.getOrNull(position)?.requestState is RequestState.Progress) {
            loadData()
        }
    }

    private fun updateState(state: RequestState) {
        // Set before mapping, so an unsupported media type still updates the counter while the
        // items stay as they were.
        counterState.value = CounterUIState(currentPosition + 1, totalMedia)
        var list = mediaList.map { media ->
            when (media) {
                is ReviewPhoto -> {
                    MediaPagerAdapter.MediaItemState.PhotoState(
                        item = media,
                        onReviewClick = ::onReviewClick
                    )
                }
                is ReviewVideo -> {
                    MediaPagerAdapter.MediaItemState.VideoState(
                        item = media,
                        onReviewClick = ::onReviewClick
                    )
                }
                else -> {
                    // an unsupported media type leaves the displayed items unchanged
                    return
                }
            }
        }
        // Idle adds a progress item only while pages remain, and Progress or Error become the
        // trailing item themselves. For example, 12 media with allLoaded false give 13 items, the
        // last one a progress item.
        if (state == RequestState.Idle) {
            if (!allLoaded) {
                list = list + MediaPagerAdapter.MediaItemState.PhotoState(RequestState.Progress())
            }
        } else {
            list = list + MediaPagerAdapter.MediaItemState.PhotoState(state)
        }
        mediaItemsState.value = list
    }

    override fun start(arguments: Bundle, savedState: Bundle?) {
        super.start(arguments, savedState)
        if (!started) {
            (exchanger.consumeValue("ARG_MEDIA_LIST") as List<ReviewMedia>?)?.let {
                mediaList = it
            }
            productId = arguments.getString("ARG_PRODUCT_ID", "")
            arguments.getInt("ARG_MEDIA_POSITION", DEFAULT_INDEX).let {
                // A position outside the handed-over list, such as 7 with 5 items, is ignored and
                // the pager starts at 0.
                if (it in DEFAULT_INDEX until mediaList.size) {
                    currentPosition = it
                }
            }
            totalMedia = arguments.getInt("ARG_MEDIA_TOTAL", DEFAULT_INDEX)
            showReview = arguments.getBoolean("ARG_IS_SHOW_REVIEW", false)
            // For example, 4 media handed over with a total of 4 give allLoaded true, and loadData
            // then emits Idle without fetching.
            allLoaded = mediaList.size == totalMedia
            loadData()
            started = true
        }
    }
}
