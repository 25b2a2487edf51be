/*
 * Loads one product's reviews in pages of 20 and flattens their photos and videos into a gallery
 * list, which it publishes as StateFlows. start reads the product id once and calls refresh, which
 * goes through loadRange to loadData. The coroutine's response reaches updateState, which appends
 * the items and publishes recyclerState and requestState. The page index, the flattened mediaList
 * and the page-0 totals are shared state that onMediaClick hands to the media viewer, so the lists
 * stay consistent only when pages load in order.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery.gallery

import android.os.Bundle

import androidx.lifecycle.viewModelScope

import com.bumptech.glide.load.engine.cache.b_2
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DimensionUtils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor as ReviewInteractor
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.newreviews.model.NewReviewSortSelections
import ru.melvilor.dmbonus.model.newreviews.model.NewReviews
import ru.melvilor.dmbonus.model.newreviews.model.ReviewMedia
import ru.melvilor.dmbonus.model.newreviews.model.ReviewVideo
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.newreviews.presentation.mapper.NewReviewsMapper
import ru.melvilor.dmbonus.newreviews.ui.mediagallery.ReviewsMediaGalleryItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.delegate.lazyDelegate

class ReviewsMediaGalleryViewModel(
    private val navigation: Navigator,
    private val reviewsInteractor: ReviewInteractor,
    private val reviewsMapper: NewReviewsMapper,
    private val feature: FeatureFlags,
) : BaseViewModel(), RecyclerAdapter.c_2 {

    /**
     * Read on first use and then cached. The flag chooses both the core tag sent to the server and
     * which totals make up mediaTotal.
     */
    private val isReview3VideosEnabledDelegate = lazyDelegate { feature.isEnabled(FeatureFlag.Reviews3Videos) }
    fun isReview3VideosEnabled(): Boolean = isReview3VideosEnabledDelegate.value

    private var productId = "0"
    private var reviewsDataPage = 0
    /**
     * Twenty reviews per request. Each review may add several media items or none, so a page can
     * yield more or fewer than 20 cells.
     */
    private val reviewsDataPageLimit = 10 * 2

    private val mediaStateList = mutableListOf<RecyclerItem>()
    private var mediaList = mutableListOf<ReviewMedia>()
    var isInited = false
        private set
    private var mediaTotal = 0
    private var photoTotal = 0
    private var oldPhotoTotal = 0
    fun getPhotoTotal(): Int = photoTotal
    fun getOldPhotoTotal(): Int = oldPhotoTotal
    private var videoTotal = 0
    fun getVideoTotal(): Int = videoTotal

    // Three items per row
    private fun calculatePhotoItemHeightPx(): Int {
        // One third of the value from b_2.d() after 4 dp is taken off, truncated. For example,
        // 1084 px where 4 dp is 12 px gives 357. The lazy below computes it once per view model.
        val screenWidth = b_2.d()
        val gridWidth = screenWidth - DimensionUtils.dpToPx(4)
        val itemWidth = gridWidth.toFloat() / 3 * 1f
        return itemWidth.toInt()
    }
    private val mediaItemHeightPxDelegate = lazy { calculatePhotoItemHeightPx()  }
    private fun getMediaItemHeightPx() = mediaItemHeightPxDelegate.value

    private val _requestState = MutableStateFlow<RequestState>(RequestState.Progress())
    val requestState = _requestState.asStateFlow()
    private val _toolbarState = MutableStateFlow(DmToolbar.asJustBack { onBackClick() })
    val toolbarState = _toolbarState.asStateFlow()
    private val _recyclerState = MutableStateFlow<InfinityState?>(null)
    val recyclerState = _recyclerState.asStateFlow()

    fun refresh() {
        _requestState.value = RequestState.Progress()
        loadRange(0)
    }

    private fun loadData() {
        // Clears an earlier error so that a retry shows progress; refresh sets Progress itself.
        if (_requestState.value.isError()) {
            _requestState.value = RequestState.Progress()
        }
        viewModelScope.launch {
            val response = try {
                reviewsInteractor.getReviews(
                    productId = productId,
                    limit = reviewsDataPageLimit,
                    offset = reviewsDataPageLimit * reviewsDataPage,
                    includeMeta = (reviewsDataPage == 0),
                    withRating = false,
                    sort = NewReviewSortSelections.CREATED_DESC,
                    coreTags = mutableListOf<String>().apply {
                        // The flag decides whether reviews with any media or only reviews with
                        // images are requested.
                        add(
                            if (isReview3VideosEnabled()) "media.has:true" else "images.has:true"
                        )
                    }
                )
            } catch (e: Exception) {
                // Any failure becomes a null response, which updateState turns into the error
                // state.
                e.printStackTrace()
                null
            }
            updateState(response)
        }
    }

    private fun updateState(response: NewReviews?) {
        if (response != null) {
            // Only page 0 asks for meta, so only page 0 resets the lists and totals. A failed page
            // 0 leaves the old items in place.
            if (reviewsDataPage == 0) {
                mediaList.clear()
                mediaStateList.clear()
                oldPhotoTotal = response.meta?.totalMedia ?: 0
                photoTotal = response.meta?.totalImages ?: 0
                videoTotal = response.meta?.totalVideos ?: 0
                // With the flag on, 30 photos and 5 videos give 35; with it off, the older
                // totalMedia count is used.
                mediaTotal = if (isReview3VideosEnabled()) {
                    getPhotoTotal() + getVideoTotal()
                } else {
                    getOldPhotoTotal()
                }
            }
            // A response without meta is treated as the last page.
            val isLastPage = response.meta?.isLastPage ?: true
            response.reviews.forEach { review ->
                var mediaIndex = mediaList.size
                val medias = reviewsMapper.reviewDataToReviewMediaList(review)
                mediaList.addAll(medias)
                medias.forEach { image ->
                    mediaStateList.add(
                        reviewsMapper.reviewMediaToGalleryPresentation(
                            mediaIndex,
                            image.imageUrl,
                            getMediaItemHeightPx(),
                            onMediaClickAction = { onMediaClick(it) },
                            isVideo = (image is ReviewVideo)
                        )
                    )
                    // The index carries on across reviews and pages, so each item's index equals
                    // its position in mediaList, which onMediaClick passes as currentIndex.
                    mediaIndex++
                }
            }
            // The whole accumulated list is published each time, not just the new page.
            _recyclerState.value = InfinityState(mediaStateList, reviewsDataPage, isLastPage, InfinityState.a_2.IDLE)
            _requestState.value = RequestState.Idle
        } else {
            // Items already loaded stay, and the page is marked last with ERROR. The retry action
            // reloads the same page.
            _recyclerState.value = InfinityState(mediaStateList, reviewsDataPage, true, InfinityState.a_2.ERROR)
            _requestState.value = RequestState.Error {
                loadData()
            }
        }
    }

    private fun onBackClick() {
        navigation.pop()
    }

    private fun onMediaClick(state: ReviewsMediaGalleryItem.State) {
        // The offset passed is that of the page loaded last (page 2 gives 40), not of the first
        // item.
        navigation.openMediaViewer(
            tag = productId,
            images = mediaList,
            currentIndex = state.index,
            imagesCount = mediaTotal,
            offset = reviewsDataPageLimit * reviewsDataPage,
            useGrid = true,
        )
    }

    override fun loadRange(curPage: Int) {
        // Must be set before loadData, which builds its offset from it, and before updateState,
        // which resets the lists only on page 0.
        reviewsDataPage = curPage
        _recyclerState.value = InfinityState(mediaStateList, curPage, false, InfinityState.a_2.LOADING)
        loadData()
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // A repeated start on the same view model neither rereads the id nor reloads.
        if (!isInited) {
            productId = arguments.getString("ARG_PRODUCT_ID", "")
            refresh()
            isInited = true
        }
    }
}
