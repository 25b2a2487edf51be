/*
 * Drives the cabinet's list of the user's published reviews. Pages of ten come from
 * ReviewsInteractor, are mapped to recycler item states and are exposed through two state flows:
 * requestState for the full-screen progress, empty and error views, and infinityState for the
 * paged list. The adapter asks for pages through loadRange, which calls loadReviews, and then
 * showReviews or showLoadError publishes the result. items holds the rows rendered so far and is
 * shared with ReviewUpdatedCollector, which rebuilds it when a review changes. start() registers
 * the sort, deletion and report observers with the exchanger, and onCleared removes their keys.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.reviews.delegates.ReviewActionsDelegate as ReviewsDelegate
import ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper as ReviewsMapper
import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor
import ru.melvilor.dmbonus.reviews_api.model.ReviewSortSelections
import ru.melvilor.dmbonus.reviews_api.model.Reviews
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsMediaRecyclerItem
import ru.melvilor.dmbonus.reviews_api.ui.publishedreviewsort.PublishedReviewSortItem
import ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class PublishedReviewsViewModel(
    val nav: AppNavigator,
    val navProduct: ProductNavigator,
    internal val navReview: ReviewsNavigator,
    internal val exchanger: DataMediator,
    internal val reviewsInteractor: ReviewsInteractor,
    private val reviewsMapper: ReviewsMapper,
    val reviewsDelegate: ReviewsDelegate,
    val resManager: ResourceProvider,
    internal val reviewUpdatedInteractor: ReviewUpdatedInteractor,
    internal val exceptionHandlerDelegate: ErrorReporter,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle), RecyclerAdapter.OperationsCallBack {

    /**
     * Page index, not item count, of the last page shown; set in showReviews only after a page has
     * arrived.
     */
    var offset: Int = 0
    /**
     * Total from the first page's meta, kept for the error state and published to the exchanger.
     */
    internal var totalCount = 0
    /**
     * Taken from the latest page's meta; a missing meta counts as not last, so the list keeps
     * asking for more.
     */
    internal var lastPage = false
    /**
     * Set once the first page has been rendered, so that a later start() keeps the loaded pages
     * instead of reloading from page 0.
     */
    private var sortItemAdded = false

    /**
     * Full-screen state: Progress on a first load, Empty or Error, and Idle once a page arrives.
     */
    private val _requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestState = _requestState.asStateFlow()

    /**
     * Paged list state for the adapter; public and mutable because ReviewUpdatedCollector writes
     * to it as well.
     */
    val _infinityState = MutableStateFlow<InfinityState?>(null)
    val infinityState = _infinityState.asStateFlow()

    /**
     * Rows shown so far, with the sort row first; replaced as a whole rather than edited, both
     * here and in ReviewUpdatedCollector.
     */
    var items: List<RecyclerItem> = emptyList()

    /**
     * Current sort order, sent with every request and shown by the sort row.
     */
    internal var sortSelections: ReviewSortSelections = ReviewSortSelections.CREATED_DESC

    /**
     * sortListener, reviewDeletedListener and reviewReportListener are registered under their
     * exchanger keys in start().
     */
    private val sortListener = ReviewSortSelectionsObserver(viewModel = this)
    private val reviewDeletedListener = ReviewIdObserver(viewModel = this)
    internal val reviewUpdatedCollector = ReviewUpdatedCollector(viewModel = this)
    private val reviewReportListener = ReviewReportObserver(this)

    init {
        // Launched once at construction in viewModelScope, so ReviewsFlowCollectLoop is cancelled
        // together with that scope when the view model is cleared.
        viewModelScope.launch {
            ReviewsFlowCollectLoop(
                viewModel = this@PublishedReviewsViewModel
            )
        }
    }

    /**
     * Shown only for an empty first page; items stays empty and no sort row is added, so
     * sortItemAdded stays false and a later start() loads again.
     */
    internal fun showEmptyState() {
        _requestState.value = RequestState.Empty(
            emptyText = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.new_reviews_empty_published),
            image = ru.melvilor.dmbonus.uikit.R.drawable.ic_art_rating
        )
    }

    fun loadReviews(offset: Int) {
        viewModelScope.launch {
            runCatching {
                // Copy of the current rows for the LOADING state, so the adapter keeps showing
                // them while the page loads.
                val oldItems = items.toList()

                _infinityState.value = InfinityState(oldItems, offset, false, InfinityState.Status.LOADING)
                // Page size 10, with the item offset derived from the page index: page 2 asks for
                // 10 items from offset 20. Only a page-0 request passes true as the last argument.
                reviewsInteractor.getReviews(
                    "",
                    10,
                    offset * 10,
                    null,
                    "lk",
                    sortSelections,
                    false,
                    false,
                    offset == 0
                )
            }.onFailure { error ->
                exceptionHandlerDelegate.reportError(error, CallerFinder.findCaller(), isHandled = true, traceToFile = true)
            }.onSuccess {
                // A first page replaces the list instead of appending to it; the list is cleared
                // only after the request succeeds, so a failed reload keeps the old rows.
                if (offset == 0) items = emptyList()
                showReviews(it, offset)
            }.onFailure {
                // Runs after the error has been reported; on success neither failure block runs.
                showLoadError(offset)
            }
        }
    }

    /**
     * Publishes a fetched page: clears the full-screen state, updates the paging fields and
     * appends review rows to items, with the sort row first when offset is 0.
     */
    private fun showReviews(it: Reviews, offset: Int) {
        _requestState.value = RequestState.Idle
        lastPage = it.meta?.isLastPage ?: false
        if (offset == 0) {
            totalCount = it.meta?.total.orZeroInt()
            // Other screens read the total under this key; it is written only on the first page.
            exchanger.setValueForKey(totalCount, "PUBLISHED_REVIEWS_COUNT_KEY")
        }
        this.offset = offset

        val reviews = it.reviews
        // An empty later page is not an empty state: it falls to the else branch and republishes
        // the existing rows with the new lastPage.
        if (reviews.isEmpty() && this.offset == 0) {
            showEmptyState()
        } else {
            val oldItems = items.toMutableList()

            // The sort item heads the list and is added with the first page only
            if (this.offset == 0) {
                // items was emptied in loadReviews for page 0, so the sort row becomes the first
                // row; its click opens the sort options.
                oldItems.add(
                    PublishedReviewSortItem.State(
                        "published_review_sort_item",
                        DpRectPresets.sortItemPadding,
                        sortSelections,
                        ::onSortClick
                    )
                )
                items = oldItems
                sortItemAdded = true
            }
            val resList = items.toMutableList()
            // Each review becomes a card. The delegate's variant colour and size become title and
            // subtitle, photos are hidden when isOwnTradeMark is true (null counts as false), and
            // the product header uses the first picture's thumbnail and the product title.
            reviews.forEach { review ->
                val (variantSize, variantColor) = reviewsDelegate.findVariantSizeAndColor(review.product, review)
                // add review item state
                resList.add(
                    reviewsMapper.toReviewItemState(
                        reviewItem = review,
                        showDivider = false,
                        estimateClick = ::newReviewEstimateClick,
                        onMoreActionClick = ::reviewOnMoreActionClick,
                        onMediaClick = ::onMediaClick,
                        hidePhotos = review.isOwnTradeMark == true,
                        goods = review.product,
                        title = variantColor,
                        subtitle = variantSize,
                        brand = ReviewProductTitleItem.State(
                            review.productId,
                            review.product?.pictures?.firstOrNull()?.thumbnail ?: "",
                            review.product?.title ?: "",
                            false,
                            null,
                            ReviewProductNavigation(review, this),
                            true
                        )
                    )
                )
            }
            // items and the IDLE state share one list, carrying this page index and lastPage so
            // the adapter knows whether to ask for more.
            items = resList
            // update reviews
            _infinityState.value = InfinityState(resList, this.offset, lastPage, InfinityState.Status.IDLE)
        }
    }

    /**
     * Keeps the rows already shown in the ERROR state and offers a retry that restarts from page
     * 0.
     */
    private fun showLoadError(offset: Int) {
        _infinityState.value = InfinityState(items,offset,false, InfinityState.Status.ERROR)
        _requestState.value = RequestState.Error(
            message = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.general_error),
            page = offset,
            total = totalCount,
            reloadClicked = this::reloadReviews
        )
    }

    /** The sort row's click: the sort options sheet, with the current sort marked. */
    private fun onSortClick(selections: ReviewSortSelections) {
        navReview.openReviewSortOptions(selections)
    }

    /**
     * A review card's estimate (like or dislike), sent through the delegate as a cabinet (not
     * product page) estimate; the review's product is its parent.
     */
    private fun newReviewEstimateClick(estimationType: String, product: Goods?, reviewId: String, rating: Float, photos: Int) {
        reviewsDelegate.onReviewEstimateClick(estimationType, reviewId, product, null, null, product?.id, rating, photos, false)
    }

    private fun reviewOnMoreActionClick(userId: String?, reviewId: String?, parentId: String?) {
        reviewsDelegate.onMoreActionClick(userId, reviewId, parentId)
    }

    /** A click on a review's photo or video opens the media viewer at that item. */
    fun onMediaClick(state: NewReviewsMediaRecyclerItem.State) {
        // A media state without a review item is ignored.
        state.reviewItem?.let { reviewsDelegate.showReviewMedia(it, state.mediaPosition) }
    }

    /** The error screen's retry: the list again from the first page. */
    private fun reloadReviews() {
        // Goes through loadRange, so the full-screen progress appears only if no first page has
        // been shown yet.
        loadRange(0)
    }

    /**
     * The adapter's request for a page. Only a first load of page 0 shows full-screen progress; a
     * page-0 load once the sort row exists, and every later page, rely on infinityState's LOADING
     * instead.
     */
    override fun loadRange(offset: Int) {
        if (offset==0 && !sortItemAdded) {
            _requestState.value = RequestState.Progress()
            loadReviews(0)
        } else {
            loadReviews(offset)
        }
    }

    /**
     * Drops the three exchanger keys registered in start() and cancels the delegate's coroutines
     * before the base class clears.
     */
    override fun onCleared() {
        exchanger.removeKey("PUBLISHED_REVIEWS_SORT_SELECTION_SELECTED")
        exchanger.removeKey("ALL_PUBLISHED_REVIEWS_NOTIFY_ABOUT_DELETING_REVIEW_KEY")
        exchanger.removeKey("NEW_REVIEW_REPORT_SENDED")
        reviewsDelegate.cancelCoroutineScope()
        super.onCleared()
    }

    override fun start() {
        super.start()
        // Observers are registered on every start() call, before any load begins.
        exchanger.observeKey("PUBLISHED_REVIEWS_SORT_SELECTION_SELECTED", sortListener)
        exchanger.observeKey("ALL_PUBLISHED_REVIEWS_NOTIFY_ABOUT_DELETING_REVIEW_KEY", reviewDeletedListener)
        exchanger.observeKey("NEW_REVIEW_REPORT_SENDED", reviewReportListener)
        // On a restart after the first page has been shown, the loaded pages are kept rather
        // than reloaded from page 0.
        if (!sortItemAdded) loadRange(0)
    }
}
