/*
 * Drives a paged gallery of review photos and videos for one product. start runs only once: it
 * takes the already loaded media from the exchanger, and the product id, start position and total
 * count from the arguments. It then calls loadMore to fetch the next page. Each page result, error
 * or review-updated event goes through updateState, which rebuilds the counter and the adapter
 * item list from mediaList and appends a trailing status item. Videos are dropped from fetched
 * pages when the Reviews3Videos flag is off.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.reviews.model.ReviewPhoto
import ru.melvilor.dmbonus.reviews.model.ReviewVideo
import ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsMapper
import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor2
import ru.melvilor.dmbonus.reviews_api.model.ReviewMedia
import ru.melvilor.dmbonus.reviews_api.presentation.ReviewItemFactory
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ReviewsMediaViewModel(
    private val navigation: Navigator,
    private val exchanger: Exchanger,
    private val reviewsInteractor: ReviewsInteractor2,
    reviewsMapper: ReviewsMapper,
    private val nav: Navigator,
    private val reviewUpdatedInteractor: ReviewUpdatedInteractor,
    feature: FeatureFlags
) : BaseViewModel() {

    private companion object {
        private const val DEFAULT_VALUE = 0
    }

    private val reviewsMapper: ReviewItemFactory = reviewsMapper

    /**
     * Keeps start from resetting the loaded media and position when it is called again on the same
     * instance.
     */
    private var started = false

    private var position: Int = 0
    private var total: Int = 0
    private var allLoaded = false

    private var showReview = true
    private var productId = ""

    private var mediaList = listOf<ReviewMedia>()
    private val pageSize = 10

    private val mutableMedia = MutableStateFlow<List<Any>>(emptyList())
    val media = mutableMedia.asStateFlow()

    private val mutableCounter = MutableStateFlow<CounterUIState?>(null)
    val counter = mutableCounter.asStateFlow()

    val videosEnabled = feature.isEnabled(FeatureFlag.Reviews3Videos)

    /**
     * Each emission of the review-updated stream rebuilds the items from the current mediaList
     * without fetching anything.
     */
    init {
        viewModelScope.launch {
            reviewUpdatedInteractor.observeState().collect {
                updateState(RequestState.Idle)
            }
        }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        if (!started) {
            (exchanger.get(key = "ARG_MEDIA_LIST") as List<ReviewMedia>?)?.let { reviews ->
                mediaList = reviews
            }
            productId = arguments.getString("ARG_PRODUCT_ID", "")
            // The start position is kept only if it indexes the handed-over list. With three
            // items, a position of 5 leaves position at 0.
            arguments.getInt("ARG_MEDIA_POSITION", DEFAULT_VALUE).takeIf { it in mediaList.indices }?.let {
                position = it
            }
            total = arguments.getInt("ARG_MEDIA_TOTAL", DEFAULT_VALUE)
            showReview = arguments.getBoolean("ARG_IS_SHOW_REVIEW", false)
            // allLoaded starts true when the handed-over list already matches total, for example
            // 12 items with a total of 12; loadMore then returns early without a request.
            allLoaded = mediaList.size == total
            loadMore()
            started = true
        }
    }

    private fun loadMore() {
        val loadedMediaCount = mediaList.size
        // A total of 0 never counts as complete, so a request is still made. Otherwise, with a
        // total of 25 and 20 items loaded, the next call asks for offset 20 and limit 10.
        if (total != 0 && loadedMediaCount >= total) {
            updateState(RequestState.Idle)
            return
        }
        updateState(RequestState.Progress())
        viewModelScope.launch {
            runCatching {
                reviewsInteractor.getMedia(
                    productId = productId,
                    mediaType = null,
                    offset = loadedMediaCount,
                    limit = pageSize,
                    isMobileRequest = true
                )
            }.onSuccess { mediaResponse ->
                var reviewMedia = mediaResponse.media
                if (!videosEnabled) {
                    reviewMedia = reviewMedia.filterIsInstance<ReviewPhoto>()
                }
                // An empty page leaves allLoaded as it was, so a trailing progress item can remain
                // when fewer than total items came back.
                if (reviewMedia.isEmpty()) {
                    updateState(RequestState.Idle)
                } else {
                    mediaList = mediaList + reviewMedia
                    if (mediaList.size >= total) {
                        allLoaded = true
                    }
                    updateState(RequestState.Idle)
                }
            }.onFailure {
                // The error item carries a retry callback that reruns loadMore with the same
                // offset, since mediaList was not changed.
                updateState(
                    state = RequestState.Error(
                        title = "",
                        description = "",
                        colorBlack = true
                    ) {
                        loadMore()
                    }
                )
            }
        }
    }

    private fun updateState(state: RequestState) {
        // The counter is one-based: position 0 with a total of 25 shows as 1 of 25.
        mutableCounter.value = CounterUIState(position + 1, total)
        mutableMedia.value = mediaList.map { media ->
            when (media) {
                is ReviewPhoto -> {
                    ReviewsMediaAdapter.Item.Photo(
                        onClick = { position ->
                            reviewsMapper.handlePhotoClick(position)
                        },
                        photo = media
                    )
                }
                is ReviewVideo -> {
                    ReviewsMediaAdapter.Item.Video(
                        onClick = { video ->
                            reviewsMapper.handleVideoClick(video)
                        },
                        video = media
                    )
                }
                // An unsupported media type leaves the list as it was
                else -> return
            }
        }.let { blocks ->
            if (state == RequestState.Idle) {
                if (!allLoaded) {
                    blocks + ReviewsMediaAdapter.Item.Photo(RequestState.Progress())
                } else blocks
            } else {
                blocks + ReviewsMediaAdapter.Item.Photo(state)
            }
        }
    }

    /**
     * position here is already one-based, as built in updateState.
     */
    data class CounterUIState(val position: Int, val total: Int)
}
