/*
 * Runs a paged gallery of review photos and videos for one product. start takes the initial list
 * from the exchanger and the launch arguments, then loadData either publishes the gallery as
 * complete or requests a page through the reviews interactor. Each response adds mapped media to
 * mediaList, and updateState rebuilds the pager items and the position counter from that shared
 * list. A trailing placeholder item carries the progress or error state; scrolling onto a progress
 * placeholder makes onPageSelected fetch the next page. Review updates collected from init patch
 * like and dislike counts in place.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor as NewReviewInteractor
import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.newreviews.model.NewReviewSortSelections
import ru.melvilor.dmbonus.model.newreviews.model.ReviewMedia
import ru.melvilor.dmbonus.model.newreviews.model.ReviewPhoto
import ru.melvilor.dmbonus.model.newreviews.model.ReviewVideo
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.newreviews.presentation.mapper.NewReviewsMapper
import ru.melvilor.dmbonus.newreviews.presentation.mediagallery.ReviewsMediaPagerAdapter.MediaState
import ru.melvilor.dmbonus.newreviews.presentation.mediagallery.media.MediaViewHolder
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ReviewsMediaViewModel(
    private val navigation: Navigator,
    private val exchanger: Exchanger,
    private val reviewsInteractor: NewReviewInteractor,
    private val reviewsMapper: NewReviewsMapper,
    private val nav: Navigator,
    private val reviewUpdatedInteractor: ReviewUpdatedInteractor,
    feature: FeatureFlags,
) : BaseViewModel() {

    /**
     * Starts as true, but start replaces it with the argument, which defaults to false.
     */
    var isShowReview = true
        private set

    var isInited = false
        private set
    /**
     * When false, an idle state still adds a trailing progress item so the pager can scroll to the
     * next page.
     */
    private var isReviewsLastPage = false
    private var productId = ""
    private var mediaList = listOf<ReviewMedia>()
    private var mediaTotal = 0
    var mediaPosition = 0
        private set
    private val reviewsPageLimit = 10
    /**
     * Grows by the page limit only after a successful response, so a failed page is retried with
     * the same offset.
     */
    private var reviewsPageOffset = 0
    /**
     * Kept so launchLoading can skip a new request while one is still running.
     */
    private var loadingJob: Job? = null

    private var _itemsState = MutableStateFlow<List<MediaState>>(listOf())
    val itemsState = _itemsState.asStateFlow()

    private var _counterState = MutableStateFlow<CounterUIState?>(null)
    val counterState = _counterState.asStateFlow()

    private val isReviews3VideosEnabled = feature.isEnabled(FeatureFlag.Reviews3Videos)

    init {
        // The collection runs in viewModelScope, so it lasts as long as the view model.
        viewModelScope.launch {
            reviewUpdatedInteractor.updates.collect(::onReviewUpdated)
        }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // The guard keeps a repeated start call, such as after the view is recreated, from
        // resetting the position or reloading.
        if (!isInited) {
            (exchanger["ARG_MEDIA_LIST"] as List<ReviewMedia>?)?.let { list ->
                mediaList = list
            }
            productId = arguments.getString("ARG_PRODUCT_ID", "")
            arguments.getInt("ARG_MEDIA_POSITION", 0).let { position ->
                if (position in mediaList.indices) {
                    mediaPosition = position
                }
            }
            mediaTotal = arguments.getInt("ARG_MEDIA_TOTAL", 0)
            isShowReview = arguments.getBoolean("ARG_IS_SHOW_REVIEW", false)
            // For example, 10 passed items with a total of 10 mark the last page, so no trailing
            // progress item is added.
            isReviewsLastPage = mediaList.size == mediaTotal
            loadData()
            isInited = true
        }
    }

    private fun launchLoading() {
        if (loadingJob?.isActive == true) return
        loadingJob = viewModelScope.launch {
            val res = try {
                reviewsInteractor.loadReviews(
                    productId,
                    reviewsPageLimit,
                    reviewsPageOffset,
                    mutableListOf(if (isReviews3VideosEnabled) "media.has:true" else "images.has:true"),
                    sort = NewReviewSortSelections.CREATED_DESC,
                    allowCashback = reviewsPageOffset == 0
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // A thrown exception becomes null here and shows an error item whose retry goes back
            // through loadData.
            if (res == null) {
                updateState(
                    RequestState.Error(
                        onTryAgain = ::loadData,
                    )
                )
            } else {
                // The total is read from the first page only; later pages keep it.
                if (reviewsPageOffset == 0) {
                    mediaTotal = res.meta?.totalMedia ?: 0
                }
                // A response without meta counts as the last page.
                isReviewsLastPage = res.meta?.isLastPage ?: true
                // On the first page, the response media are added only when no list was passed in.
                // Otherwise that response just sets the total and the last-page flag, and the
                // offset still moves on.
                if (reviewsPageOffset > 0 || mediaList.isEmpty()) {
                    mediaList += res.reviews.fold(mutableListOf<ReviewMedia>()) { acc, i ->
                        acc += reviewsMapper.reviewDataToReviewMediaList(i)
                        acc
                    }
                }

                updateState(RequestState.Idle)
                reviewsPageOffset += reviewsPageLimit
            }
        }
    }

    private fun loadData() {
        // With a total of 25 and 25 loaded items, no request is made. A total of 0 always leads to
        // a request.
        if (mediaTotal != 0 && mediaList.size >= mediaTotal) {
            updateState(RequestState.Idle)
        } else {
            updateState(RequestState.Progress())
            launchLoading()
        }
    }

    private fun mapDesignVersion(): MediaViewHolder.Design {
        return MediaViewHolder.Design.Version2
    }

    private fun onReviewClick(id: Long) {
        navigation.openReview(reviewId = id, Analytics.ReviewSource.GALLERY.value)
    }

    private fun onReviewUpdated(update: ReviewUpdatedInteractor.Update) {
        // Updates that carry no review are ignored.
        val nr = update.review ?: return
        mediaList = mediaList.map {
            // Items from other reviews are kept. Missing counts become 0, and a matching item that
            // is neither photo nor video leaves the whole list unchanged.
            if (it.reviewId != nr.id) it else when (it) {
                is ReviewPhoto -> it.copy(likes = nr.data.likes ?: 0, dislikes = nr.data.dislikes ?: 0)
                is ReviewVideo -> it.copy(likes = nr.data.likes ?: 0, dislikes = nr.data.dislikes ?: 0)
                else -> return
            }
        }
        updateState(RequestState.Idle)
    }

    private fun updateCounterState() {
        // The position shown is one-based, so index 0 reads as 1 of the total.
        _counterState.value = CounterUIState(
            position = mediaPosition + 1,
            total = mediaTotal,
        )
    }

    private fun updateState(state: RequestState) {
        updateCounterState()
        // An item that is neither photo nor video ends the update before the items are published,
        // although the counter above has already changed.
        _itemsState.value = mediaList.map {
            when (it) {
                is ReviewPhoto -> {
                    MediaState.PhotoState(
                        onReviewClick = { id -> onReviewClick(id) },
                        data = it,
                    )
                }

                is ReviewVideo -> {
                    MediaState.VideoState(
                        onReviewClick = { id -> onReviewClick(id) },
                        data = it,
                    )
                }

                else -> {
                    return
                }
            }
        }.let { media ->
            // A trailing item carries the loading or error state of the next page
            if (state == RequestState.Idle) {
                if (!isReviewsLastPage) {
                    media + MediaState.PhotoState(
                        requestState = RequestState.Progress(),
                    )
                } else {
                    media
                }
            } else {
                // A progress or error state appears as a trailing placeholder that holds this
                // state.
                media + MediaState.PhotoState(
                    requestState = state,
                )
            }
        }
    }

    fun backFromViewingMedia() {
        nav.pop()
    }

    fun getDesignVersion(): MediaViewHolder.Design = mapDesignVersion()

    fun onCloseClick() {
        navigation.pop()
    }

    fun onPageSelected(position: Int) {
        mediaPosition = position
        updateCounterState()
        // Only a placeholder in progress starts a load; an error placeholder waits for its retry
        // action.
        _itemsState.value.getOrNull(position)?.let {
            if (it.requestState is RequestState.Progress) {
                launchLoading()
            }
        }
    }

    data class CounterUIState(
        val position: Int,
        val total: Int,
    )

}
