/*
 * Builds the reviews section of a product page as recycler items and sends review actions (write,
 * open all, rate, media) to the navigators and the review actions delegate. bindProvider must run
 * first: it attaches the media presenter to this delegate and starts collecting review-update
 * events, and each event calls checkedListener.onSuccess. buildReviewsItems reads the reviews
 * field and appends a divider, a rating summary, a media carousel, one state per review and a
 * closing button. It then restores the state of the last-rated review from a buffer of trailing
 * items kept between builds. The companion reports review list problems to the monitoring API.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.nullIfEmpty
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.reviews.delegates.ReviewActionsDelegate
import ru.melvilor.dmbonus.reviews.delegates.ReviewMediaPresenter
import ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper
import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor
import ru.melvilor.dmbonus.reviews_api.model.Reviews
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.reviews_api.presentation.ReviewMediaContract
import ru.melvilor.dmbonus.reviews_api.presentation.createNewReviewState
import ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewItem
import ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItems
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ProductReviewsDelegate(
    internal val reviewsMediaCarouselDelegate: ReviewMediaPresenter,
    private val reviewUpdatedInteractor: ReviewUpdatedInteractor,
    private val reviewsInteractorImpl: ReviewsInteractor,
    private val reviewsMapper: ReviewsItemMapper,
    internal val reviewDelegate: ReviewActionsDelegate,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    internal val nav: AppNavigator,
    private val navReview: ReviewsNavigator,
    internal val resManager: ResourceProvider,
    private val exchanger: DataMediator,
    private val apm: MonitoringApi
): ProductProviderDelegate(), ReviewMediaContract.ReviewMediaCallbacks {

    /**
     * Source for buildReviewsItems; when it or its stats is null, nothing is built. gotoAllReviews
     * reads productProvider's reviews instead, not this field.
     */
    internal var reviews: Reviews? = null

    /**
     * Recomputed from the provider's goods on each build, so writeReviewClick sees false until the
     * first build.
     */
    private var isOwnTradeMark: Boolean = false
        private set

    /**
     * Group id of the review last rated through a review item; it stays set across builds and is
     * matched against item ids in replaceItemAfterRate.
     */
    private var clickedReviewId: String? = null

    /**
     * Last three items of the previous build, taken after the review states were added and before
     * the button.
     */
    private val bufReviewsItems = arrayListOf<RecyclerItem>()

    /**
     * Lazy, so the string is resolved on the first build rather than at construction.
     */
    private val writeButtonText by lazy {
        resManager.getString(R.string.product_reviews_add_review_button_text)
    }

    /**
     * Without a bound provider, each read returns a new SimpleProvider.
     */
    override val scrollKeeperProvider: ScrollKeeper.Provider
        get() = productProvider?.scrollKeeperProvider() ?: ScrollKeeper.SimpleProvider()

    /**
     * The emitted value is ignored; any review update only signals checkedListener.
     */
    private val reviewUpdateCollector = object : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            checkedListener?.onSuccess()
        }
    }

    private val reviewStateListener = ReviewStateListener(this)

    private val productStateListener = ProductStateListener(this)

    override fun bindProvider(productProvider: ProductProvider) {
        // Runs first so productProvider is set before the collector or media presenter need it.
        super.bindProvider(productProvider)
        reviewsMediaCarouselDelegate.view = this
        // Each call launches another collection in delegateScope, which lasts as long as that
        // scope.
        delegateScope.launch {
            reviewUpdatedInteractor.reviewUpdatedFlow().collect(reviewUpdateCollector)
        }
    }

    override fun refreshMedia() {
        // With no provider, the reviews screen is opened with an empty product id.
        navReview.openProductReviews(productProvider?.productId.orEmpty())
    }

    override fun onReviewMediaItemsClick(state: ReviewMediaItems.State) {
    }

    /**
     * Empty when no provider is bound.
     */
    override fun getSourceTag(): String {
        return productProvider?.productId.orEmpty()
    }

    fun writeReviewClick() {
        val productId = productProvider?.productId.orEmpty()
        // Passes the isOwnTradeMark value from the last build.
        reviewDelegate.startNewReview(productProvider?.goods, productId, isOwnTradeMark, true, analyticsSource = Analytics.AnalyticsSection.PRODUCT_PAGE.value)
    }

    fun gotoAllReviews(criteria: String?) {
        val productReviews = productProvider?.reviews
        // Null when the provider has no reviews, so the navigation below is skipped both for null
        // and for an empty list.
        val hasReviews = productReviews?.reviews?.any()
        if (hasReviews == true) {
            // A criteria is forwarded only if the facets report it as filterable; for example, an
            // unavailable criteria opens the screen with criteria null.
            val isEnableCriteria = (criteria != null) &&
                reviewsInteractorImpl.isFilterAvailable(criteria, productReviews?.facets?.filterAvailability)
            navReview.openWriteReview(
                article = productProvider?.currentGoods,
                goods = productProvider?.goods,
                goodsId = productProvider?.categoryId,
                selectedGoods = productProvider?.currentGoods,
                brandName = productProvider?.brandName,
                productId = productProvider?.productId,
                criteria = if (isEnableCriteria) criteria else null,
                defFeedbackCategory = Analytics.AnalyticsSection.OTHER.value
            )
        }
    }

    fun buildReviewsItems(goods: Goods, items: MutableList<RecyclerItem>) {
        // Without stats even the divider is skipped, so the section is absent from the page.
        if (reviews?.stats == null) return

        isOwnTradeMark = productProvider?.goods?.isOwnTradeMark == true
        productProvider?.addBlock("ReviewsDivider", items)

        items.add(
            reviewsMapper.toRatingViewState(
                stats = reviews?.stats,
                isHorizontal = false,
                openAll = { gotoAllReviews(null) },
                openWrite = { writeReviewClick() },
                openReviewCriteria = { criteria -> gotoAllReviews(criteria) },
                padding = DpRectPresets.presetRect065,
            )
        )

        val reviewModels = reviews?.reviews
        // With stats but no reviews, the section ends after the rating summary and has no button.
        if (reviewModels.isNullOrEmpty()) return

        // The media state may be null, and then no carousel is added.
        reviewsMediaCarouselDelegate.createReviewMediaState(padding = DpRectPresets.presetRect075)?.let { items.add(it) }

        reviews?.reviews?.forEach { review ->
            val (itemPosition, itemSize) = reviewDelegate.findVariantSizeAndColor(productProvider?.goods, review)
            items.add(
                reviewsMapper.createNewReviewState(
                    review,
                    rateReview = { reviewId, _, reviewGoodId, rating, likes ->
                        clickedReviewId = reviewGoodId
                        reviewDelegate.rateReview(
                            reviewId = reviewId,
                            groupId = reviewGoodId,
                            goods = productProvider?.goods,
                            goodsId = productProvider?.categoryId,
                            brandName = productProvider?.brandName,
                            productId = productProvider?.productId,
                            rating = rating,
                            likesCount = likes,
                            openEditor = false,
                        )
                    },
                    needShowMenu = { reviewId, reviewGoodId, userId ->
                        reviewDelegate.checkOwnReview(reviewId, reviewGoodId, userId)
                    },
                    showMedia = {
                        it.reviewItem?.let { model ->
                            reviewDelegate.showReviewMedia(model, it.mediaPosition)
                        }
                    },
                    isOwnTradeMark = isOwnTradeMark,
                    goods = goods,
                    variantSize = itemSize,
                    variantColor = itemPosition,
                )
            )
        }

        // Runs before buffering, so the buffer keeps the restored state for the next build.
        replaceItemAfterRate(items)

        bufReviewsItems.clear()
        // Only the tail is kept: with five reviews, the buffer holds reviews three to five, so
        // rating review one or two is never restored.
        bufReviewsItems += items.takeLast(3)

        mutableListOf<Unit>()
        items.add(
            ButtonItem.State(
                id = "all_review_button",
                text = writeButtonText,
                size = ButtonItem.Size.Medium(),
                kind = ButtonItem.Kind.NORMAL,
                fill = ButtonItem.Fill.SPECIAL,
                padding = if (productProvider?.isWideLayout == true) DpRectPresets.presetRect100 else DpRectPresets.presetRect080,
                colorBackground = ColorValue.Res(R.color.surface_secondary),
                width = ViewDimension.MatchParent,
                clickListener = { gotoAllReviews(null) },
            )
        )
    }

    override fun clearMediaItems() {
        // No media items are cleared here; this only signals the listener.
        checkedListener?.onSuccess()
    }

    // Puts back the previously built state of the review the user has just rated
    private fun replaceItemAfterRate(items: MutableList<RecyclerItem>) {
        val rateItemId = clickedReviewId

        if (rateItemId != null && bufReviewsItems.isNotEmpty()) {
            // Both the buffered and the fresh item must be NewReviewItem.State with the rated id;
            // otherwise the freshly built item stays in place.
            val bufReviewRateItem = bufReviewsItems.find { it.provideId() == rateItemId } as? NewReviewItem.State
            val actualReviewRateItem = items.find { it.provideId() == rateItemId } as? NewReviewItem.State
            if (bufReviewRateItem != null && actualReviewRateItem != null) {
                ReviewActionsDelegate.replaceReviewState(items, actualReviewRateItem, rateItemId, bufReviewRateItem)
            }
        }
    }

    companion object {
        /**
         * Builds the text "productId: <id>", or an empty text for a null or empty id. It sends a
         * CRITICAL message through the delegate's apm: an ErrorMessage with the throwable
         * attached, or a NormalMessage when error is null.
         */
        fun reportReviewsListError(
            delegate: ProductReviewsDelegate,
            products: String?,
            error: Throwable?
        ) {
            val message = products.nullIfEmpty()?.let { "productId: $it" }.orEmpty()

            val msg = if (error != null) {
                LogMessage.ErrorMessage(
                    name = "reviews_list",
                    text = message,
                    importance = LogMessage.MessageImportance.CRITICAL,
                    error = error
                )
            } else {
                LogMessage.NormalMessage(
                    name = "reviews_list",
                    text = message,
                    importance = LogMessage.MessageImportance.CRITICAL
                )
            }

            delegate.apm.sendMessage(msg)
        }

        fun reportReviewsMediaError(
            products: String?,
            error: Throwable?
        ) {
            // Unlike the list report, an empty id still yields "productId: " here, because only
            // null is mapped to empty.
            val message = products?.let { "productId: $it" }.orEmpty()

            if (error != null) {
                LogMessage.ErrorMessage(
                    name = "reviews_media_list",
                    text = message,
                    importance = LogMessage.MessageImportance.CRITICAL,
                    error = error,
                )
            } else {
                LogMessage.NormalMessage(
                    name = "reviews_media_list",
                    text = message,
                    importance = LogMessage.MessageImportance.CRITICAL,
                )
            }
        }
    }
}
