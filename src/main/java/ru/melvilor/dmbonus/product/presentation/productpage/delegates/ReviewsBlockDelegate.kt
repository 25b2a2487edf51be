/*
 * Builds and maintains the reviews section of a product page: loadReviews fetches the top reviews
 * and the media carousel data, then asks the provider to redraw, which calls addBlock to turn the
 * cached Reviews into recycler items. Review edits arriving from ReviewUpdatedInteractor,
 * deletions and reports arriving through the Exchanger all change the shared reviews field or the
 * provider's recycler state and trigger another redraw. addProvider must run before loadReviews or
 * any click, since nearly every path reads productProvider and delegateScope; startObservers and
 * stopObservers are meant to be called as a pair, and clear detaches the carousel view.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import androidx.lifecycle.Observer
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.apm_api.ApmEvent
import ru.melvilor.dmbonus.apm_api.ApmManager
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.reviews.delegates.ReviewActionsDelegate
import ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper
import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor
import ru.melvilor.dmbonus.reviews_api.model.Reviews
import ru.melvilor.dmbonus.reviews_api.presentation.ReviewMediaContract
import ru.melvilor.dmbonus.reviews_api.presentation.ReviewMediaContract.ReviewMediaStateFactory.createReviewMediaState
import ru.melvilor.dmbonus.reviews.delegates.ReviewMediaPresenter
import ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsMediaRecyclerItem
import ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItems
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.logException
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * Also serves as the carousel's ReviewMediaCallbacks target; addProvider sets it as the carousel
 * view and clear removes it again.
 */
