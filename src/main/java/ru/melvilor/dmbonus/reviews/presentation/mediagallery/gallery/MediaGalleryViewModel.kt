/*
 * Loads reviews that have media one page at a time and turns each review's media into three-column
 * gallery cells for an infinite-scroll adapter, exposing them through a list state plus a
 * full-screen progress or error state. Control runs start → refresh → loadRange → loadMedia, and
 * the adapter calls loadRange again for each later page. `offset` holds the current page number
 * and is shared by the request, the list state and the click handler. `reviewMedia` and
 * `galleryItems` grow in step, so a cell's `index` is the position of its media in `reviewMedia`.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery.gallery

import android.os.Bundle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.reviews.model.ReviewVideo
import ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor
import ru.melvilor.dmbonus.reviews_api.model.ReviewMedia
import ru.melvilor.dmbonus.reviews_api.model.ReviewSortSelections
import ru.melvilor.dmbonus.reviews_api.model.Reviews
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.reviews_api.presentation.ReviewImageSize
import ru.melvilor.dmbonus.reviews_api.ui.mediagallery.ReviewsMediaGalleryItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.DimensionUtils

class MediaGalleryViewModel(
    private val navigation: AppNavigator,
    private val navReview: ReviewsNavigator,
    private val reviewsInteractor: ReviewsInteractor,
    private val reviewsMapper: ReviewsItemMapper,
    private val apm: MonitoringApi,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle = savedStateHandle), RecyclerAdapter.OperationsCallBack {

    companion object {
        /**
         * Page 0 marks a reload: loadMedia clears both accumulated lists and re-reads the media
         * totals only when `offset` equals this value.
         */
        const val INITIAL_OFFSET = 0
    }

    /**
     * Makes start load data only on its first call.
     */
    private var started = false
    /**
     * This is a page number, not an item count: the request skips `offset * pageSize` reviews, so
     * page 2 skips 40.
     */
    private var offset = INITIAL_OFFSET
    private val pageSize = 20

    private val galleryItems: ArrayList<ReviewsMediaGalleryItem.State> = arrayListOf()
    private val reviewMedia: ArrayList<ReviewMedia> = arrayListOf()

    private var totalImages = 0
    private var totalVideos = 0
    /**
     * Set only from the first page's meta, as images plus videos, and passed to the media viewer.
     */
    private var totalMedia = 0
    private var productId: String = "0"

    /**
     * Screen width minus 4dp, split over three columns. At 1080px width and 3x density: (1080 -
     * 12) / 3 = 356px.
     */
    private val photoHeightPx: Int by lazy {
        ((ScreenMetrics.screenWidth() - DimensionUtils.dpToPx(4.dp)) / 3f * 1f).toInt()
    }

    private val progressState = MutableStateFlow<RequestState>(RequestState.Progress())
    val progress = progressState.asStateFlow()

    val toolbarState = MutableStateFlow(
        DmToolbar.asJustBack { navigation.pop() }
    ).asStateFlow()

    private val itemsState = MutableStateFlow<InfinityState?>(null)
    val itemsFlow = itemsState.asStateFlow()

    fun loadMedia() {
        // Only an error state is switched back to progress, so a retry shows the spinner again.
        if (progressState.value.isError()) {
            progressState.value = RequestState.Progress()
        }

        viewModelScope.launch {
            val reviews: Reviews? = try {
                val isInit = offset == INITIAL_OFFSET
                val sort = ReviewSortSelections.CREATED_DESC
                val filters = mutableListOf("media.has:true")

                val result = reviewsInteractor.getReviews(productId, pageSize, offset * pageSize, filters, sortSelections = sort, isFirstPage = isInit)
                // On success a normal message is still sent, carrying the product id.
                reportLoadError(productId, null)
                result
            } catch (e: Exception) {
                reportLoadError(productId, e)
                e.printStackTrace()
                null
            }

            if (reviews != null) {
                if (offset == INITIAL_OFFSET) { // reset for reload
                    reviewMedia.clear()
                    galleryItems.clear()
                    val responseTotalMedia: Int = reviews.meta?.totalMedia.orZeroInt()
                    totalImages = reviews.meta?.totalImages.orZeroInt()
                    totalVideos = reviews.meta?.totalVideos.orZeroInt()
                    totalMedia = totalImages + totalVideos
                }

                // A response without meta is treated as the last page, so no further pages are
                // requested.
                val isLastPage: Boolean = reviews.meta?.isLastPage ?: true

                for (review in reviews.reviews) {
                    // Starts at the current media count, so indices continue across reviews and
                    // pages. For example, with 40 media already loaded, the next cell gets index
                    // 40.
                    var mediaIndex = reviewMedia.size
                    val mediaList: List<ReviewMedia> = reviewsMapper.buildReviewMediaItems(review).filterIsInstance<ReviewMedia>()
                    reviewMedia.addAll(mediaList)

                    val newGalleryItems: List<ReviewsMediaGalleryItem.State> = mediaList.map {
                        ReviewsMediaGalleryItem.State(
                            index = mediaIndex++,
                            imageUrl = it.imageUrl + "?preset=" + ReviewImageSize.GALLERY.value,
                            heightPx = photoHeightPx,
                            onClick = ::onMediaClick,
                            isVideo = it is ReviewVideo
                        )
                    }
                    galleryItems.addAll(newGalleryItems)
                }
                val state = InfinityState(
                    items = galleryItems,
                    page = offset,
                    isLastPage = isLastPage,
                    status = InfinityState.Status.IDLE
                )
                itemsState.value = state
                progressState.value = RequestState.Idle
            } else {
                // Keeps the items already loaded but marks the list as last page with ERROR, so
                // scrolling does not trigger more loads. The retry callback repeats the same page.
                val state = InfinityState(
                    items = galleryItems,
                    page = offset,
                    isLastPage = true,
                    status = InfinityState.Status.ERROR
                )
                itemsState.value = state
                progressState.value = RequestState.Error(reloadClicked = { loadMedia() })
            }
        }
    }

    private fun onMediaClick(state: ReviewsMediaGalleryItem.State) {
        // Opens the viewer with the full media list, the tapped position, the total count and the
        // number of reviews skipped for the current page.
        navReview.openReviewMediaViewer(productId, reviewMedia, state.index, totalMedia, offset * pageSize, true)
    }

    private fun reportLoadError(productId: String, exception: Exception?) {
        val msg = "productId: $productId"
        val message = if (exception != null) {
            LogMessage.ErrorMessage(
                name = "reviews_media_list",
                text = msg,
                importance = LogMessage.MessageImportance.CRITICAL,
                error = exception,
            )
        } else {
            LogMessage.NormalMessage(
                tag = "reviews_media_list",
                message = msg,
                importance = LogMessage.MessageImportance.CRITICAL,
            )
        }
        apm.sendMessage(message)
    }

    /**
     * The adapter's index is used directly as the page number. LOADING is published before the
     * request starts.
     */
    override fun loadRange(fromIndex: Int) {
        offset = fromIndex
        itemsState.value = InfinityState(
            items = galleryItems,
            page = fromIndex,
            isLastPage = false,
            status = InfinityState.Status.LOADING
        )
        loadMedia()
    }

    override fun refresh() {
        // Shows full-screen progress, then reloads from page 0, which discards the accumulated
        // items.
        progressState.value = RequestState.Progress()
        loadRange(INITIAL_OFFSET)
    }

    override fun start(arguments: Bundle, restoredState: Bundle?) {
        super.start(arguments, restoredState)
        if (!started) {
            // An empty string is used when the argument is missing.
            productId = arguments.getString("ARG_PRODUCT_ID", "")
            refresh()
            started = true
        }
    }
}