class ReviewsBlockDelegate(
    val reviewsMediaCarouselDelegate: ReviewMediaPresenter,
    private val reviewUpdatedInteractor: ReviewUpdatedInteractor,
    internal val reviewsInteractorImpl: ReviewsInteractor,
    private val reviewsMapper: ReviewsItemMapper,
    private val reviewDelegate: ReviewActionsDelegate,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val nav: Navigator,
    private val resManager: ResourceManager,
    private val analytics: Analytics,
    private val exchanger: Exchanger,
    private val apmManager: ApmManager
) : ProductBlocksDelegate(), ReviewMediaContract.ReviewMediaCallbacks {

    /**
     * Lazy, so the text is built once, on the first addBlock that shows the button; a total of 42
     * gives the base string plus " (42)", and later reloads don't change it.
     */
    private val allReviewsButtonText by lazy { resManager.getString(R.string.new_reviews_all_review_button_text) + " (${reviews?.stats?.total})" }
    /**
     * Id of the review whose estimate was last clicked; addBlock uses it to carry that review's UI
     * state over to the rebuilt items.
     */
    private var clickedReviewId: String? = null
    private var isStm: Boolean = false
    /**
     * The last three items of the previous addBlock call, kept as the "old list" for
     * keepClickedReviewState.
     */
    private val bufReviewsItemList = mutableListOf<RecyclerItem>()

    /**
     * Applies one edited review or a whole new set to the cached reviews, then forwards the same
     * update to the carousel and redraws.
     */
    private val reviewEstimateObserver = FlowCollector<ReviewUpdatedInteractor.ReviewUpdate> {
        when (it) {
            is ReviewUpdatedInteractor.ReviewUpdate.One -> {
                // Replaces only the review with the matching id; if reviews is still null, the
                // copy call is skipped and reviews stays null.
                reviews = reviews?.copy(
                    reviews = reviews?.reviews?.map {review ->
                        if (review.id == it.estimatedReview.id) {
                            it.estimatedReview
                        } else {
                            review
                        }
                    } ?: listOf()
                )
            }
            is ReviewUpdatedInteractor.ReviewUpdate.All -> {
                reviews = it.reviews
            }
        }
        reviewsMediaCarouselDelegate.applyReviewUpdate(it)
        productProvider?.updateView()
    }
    var reviews: Reviews? = null

    /**
     * Fed by the Exchanger key subscribed in startObservers, so a deletion made on another screen
     * also reaches this page.
     */
    private val deletingReviewIdObserver = Observer<String> { deleteReveiewById(it) }
    private val reviewReported = Observer<Boolean> {
        nav.showMessage(resManager.getString(R.string.all_tnanks_for_report), true)
    }

    /**
     * Deletes on the server first, then edits a copy of the current recycler items and publishes
     * that copy as the new state.
     */
    private fun deleteReveiewById(reviewId: String) {
        delegateScope.launch {
            kotlin.runCatching {
                reviewsInteractorImpl.deleteReview(reviewId)
            }.onFailure {
                generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, true)
            }.onSuccess {
                // The list is copied before editing, so the old state value isn't changed in place
                // before being replaced.
                val newItems = arrayListOf<RecyclerItem>()
                newItems.addAll(
                    productProvider?.recyclerViewState?.value
                        ?: listOf()
                )
                reviewDelegate.removeReviewById(reviewId, newItems)
                productProvider?.recyclerViewState?.value = newItems
                nav.showMessage(resManager.getString(R.string.new_review_successfully_deleted_message), true)
            }.onFailure {
                nav.showError(resManager.getString(R.string.found_best_price_request_best_price_error), true)
            }
        }
    }

    fun gotoAllReviews(filterId: String? = null) {
        // Reads the provider's newReviews, not this class's reviews field, and does nothing when
        // that list is null or empty.
        productProvider?.newReviews?.let { reviews ->
            if (!reviews.reviews.isNullOrEmpty()) {
                // A filter is forwarded only if the interactor reports it as available in the
                // facets; otherwise the full list opens unfiltered.
                val withFilters = filterId != null && reviewsInteractorImpl.isFilterAvailable(filterId, reviews.facets?.filterAvailability)
                productProvider?.apply {
                    nav.openAllReviews(
                        selectedSize, availableGoods, selectedProductId, selectedSize,
                        initialVariantId, productId,
                        filterId = if (withFilters) filterId else null,
                        source = Analytics.ReviewsSource.OTHER.value
                    )
                }
            }
        }
    }

    private fun newReviewEstimateClick(
        value: String,
        goods: Goods?,
        reviewId: String,
        rating: Float,
        photoCount: Int
    ) {
        // Stored before the click is handled so the next addBlock can restore that review's state.
        clickedReviewId = reviewId
        reviewDelegate.onReviewEstimateClick(
            value,
            reviewId,
            productProvider?.availableGoods,
            productProvider?.selectedProductId,
            productProvider?.initialVariantId,
            productProvider?.productId,
            rating,
            photoCount,
            true
        )
    }

    private fun onAllReviewButtonClick(state: ButtonItem.State) {
        gotoAllReviews()
    }

    private fun onMediaClick(state: NewReviewsMediaRecyclerItem.State) {
        // Analytics are sent only when the review has a productId; a null review id is sent as the
        // text "null".
        state.reviewItem?.productId?.let { productId ->
            analytics.trackReviewMediaClick(state.reviewItem?.id.toString(), productId)
        }
        state.reviewItem?.let {
            reviewDelegate.showReviewMedia(it, state.mediaPosition)
        }
    }

    private fun reviewOnMoreActionClick(authorId: String?, reviewId: String?, productId: String?) {
        reviewDelegate.onMoreActionClick(authorId, reviewId, productId)
    }

    /**
     * Adds nothing until a load has filled reviews.stats; otherwise it appends a divider, the
     * rating block and, if any reviews exist, the carousel, one item per review and the
     * all-reviews button, in that order.
     */
    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        if (reviews?.stats == null) {
            return
        }
        val isExpress = productProvider?.getIsExpress() == true
        // Also read by writeReviewClick, so that call uses the value from the latest render.
        isStm = productProvider?.availableGoods?.isOwnTradeMark == true
        productProvider?.addDivider("ReviewsDivider", items)
        items.add(
            reviewsMapper.toRatingViewState(
                reviews?.stats,
                false,
                { gotoAllReviews() },
                { writeReviewClick() },
                { gotoAllReviews(filterId = it) },
                Dimens2.statsBlockPadding
            )
        )
        reviews?.reviews?.takeIf { it.isNotEmpty() }?.let {
            // The carousel item is optional; a null state is simply left out.
            reviewsMediaCarouselDelegate.createReviewMediaState(Dimens2.mediaCarouselPadding)?.let {
                items.add(it)
            }

            reviews?.reviews?.forEach { review ->

                val (reviewImageUrl, reviewAccount) = reviewDelegate.findVariantSizeAndColor(
                    productProvider?.availableGoods,
                    review
                )

                val item = reviewsMapper.toReviewItemState(
                    reviewItem = review,
                    showDivider = false,
                    estimateClick = { reviewImageUrl, account, id, stars, photoCount  ->
                        newReviewEstimateClick(reviewImageUrl, account, id, stars, photoCount )
                    },
                    onMoreActionClick = { authorId, reviewId, productId -> reviewOnMoreActionClick(authorId, reviewId, productId) },
                    onMediaClick = { onMediaClick(it) },
                    hidePhotos = isStm,
                    goods = goods,
                    title = reviewAccount,
                    subtitle = reviewImageUrl,
                    brand = null
                )
                items.add(item)
            }

            // Runs before the buffer is refreshed, so oldList still holds the items from the
            // previous render.
            if (bufReviewsItemList.isNotEmpty() && clickedReviewId != null) {
                reviewDelegate.keepClickedReviewState(
                    reviewIdClicked = clickedReviewId!!,
                    oldList = bufReviewsItemList,
                    newList = items
                )
            }
            bufReviewsItemList.clear()
            // Taken from the whole items list before the button is appended; with three reviews
            // these are the three review items, with fewer they include earlier blocks.
            bufReviewsItemList.addAll(items.takeLast(3).toMutableList())

            items.add(
                reviewsMapper.createAllReviewsButton(
                    text = allReviewsButtonText,
                    gentlyScroll = isExpress,
                    recommendationModel = productProvider?.recommendationsMayLike,
                    clickAllReviewBtn = { onAllReviewButtonClick(it) }
                )
            )

        }
    }

    override fun addProvider(productProvider: ProductBlocksDelegateProvider) {
        super.addProvider(productProvider)
        reviewsMediaCarouselDelegate.view = this
        // Collection runs in delegateScope for as long as that scope is active; each emission goes
        // through reviewEstimateObserver.
        delegateScope.launch {
            reviewUpdatedInteractor.observeState().collect(reviewEstimateObserver)
        }
    }

    /**
     * Detaches the carousel view and cancels the review actions scope.
     */
    fun clear() {
        reviewsMediaCarouselDelegate.view = null
        reviewDelegate.cancelCoroutineScope()
    }

    /**
     * Falls back to an empty string when there is no provider or productId.
     */
    override val sourceTag: String
        get() = productProvider?.productId.orEmpty()

    override val coroutineScope: CoroutineScope get() = delegateScope

    /**
     * Uses a SimpleProvider when the provider has no scroll keeper to supply.
     */
    override fun getScrollKeeperProvider(): ScrollKeeper.Provider =
        productProvider?.scrollKeeperProvider ?: ScrollKeeper.SimpleProvider()

    override fun onReviewsMediaCarouselGalleryClick() {
        nav.openReviewsGallery(productProvider?.productId.orEmpty())
    }

    override fun refreshMedia() {
        productProvider?.updateView()
    }

    override fun renderMediaItems(state: ReviewMediaItems.State) {
    }

    /**
     * Loads the text reviews and the media carousel one after the other in the same coroutine; a
     * failure in the first does not stop the second.
     */
    fun loadReviews() {
        delegateScope.launch {

            val productId = productProvider?.productId
            kotlin.runCatching {
                // The interactor is called on the IO dispatcher, with the arguments 3 and 0 in
                // "top" mode as the first page.
                withContext(Dispatchers.IO) {
                    reviewsInteractorImpl.getReviews(
                        productId,
                        3,
                        0,
                        mode = "top",
                        isFirstPage = true
                    )
                }
            }.onFailure {
                generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, true)
            }.onSuccess {
                reviews = it
                productProvider?.updateView()
            }.exceptionOrNull()?.let { throwable ->
                apmManager.sendEvent(
                    ApmEvent(
                        name = "reviews_list_error",
                        message = "productId: $productId",
                        level = ApmEvent.ApmEventLevel.CRITICAL,
                        throwable = throwable
                    )
                )
                logException(throwable)
            }

            // When the carousel is not on page 0, it is reset to empty at page 0 and the media
            // request is skipped for this load.
            if (reviewsMediaCarouselDelegate.page != 0) {
                reviewsMediaCarouselDelegate.applyReviews(Reviews.EMPTY, 0)
                productProvider?.updateView()
                return@launch
            }

            kotlin.runCatching {
                withContext(Dispatchers.IO) {
                    // A null result from the carousel loader is turned into an empty Reviews, so
                    // success always applies a value.
                    reviewsMediaCarouselDelegate.loadReviews() ?: Reviews.EMPTY
                }
            }.onFailure {
                generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, true)
            }.onSuccess {
                reviewsMediaCarouselDelegate.applyReviews(it, 0)
                productProvider?.updateView()
            }.exceptionOrNull()?.let { throwable ->
                apmManager.sendEvent(
                    ApmEvent(
                        name = "reviews_media_list_error",
                        message = "productId: $productId",
                        level = ApmEvent.ApmEventLevel.CRITICAL,
                        throwable = throwable
                    )
                )
                logException(throwable)
            }
        }
    }

    fun startObservers() {
        // Subscriptions are keyed by these strings; stopObservers removes them by the same keys,
        // so the literals must stay identical.
        exchanger.subscribe(
            "ALL_PUBLISHED_REVIEWS_NOTIFY_ABOUT_DELETING_REVIEW_KEY",
            deletingReviewIdObserver
        )
        exchanger.subscribe(
            "NEW_REVIEW_REPORT_SENDED",
            reviewReported
        )
    }

    fun stopObservers() {
        exchanger.unsubscribe("NEW_REVIEW_REPORT_SENDED")
        exchanger.unsubscribe("ALL_PUBLISHED_REVIEWS_NOTIFY_ABOUT_DELETING_REVIEW_KEY")
    }

    fun writeReviewClick() {
        // Passes an empty product id when none is known, along with the isStm value from the last
        // addBlock.
        reviewDelegate.startNewReview(
            productProvider?.availableGoods,
            productProvider?.productId ?: "",
            isStm,
            true,
            Analytics.ReviewsSource.PRODUCT_PAGE.value
        )
    }

}
