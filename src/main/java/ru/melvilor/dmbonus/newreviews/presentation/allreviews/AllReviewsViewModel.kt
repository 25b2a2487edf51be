/*
 * Runs a product-reviews screen in two modes. A positive review id in the arguments selects
 * single-review mode; otherwise the screen shows a paged, filterable list. start reads the
 * arguments and, in list mode, may first load the product before calling initReview. initReview
 * either loads the one review or subscribes to exchanger keys and loads page 0 through loadInitial
 * and loadRange. The header blocks (title, rating, photos, filter), followed by review items, all
 * live in `items`. Each edit copies that list, reassigns it and republishes it through
 * _reviewListViewState. Exchanger subscriptions made in start, initReview, startObservers and
 * reviewOnMoreActionClick are released in unregisterObservers, which onCleared also calls.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import com.google.android.gms.internal.ads.cn
import com.google.android.gms.internal.ads.gn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.TrackableProduct
import ru.melvilor.dmbonus.analytics2api.reporters.profile.ProfileReporter as ProfileAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.reviews.ReviewsReporter as ReviewsAnalyticsReporter
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.delivery.Delivery
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor as ReviewInteractor
import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.domain.cart.CartFeatureFlags as IsMinOrderQuantityEnabledInteractor
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.newreviews.model.NewReview
import ru.melvilor.dmbonus.model.newreviews.model.NewReviewFacetsModel
import ru.melvilor.dmbonus.model.newreviews.model.NewReviewSortSelections
import ru.melvilor.dmbonus.model.newreviews.model.NewReviewStats
import ru.melvilor.dmbonus.model.newreviews.model.NewReviews
import ru.melvilor.dmbonus.model.product.Product
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.newreviews.delegates.NewReviewDelegate
import ru.melvilor.dmbonus.newreviews.delegates.ReviewsMediaCarouselDelegate
import ru.melvilor.dmbonus.newreviews.presentation.mapper.NewReviewsMapper
import ru.melvilor.dmbonus.newreviews.ui.newreview.NewReviewItem
import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewsMediaRecyclerItem
import ru.melvilor.dmbonus.newreviews.ui.reviewmedia.ReviewMediaItems
import ru.melvilor.dmbonus.newreviews.ui.reviewproducttitle.ReviewProductTitleItem
import ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegateProvider
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.loading.LoadingProgressItem
import ru.melvilor.dmbonus.ui.producttobasket.NewProductToBasket
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresserror.RequestStateButton
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.Colors
import ru.melvilor.dmbonus.utils.ErrorLogger
import ru.melvilor.dmbonus.utils.delegate.unsafeLazy
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpRect

/**
 * Registers itself with goodsDelegate and the media carousel delegate during init. It also serves
 * as the paging callback: the adapter calls loadRange with the next page index.
 */
class AllReviewsViewModel(
    private val nav: Navigator,
    private val reviewsInteractor: ReviewInteractor,
    private var goodsDelegate: GoodsDelegate,
    private val newReviewsMapper: NewReviewsMapper,
    private val exchanger: Exchanger,
    private val reviewDelegate: NewReviewDelegate,
    private val reviewsMediaCarouselDelegate: ReviewsMediaCarouselDelegate,
    private val productCardInteractor: ProductCardInteractor,
    private val analytics: Analytics,
    private val reviewsAnalytics: ReviewsAnalyticsReporter,
    private val profileAnalytics: ProfileAnalyticsReporter,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val resManager: ResourceManager,
    private val deepDiscountInteractor: DeepDiscountInteractor,
    private val reviewUpdatedInteractor: ReviewUpdatedInteractor,
    private val basketListInteractor: BasketListFacade,
    private val feature: FeatureFlags,
    private val getBasketStatusInteractor: GoodBasketStatusCalculator,
    private val productDelegateParamsMapper: ProductDelegateParamsMapper,
    private val isMinOrderQuantityEnabledInteractor: IsMinOrderQuantityEnabledInteractor,
) : BaseViewModel(),
    RecyclerAdapter.OperationsCallBack,
    GoodsDelegateProvider,
    ScrollKeeper.Provider,
    ReviewsMediaCarouselDelegate.Provider {

    /**
     * Backs scrollKeeperFor, so the carousel and the list share one set of scroll keepers keyed by
     * id.
     */
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    /**
     * Stays null only until init calls updateToolbarState(false).
     */
    private val _toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarState: StateFlow<DmToolbar.ToolbarState?> = _toolbarState.asStateFlow()

    /**
     * Carries the whole recycler list together with the page index, the last-page flag and the
     * load status. Every list change is published here.
     */
    private var _reviewListViewState = MutableStateFlow<InfinityState?>(null)
    val reviewListViewState: StateFlow<InfinityState?> = _reviewListViewState.asStateFlow()

    /**
     * Drives the full-screen progress, error and empty states. A successful load sets it back to
     * Idle.
     */
    private val _requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestState: StateFlow<RequestState> = _requestState.asStateFlow()

    /**
     * Stays null until bindProductToBasketButton has a basket status and the deep-discount check
     * finishes.
     */
    private val _priceState = MutableStateFlow<NewProductToBasket.State?>(null)
    val priceState: StateFlow<NewProductToBasket.State?> = _priceState.asStateFlow()

    private val _productTitleState = MutableStateFlow<ReviewProductTitleItem.State?>(null)
    val productTitleState: StateFlow<ReviewProductTitleItem.State?> = _productTitleState.asStateFlow()

    /**
     * Set in start from ARG_REVIEW_ID, with a default of 0. Any value above 0 switches every
     * branch to single-review mode.
     */
    private var reviewId = 0L
    private var goods: Goods? = null

    /**
     * Holds the size variant product, loaded from selectedProductId or pushed through the
     * exchanger. Where both are read, it takes priority over goods.
     */
    private var sizeGoods: Goods? = null

    private val isRequiredAddressAvailable by unsafeLazy { feature.isEnabled(FeatureFlag.RequiredAddress) }

    /**
     * Holds the review count from the last page response, or 1 in single mode. updateRecycler
     * compares it with the number of shown reviews to detect the last page.
     */
    private var total: Int = 0
    /**
     * Set true after the first updateRecycler. Until then, the header blocks are bound once and
     * initReview may start the first load.
     */
    private var isInitialized = false
    private var goodBasketState: GoodBasketStatus? = null
    private var initialVariantId: String? = null
    private var isStm = false
    private var delivery: Delivery? = null
    /**
     * Read from the arguments. When both this and estimatedValue are non-empty, initReview replays
     * an estimate click for that review.
     */
    private var estimatedReviewId: String? = null
    private var estimatedValue: String? = null

    private var selectedProductId: String? = null
    /**
     * visibleFacets is captured only from the first successful page. Later responses update only
     * disableFacets, so rating-bar availability keeps reflecting the unfiltered facets.
     */
    private var visibleFacetsIsSeted = false

    private var selectedSize: Goods? = null
    private var stats: NewReviewStats? = null
    private var visibleFacets: NewReviewFacetsModel? = null
    private var disableFacets: NewReviewFacetsModel? = null
    /**
     * Ensures the open-analytics block in initReview runs at most once per instance.
     */
    private var isAnalyticsSent = false
    private var currentPage: Int = 0

    /**
     * Handles updates from reviewUpdatedInteractor and ignores any update without a review. The
     * delegate returns a new list with the matching item replaced, and the carousel is told about
     * the update. In list mode the list is then published as not-last, so paging stays possible;
     * in single mode it is published as last.
     */
    private val reviewEstimateObserver = object : FlowCollector<ReviewUpdatedInteractor.Update> {
        override suspend fun emit(value: ReviewUpdatedInteractor.Update) {
            val newReview = value.review ?: return

            val list = reviewDelegate.replaceReviewToEstimated(
                newReview,
                items,
                ::onMediaClick,
                isStm,
                goods = goods ?: sizeGoods,
            )
            reviewsMediaCarouselDelegate.onReviewUpdated(value)

            _reviewListViewState.value = InfinityState(list, isLastPage = isSingleReview())
            items = list
        }
    }

    /**
     * Every bind step works on a copy of this list and then reassigns it. The order of first
     * insertion fixes the order of the header blocks.
     */
    private var items: List<RecyclerItem> = listOf()

    init {
        goodsDelegate.bindProvider(this)

        reviewsMediaCarouselDelegate.addProvider(this)

        updateToolbarState(false)

        // goods and sizeGoods are still null at this point, so isStm starts as false. loadProduct
        // recomputes it once the products arrive.
        val sizeGoodsTradeMark = sizeGoods?.isOwnTradeMark()
        isStm = sizeGoodsTradeMark ?: goods?.isOwnTradeMark() ?: false

        // The collection lasts as long as viewModelScope.
        viewModelScope.launch {
            reviewUpdatedInteractor.reviewUpdates.collect(reviewEstimateObserver)
        }
    }

    /**
     * Toggles the single clicked filter id through setFilter, which reloads from page 0.
     */
    private fun filterClick(fullScreen: Boolean, filterId: String, filterKeyIdWithType: FilterKeyIdWithType?) {
        setFilter(listOf(filterId))
    }

    /**
     * Subscribed in startObservers. It stores the chosen sort and reports it under its analytics
     * name when productId is known. It then reloads from page 0 so the new sort applies to every
     * page.
     */
    private val sortSelectionObserver = Observer<NewReviewSortSelections> {
        selectedSort = it
        val sort = mapSortForAnalytics(it)
        productId?.also { id ->
            analytics.reviewsSortClick(id, sort)
        }
        loadInitial()
    }

    /**
     * Subscribed in start only in list mode. The exchanger pushes the main product here.
     */
    private val goodsObserver = Observer<Goods> {
        goods = it
    }

    private val sizeGoodsObserver = Observer<Goods> {
        sizeGoods = it
    }

    /**
     * Read by bindProductToBasketButton to decide whether the footer variant is shown, and passed
     * to goodsDelegate.buy.
     */
    private val selectedSizeObserver = Observer<Goods> {
        selectedSize = it
    }

    private val deliveryObserver = Observer<Delivery> { delivery = it }

    /**
     * Receives the id of a review that the user chose to delete from the more-actions flow opened
     * in reviewOnMoreActionClick.
     */
    private val deletedReviewObserver = Observer<String> { reviewId ->
        deleteReviewById(reviewId)
    }

    /**
     * Holds the open source read from ALL_REVIEW_OPEN_FROM. It is forwarded to analytics and
     * compared with the deeplink source.
     */
    private var from: String = ""

    /**
     * Restored in start from savedInstanceState, falling back to LIKE_DESC. A non-default value
     * shows the sort badge.
     */
    private var selectedSort = NewReviewSortSelections.LIKE_DESC

    /**
     * Holds the ids of the active filters. setFilter toggles entries, loadRange sends the list
     * with each request, and onSaveInstanceState saves it.
     */
    private val filterString = mutableListOf<String>()

    /**
     * Starts as an empty string, not null. initReview or loadReview replaces it, and it becomes
     * null if no product id is found.
     */
    private var productId: String? = ""

    private val isFromDeeplink get() = from == Analytics.ReviewOpenSource.DEEPLINK.value

    /**
     * Shows the thank-you message whatever Boolean value arrives.
     */
    private val reviewReported = Observer<Boolean> {
        nav.showMessage(resManager.getString(R.string.all_tnanks_for_report), true)
    }

    /**
     * Fetches the main product and, when selectedProductId is set, the size product in parallel.
     * Inside coroutineScope, a failure of either request cancels the other and lands in the catch
     * block. On success the fields are stored and initReview continues the start-up. On failure
     * the error state's button repeats the same call with the same arguments.
     */
    private fun loadProduct(productId: String, arguments: Bundle) {
        viewModelScope.launch {
            val result: Result<Pair<Product, Product?>> = try {
                Result.success(
                    coroutineScope {
                        val product = async { productCardInteractor.getProduct(productId) }
                        val sizeProduct = async { selectedProductId?.let { productCardInteractor.getProduct(it) } }
                        product.await() to sizeProduct.await()
                    }
                )
            } catch (e: Throwable) {
                generalExceptionHandlerDelegate.handle(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                Result.failure(e)
            }

            result.onSuccess { (product, sizeProduct) ->
                goods = product.item
                sizeGoods = sizeProduct?.item
                this@AllReviewsViewModel.selectedSize = sizeGoods

                // The size product's own-trademark flag wins. For example, if sizeGoods is null,
                // goods decides; if both are null, isStm is false.
                val goodsSize = sizeGoods?.isOwnTradeMark()
                isStm = goodsSize ?: goods?.isOwnTradeMark() ?: false

                initReview(arguments)
            }
            result.onFailure { e ->
                ErrorLogger.log(e)
                _requestState.value = RequestState.Error(
                    onBtnClick = { loadProduct(productId, arguments) },
                )
            }
        }
    }

    /**
     * Adds the screen's selection state (selected and initial variant ids and productId) to the
     * estimate data and passes it all to reviewDelegate.
     */
    private fun newReviewEstimateClick(value: String, goods: Goods?, reviewId: String, rating: Float, imagesCount: Int) {
        reviewDelegate.newReviewEstimateClick(
            value,
            reviewId,
            goods,
            selectedProductId,
            initialVariantId,
            productId,
            rating,
            imagesCount,
        )
    }

    /**
     * In single mode it only starts loadReview, and only before the first successful bind. In list
     * mode it subscribes to the size and delivery keys, publishes the product title and loads the
     * first page the first time. The analytics and write-review checks at the end run in both
     * modes.
     */
    private fun initReview(arguments: Bundle) {
        if (reviewId > 0) {
            if (!isInitialized) {
                loadReview()
            }
        } else {
            exchanger.subscribe("BASKET_STATUS_FOR_NEW_REVIEW_SELECTED_SIZE", selectedSizeObserver)
            exchanger.subscribe("BASKET_STATUS_FOR_NEW_REVIEW_DELIVERY", deliveryObserver)
            initialVariantId = arguments.get("BASKET_STATUS_FOR_NEW_INITIAL_VARIANT_ID") as String?

            val product = sizeGoods ?: goods

            // The size product's id is preferred over the main product's id. Open analytics fire
            // only for a non-null id. If both products are null, productId becomes null and no
            // title state is shown.
            productId = product?.id?.also { prId ->
                analytics.reviewsOpen(null, prId, from)
                reviewsAnalytics.reviewsView(
                    TrackableProduct(
                        prId,
                        goods?.code,
                        goods?.goodsName ?: "",
                    )
                )
            }
            estimatedReviewId = arguments.get("ALL_REVIEW_ESTIMATED_REVIEW_ID") as String?
            estimatedValue = arguments.get("ALL_REVIEW_ESTIMATED_VALUE") as String?

            val oneArrayImage = product?.pictures
            // An empty string is used when the product has no pictures or the first one has no
            // thumbnail.
            val pictureThumbnail = oneArrayImage?.firstOrNull()?.thumbnail ?: ""
            val title = product?.title ?: ""
            _productTitleState.value = productId?.let { prId ->
                ReviewProductTitleItem.State(
                    productId = prId,
                    pictureThumbnail = pictureThumbnail,
                    title = title,
                    onDescriptionClick = ::onProductDescriptionClick,
                )
            }

            // A filter id passed in the arguments is applied with isFromCt = true, so the list is
            // not trimmed and no loading placeholder is added. The id is then removed from the
            // arguments. Because setFilter toggles ids, applying the same id on a later initReview
            // would switch it off again.
            if (!isInitialized) {
                _requestState.value = RequestState.Progress()

                val filterReviewsId = arguments.get("BASKET_STATUS_FOR_NEW_FILTER_ID") as String?
                if (filterReviewsId == null) {
                    loadInitial()
                } else {
                    setFilter(listOf(filterReviewsId), true)
                    arguments.remove("BASKET_STATUS_FOR_NEW_FILTER_ID")
                }
            }

            // The lookup runs right after loading starts, so the review may not be in items yet.
            // In that case the item is null and imagesCount is 0.
            if (!estimatedReviewId.isNullOrEmpty() && !estimatedValue.isNullOrEmpty()) {
                val estimatedItem = items.find { it.provideId() == estimatedReviewId } as NewReviewItem.State?
                newReviewEstimateClick(
                    value = estimatedValue ?: "",
                    goods = goods,
                    reviewId = estimatedReviewId ?: "",
                    rating = gn.h(estimatedItem?.data?.rating?.toFloat()),
                    imagesCount = estimatedItem?.photos?.size ?: 0,
                )
            }
        }

        // The single-review open analytics are sent once, only in single mode. The flag is set in
        // list mode too, so later calls skip this block.
        if (!isAnalyticsSent) {
            if (isSingleReview()) {
                analytics.userReviewOpen(from)
                profileAnalytics.userReviewView()
            }
            isAnalyticsSent = true
        }

        // Opens the write-review flow with the ALL_REVIEWS source, depending on the value the
        // exchanger holds under NEW_REVIEW_CLICK_SUBSCRIBER.
        if (cn.b(exchanger.get("NEW_REVIEW_CLICK_SUBSCRIBER") as Boolean?)) {
            writeReviewClick()
        }
    }

    /**
     * ALL_REVIEW_OPEN_FROM must be present in the arguments, because the cast to a non-null String
     * throws otherwise. The product exchanger keys are subscribed only in list mode, matching the
     * unsubscribes in unregisterObservers.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        exchanger.subscribe("NEW_REVIEW_REPORT_SENDED", reviewReported)

        from = arguments.get("ALL_REVIEW_OPEN_FROM") as String
        reviewId = arguments.getLong("ARG_REVIEW_ID", 0L)
        selectedProductId = arguments.getString("BASKET_STATUS_FOR_NEW_SELECTED_PRODUCT_ID")

        if (!isSingleReview()) {
            exchanger.subscribe("GOODS_FOR_NEW_REVIEW", goodsObserver)
            exchanger.subscribe("GOODS_FOR_NEW_REVIEW_SIZE_PRODUCT", sizeGoodsObserver)
        }

        // In list mode with no product yet, filters and sort are restored from saved state and the
        // product is loaded by id. An empty id loads nothing and leaves the screen without
        // content. Otherwise initReview runs directly.
        if (goods == null && !isSingleReview()) {
            savedInstanceState?.getStringArrayList("ALL_REVIEWS_FILTERS")?.also { arr ->
                filterString.addAll(arr)
            }
            selectedSort = savedInstanceState?.getParcelable<NewReviewSortSelections>("ALL_REVIEWS_SELECTED_SORT")
                ?: NewReviewSortSelections.LIKE_DESC

            val productId: String = arguments.getString("BASKET_STATUS_FOR_NEW_PRODUCT_ID", "")
            // An empty product id skips loading, so initReview is not reached from this branch.
            if (productId.isNotEmpty()) {
                loadProduct(productId, arguments)
            }
        } else {
            initReview(arguments)
        }
    }

    /**
     * Called with true from loadReview, so the right-hand "leave review" text appears only after a
     * single review has loaded. The left icon pops the screen.
     */
    fun updateToolbarState(needShowRightTextTitle: Boolean) {
        _toolbarState.value = DmToolbar.ToolbarState(
            iconLeft = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            textResTitle = R.style.Bold_100B_Secondary,
            toolbarType = DmToolbar.Type.CART_CENTER,
            textRightTitle = if (needShowRightTextTitle) resManager.getString(R.string.new_reviews_write_leave_review) else null,
            onClickButtonRightIcon = { writeReviewClickFromToolbar() },
            rightTitleClickable = true,
            onClickButtonLeftIcon = { pop() },
        )
    }

    /**
     * The source reported for the write-review flow depends on the mode: a user-review source in
     * single mode and an all-reviews source in list mode.
     */
    private fun writeReviewClickFromToolbar() {
        gotoWriteReview(
            if (isSingleReview()) Analytics.ReviewOpenSource.USER_REVIEW else Analytics.ReviewOpenSource.ALL_REVIEWS
        )
    }

    private fun writeReviewClick() {
        gotoWriteReview(Analytics.ReviewOpenSource.ALL_REVIEWS)
    }

    /**
     * In single mode or when opened from a deeplink, the product page is opened with this screen
     * as the source. Otherwise the screen pops back to the previous one.
     */
    private fun onProductDescriptionClick(state: ReviewProductTitleItem.State) {
        if (isSingleReview() || isFromDeeplink) {
            nav.openGoods(
                productId = state.productId,
                productCode = goods?.code,
                productParentId = goods?.parentId,
                fromPage = Analytics.GoodsViewFrom.REVIEWS(0),
            )
        } else {
            nav.pop()
        }
    }

    /**
     * Does nothing while productId is null.
     */
    private fun gotoWriteReview(from: Analytics.ReviewOpenSource) {
        productId?.also {
            reviewDelegate.writeReviewClick(goods, it, selectedProductId, isStm, analyticsFrom = from.value)
        }
    }

    fun isSingleReview() = reviewId > 0L

    /**
     * Deletes on the server first and removes the item locally only on success. The local removal
     * runs on a copy of items that the delegate edits, and the copy then replaces items and is
     * published. Any failure shows an error message and leaves the list unchanged.
     */
    private fun deleteReviewById(reviewId: String) {
        viewModelScope.launch {
            val result: Result<Unit> = try {
                reviewsInteractor.deleteReview(reviewId)
                Result.success(Unit)
            } catch (e: Throwable) {
                generalExceptionHandlerDelegate.handle(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                Result.failure(e)
            }

            result.onSuccess {
                val list = ArrayList<RecyclerItem>()
                list.addAll(items)

                reviewDelegate.deleteReviewById(reviewId, list)

                _reviewListViewState.value = InfinityState(list, isLastPage = isSingleReview())

                items = list

                nav.showMessage(
                    resManager.getString(R.string.new_review_successfully_deleted_message),
                    true,
                    true,
                )
            }
            result.onFailure {
                nav.showError(
                    resManager.getString(R.string.found_best_price_request_best_price_error),
                    true,
                    true,
                )
            }
        }
    }

    /**
     * Returns -1 because this screen has no goods positions to report.
     */
    override fun getGoodsPosition(goodsId: String): Int = -1

    /**
     * These callbacks, and the failure callbacks below, all route to onAnyBasketChange.
     */
    override fun onMinus(productId: String) {
        onAnyBasketChange(productId)
    }

    override fun onAddedFavorite(productId: String) {
        onAnyBasketChange(productId)
    }

    override fun onRemovedFavorite(productId: String) {
        onAnyBasketChange(productId)
    }

    override fun onSizeSelected(productId: String) {
        onAnyBasketChange(productId)
    }

    override fun onBuyFailure() {
        onAnyBasketChange(null)
    }

    override fun onPlusFailure() {
        onAnyBasketChange(null)
    }

    override fun onMinusFailure() {
        onAnyBasketChange(null)
    }

    override fun onDeleteFailure() {
        onAnyBasketChange(null)
    }

    override fun onPostponedAll(z1: Boolean) {
        onAnyBasketChange(null)
    }

    /**
     * Has an empty body. The price block is refreshed through observeBasketChanges, registered in
     * startObservers.
     */
    override fun onAnyBasketChange(goodsId: String?) {
    }

    /**
     * Ties the goods delegate to this view model's uuid.
     */
    override fun getDelegateUuid(): String = getUuid()

    /**
     * These provider values describe the context to the goods delegate: not the basket, orders,
     * checkout or product page, with no listing name and no breadcrumbs.
     */
    override val listingName: String?
        get() = ""
    override val needTakeAvailableQuantityAfterFinalActionForAddProductToCart: Boolean
        get() = false
    override val breadCrumbs: List<Category>?
        get() = null
    override fun isFromBasket() = false
    override fun isFromOrdersPage() = false
    override fun isFromCheckout() = false
    override fun isProductPage() = false

    /**
     * Returning null means no size-selection hook is supplied.
     */
    override fun sizeSelectionHook(): ((SizeSelectionResult, Analytics.SizeSelectionSource) -> Unit)? = null

    /**
     * The carousel is keyed by the parent product id when goods is known, otherwise by productId.
     */
    override val reviewsMediaCarouselProductId: String?
        get() = goods?.parentId ?: productId

    override val reviewsMediaCarouselScope: CoroutineScope
        get() = viewModelScope

    override fun getReviewsMediaCarouselScrollKeeperProvider(): ScrollKeeper.Provider = this

    /**
     * Only puts the photos block into items and does not publish it. The new state becomes visible
     * with the next list update.
     */
    override fun onReviewsMediaCarouselUpdateState() {
        bindPhotosView()
    }

    /**
     * Returns true and takes no other action.
     */
    override fun onReviewsCarouselMediaClick(state: ReviewMediaItems.State) = true

    /**
     * Opens the gallery only when productId is known.
     */
    override fun onReviewsMediaCarouselGalleryClick() {
        productId?.also { nav.openReviewsGallery(it) }
    }

    override fun scrollKeeperFor(id: String) = scrollKeeperProvider.scrollKeeperFor(id)

    /**
     * Fetches the review first. A null result or an exception shows the retry state. Then the
     * product and the delivery are fetched in parallel. A missing product makes the cast below
     * throw, which the catch block turns into the same retry state.
     */
    private fun loadReview() {
        _requestState.value = RequestState.Progress()
        viewModelScope.launch {
            val review = try {
                reviewsInteractor.getReview(reviewId.toString())
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (review == null) {
                _requestState.value = getLoadReviewErrorState()
                return@launch
            }

            try {
                var reviewProduct: Product? = null
                var reviewDelivery: Delivery? = null
                coroutineScope {
                    // A review with no product id requests the product with an empty id.
                    val productRequest = async { productCardInteractor.getProduct(review.productId.orEmpty()) }
                    val deliveryRequest = async { basketListInteractor.getDelivery() }
                    reviewProduct = productRequest.await()
                    reviewDelivery = deliveryRequest.await()
                }
                val product = reviewProduct as Product

                this@AllReviewsViewModel.goods = product.item
                this@AllReviewsViewModel.delivery = reviewDelivery
                // The selected variant, the initial variant and productId all take the review's
                // product id. With total set to 1, the single review fills the list.
                this@AllReviewsViewModel.selectedProductId = review.productId
                this@AllReviewsViewModel.initialVariantId = review.productId
                this@AllReviewsViewModel.productId = review.productId
                this@AllReviewsViewModel.total = 1

                // Wraps the one review in a NewReviews with null stats and facets.
                // updateRecycler's single-mode branch binds the basket block and the review as the
                // last page.
                updateRecycler(NewReviews(null, null, listOf(review), null, null))

                updateToolbarState(true)

                this@AllReviewsViewModel.productId?.also { prId ->
                    analytics.reviewsOpen(reviewId.toString(), prId, from)

                    val oneArrayImage = product.item.pictures

                    _productTitleState.value = ReviewProductTitleItem.State(
                        productId = prId,
                        pictureThumbnail = oneArrayImage?.firstOrNull()?.thumbnail ?: "",
                        title = product.item.title ?: "",
                        onDescriptionClick = ::onProductDescriptionClick,
                    )
                }

                _requestState.value = RequestState.Idle
            } catch (e: Exception) {
                e.printStackTrace()
                _requestState.value = getLoadReviewErrorState()
            }
        }
    }

    /**
     * Used only by loadReview, and its button retries loadReview.
     */
    private fun getLoadReviewErrorState(): RequestState {
        return RequestState.Empty(
            imageRes = ru.melvilor.dmbonus.ui.R.drawable.ic_something_wrong,
            buttonState = RequestStateButton(
                resManager.getString(R.string.reviews_load_review_btn),
                { loadReview() },
            ),
        )
    }

    /**
     * Subscribes the deletion observer before opening the actions, so a deletion chosen there
     * comes back to deletedReviewObserver. Repeated clicks subscribe again under the same key.
     */
    private fun reviewOnMoreActionClick(authorId: String, reviewId: String, productId: String) {
        exchanger.subscribe("ALL_PUBLISHED_REVIEWS_NOTIFY_ABOUT_DELETING_REVIEW_KEY", deletedReviewObserver)
        reviewDelegate.onMoreActionClick(authorId, reviewId, productId)
    }

    /**
     * Does nothing without goods. The basket status source is chosen in priority order: the size
     * product if loaded; then the initial variant, when the selected size's id equals
     * initialVariantId; otherwise the main product.
     */
    private fun bindProductToBasketButton() {
        val product = goods ?: return

        val sGoods = selectedSize
        // Example: if selectedSize has id "A" and initialVariantId is "A", the status is looked up
        // by "A". If both are null, null equals null, but the id passed on is null, so the main
        // product is used.
        val isFromFooter = sGoods?.id == initialVariantId
        val delegateInitialVariantId = if (isFromFooter) initialVariantId else null

        val goodsStateFormed = sizeGoods
        goodBasketState = if (goodsStateFormed != null) {
            getBasketStatusInteractor.getGoodsStatus(
                goodsStateFormed,
                goodsDelegate.getBasketItems(),
                true,
                delivery,
            )
        } else if (delegateInitialVariantId != null) {
            getBasketStatusInteractor.getGoodsStatusById(
                delegateInitialVariantId,
                goodsDelegate.getBasketItems(),
                delivery,
                false,
            )
        } else {
            getBasketStatusInteractor.getGoodsStatus(
                product,
                goodsDelegate.getBasketItems(),
                true,
                delivery,
            )
        }

        val g = goods ?: sizeGoods ?: return

        // If loading the deep discount fails, the price block is still shown, with deep discount
        // treated as off.
        goodBasketState?.let { gBStat ->
            viewModelScope.launch {
                val result: Result<Unit> = try {
                    deepDiscountInteractor.loadDeepDiscount(g)
                    Result.success(Unit)
                } catch (e: Throwable) {
                    generalExceptionHandlerDelegate.handle(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                    Result.failure(e)
                }
                result.onSuccess {
                    setPriceState(deepDiscountInteractor.isDeepDiscountEnabled(g, gBStat), g, gBStat)
                }
                result.onFailure {
                    setPriceState(false, g, gBStat)
                }
            }
        }
    }

    fun pop() {
        nav.pop()
    }

    /**
     * Keeps the current items, marks the list as last page with ERROR status so no more pages are
     * requested, and shows the empty state with a retry that reloads from page 0.
     */
    private fun bindError() {
        _reviewListViewState.value = InfinityState(
            items,
            currentPage,
            true,
            InfinityState.Status.ERROR,
        )
        _requestState.value = RequestState.Empty(
            buttonState = RequestStateButton(
                onBtnClick = { loadInitial() },
            ),
        )
    }

    /**
     * With deep discount on, regularPrice comes from deepDiscountPrice and oldPrice from
     * deepDiscountOldPrice. Otherwise they come from price and oldPrice. The plus, minus and
     * delete actions map goods again on each click.
     */
    private fun setPriceState(enableDeepDiscount: Boolean, goods: Goods, goodBasketState: GoodBasketStatus) {
        val userCard = basketListInteractor.getUserCard()
        val discount = goods.discount
        val oldIncludedDeepDiscount = when (enableDeepDiscount) {
            true -> goods.deepDiscountPrice?.price
            false -> goods.price?.price
        }
        val regularIncludedDeepDiscount = when (enableDeepDiscount) {
            true -> goods.deepDiscountOldPrice?.price
            false -> goods.oldPrice?.price
        }
        val state = NewProductToBasket.State(
            basketStatus = goodBasketState,
            userCard = userCard,
            discountProduct = discount,
            regularPrice = oldIncludedDeepDiscount,
            oldPrice = regularIncludedDeepDiscount,
            buttonState = getBuyButtonState(goods, goodBasketState),
            onPlus = {
                goodsDelegate.plus(
                    productDelegateParamsMapper.map(goods),
                    analyticsData = GoodsDelegateAnalyticsData(page = AnalyticsPage.REVIEWS),
                )
            },
            onMinus = {
                goodsDelegate.minus(
                    productDelegateParamsMapper.map(goods),
                    analyticsData = GoodsDelegateAnalyticsData(page = AnalyticsPage.REVIEWS),
                )
            },
            onDelete = { goodsDelegate.delete(productDelegateParamsMapper.map(goods)) },
            loyaltyIcon = ru.melvilor.dmbonus.ui.R.drawable.ic_big_button_cucumber_blue,
        )
        _priceState.value = state
    }

    /**
     * The button state is chosen in priority order: offline-only perishables give a disabled
     * button, and nothing available gives a disabled out-of-stock button. Otherwise an enabled buy
     * button is shown. It names the minimum quantity when that feature is on and the product has
     * one, and it shows progress while a buy is loading.
     */
    private fun getBuyButtonState(goods: Goods, state: GoodBasketStatus): ButtonItem.State {
        return if (state.perishableOnlyOffline) {
            ButtonItem.State(
                idButton = "",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                buttonText = resManager.getString(R.string.only_in_retail_stores),
                isEnabled = false,
                width = ViewDimension.Dp(BUY_BUTTON_WIDTH),
            )
        } else if (!state.availableAny) {
            ButtonItem.State(
                idButton = "",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                buttonText = resManager.getString(R.string.goods_item_zero_count),
                isEnabled = false,
                width = ViewDimension.Dp(BUY_BUTTON_WIDTH),
            )
        } else {
            val buttonText = if (isMinOrderQuantityEnabledInteractor.isEnabled() && goods.getRealMinQuantity() != null) {
                resManager.getFormattedString(
                    R.string.price_item_in_basket_min_order_quantity,
                    goods.getRealMinQuantity() ?: 0
                )
            } else {
                resManager.getString(R.string.new_reviews_in_basket)
            }
            ButtonItem.State(
                idButton = "",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                isProgress = state.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY,
                buttonText = buttonText,
                onClickAction = { buyClicked() },
                width = ViewDimension.Dp(BUY_BUTTON_WIDTH),
            )
        }
    }

    /**
     * Buys the size product when known, else the main product. selectedSize is passed as the
     * chosen variant, and a known delivery sets the delivery flag.
     */
    private fun buyClicked() {
        val product = sizeGoods ?: goods ?: return
        goodsDelegate.buy(
            productDelegateParamsMapper.map(product),
            selectedSize?.let { productDelegateParamsMapper.map(it) },
            delivery != null,
            selectedProductId,
            breadCrumbs,
        )
    }

    /**
     * In single mode only the basket block is bound. In list mode the title, rating and photos
     * come first, which fixes their order at the top of items.
     */
    private fun bindFirstPage(stats: NewReviewStats?) {
        if (!isSingleReview()) {
            bindTitle()
            bindRatingView(stats)
            bindPhotosView()
        }
        bindProductToBasketButton()
    }

    /**
     * Adds the photos block only when the carousel delegate has a state to show.
     */
    private fun bindPhotosView() {
        reviewsMediaCarouselDelegate.getState(Colors.blockPadding)?.also {
            addOrReplace(REVIEWS_PHOTO, it)
        }
    }

    /**
     * Appends one item per review after the existing items. Size and color come from the delegate
     * for each review, and review items are interactive only in list mode.
     */
    private fun bindReviews(reviews: List<NewReview>) {
        items = items.toMutableList().also { list ->
            reviews.forEach { item ->
                val (size, color) = reviewDelegate.getSizeAndColor(goods, item)
                list.add(
                    newReviewsMapper.addNewReviewItem(
                        item,
                        !isSingleReview(),
                        ::onMediaClick,
                        ::reviewOnMoreActionClick,
                        ::newReviewEstimateClick,
                        isStm,
                        goods ?: sizeGoods,
                        color,
                        size,
                    )
                )
            }
        }
    }

    /**
     * Media click analytics are sent only when the review has a product id. Navigation happens
     * whenever a review is attached.
     */
    private fun onMediaClick(review: NewReviewsMediaRecyclerItem.State) {
        review.reviewItem?.also {
            val productId = it.productId
            if (productId != null) {
                analytics.reviewMediaClick(it.id.toString(), productId)
            }
        }
        review.reviewItem?.also {
            reviewDelegate.navigateToReviewMedia(review = it, mediaPosition = review.mediaPosition)
        }
    }

    private fun bindTitle() {
        addOrReplace(
            REVIEW_TITLE,
            TitleItem.State(
                itemId = REVIEW_TITLE,
                title = resManager.getString(R.string.new_reviews_all_text),
                color = ColorValue.Res(R.color.baselight5),
                titlePadding = Colors.titlePadding,
                textRes = R.style.Bold_160B_Black,
            ),
        )
    }

    /**
     * The first rating-view button opens the write-review flow. The second applies the rating-bar
     * filter through ratingProgressClicked.
     */
    private fun bindRatingView(stats: NewReviewStats?) {
        addOrReplace(
            RATING_VIEW,
            newReviewsMapper.addRatingView(
                stats = stats,
                withDividers = true,
                button1Click = ::writeReviewClick,
                button2Click = ::ratingProgressClicked,
                backgroundColor = Colors.blockPadding,
            ),
        )
    }

    /**
     * Replaces an existing block in place, keeping its position, or appends a new one at the end.
     * Example: with items [title, rating] and id REVIEWS_PHOTO, the photos block is appended at
     * index 2. indexOf on a null match returns -1.
     */
    private fun addOrReplace(itemId: String, item: RecyclerItem) {
        val existing = items.firstOrNull { it.provideId() == itemId }
        val index = items.indexOf(existing)
        val list = items.toMutableList()
        if (index > -1) {
            list[index] = item
        } else {
            list.add(item)
        }
        items = list
    }

    /**
     * The chosen sort comes back through the ALL_REVIWS_SORT_SELECTION_OBSERVER exchanger key to
     * sortSelectionObserver.
     */
    private fun gotoSortSelectionClick() {
        nav.showSortSelection(resManager.getString(R.string.all_review_bottom_sheet_sort_selection), selectedSort, listOf(
            NewReviewSortSelections.LIKE_DESC,
            NewReviewSortSelections.CREATED_DESC,
            NewReviewSortSelections.RATING_DESC,
            NewReviewSortSelections.RATING_ASC,
        ))
    }

    /**
     * Availability is taken from the first-page facets, falling back to the latest facets. An
     * unavailable rating filter is ignored rather than toggled.
     */
    private fun ratingProgressClicked(filterId: String) {
        val filterAvailability = visibleFacets?.filterAvailability ?: disableFacets?.filterAvailability
        if (reviewsInteractor.isFilterAvailable(filterId, filterAvailability)) {
            setFilter(listOf(filterId))
        }
    }

    fun stopSortSelectionObserver() {
        exchanger.unsubscribe("ALL_REVIWS_SORT_SELECTION_OBSERVER")
    }

    /**
     * Resets the fast filters to the facets captured on the first page before reloading.
     */
    private fun onClearClicked() {
        productId?.also {
            analytics.reviewsFilterClick(it, "clear_all")
            reviewsAnalytics.filterClick()
        }
        filterString.clear()
        newReviewsMapper.setFastFilters(visibleFacets, isStm)
        loadInitial()
    }

    /**
     * Passes the live filterString list as the active filters. It then publishes the list as IDLE,
     * which ends the LOADING state set by loadRange for this page.
     */
    private fun bindFilters(disableFacets: NewReviewFacetsModel? = null) {
        addOrReplace(
            REVIEWS_FILTER,
            newReviewsMapper.addFilters(
                backgroundColor = R.color.baselight5,
                onSortClick = ::gotoSortSelectionClick,
                showSortBadge = selectedSort != NewReviewSortSelections.LIKE_DESC,
                onResetClick = ::onClearClicked,
                onFilterCLick = ::filterClick,
                activeFilters = filterString,
                disableFilters = disableFacets,
            ),
        )
        _reviewListViewState.value = InfinityState(
            items,
            currentPage,
            status = InfinityState.Status.IDLE,
        )
    }

    /**
     * Unless isFromCt is set, the list is trimmed to the filter block and a loading placeholder is
     * added. Each id is toggled, with analytics sent only when a filter is added; null ids are
     * skipped. Example: filterString ["5"] with setFilter(["5", "images.has:true"]) becomes
     * ["images.has:true"]. The list then reloads from page 0.
     */
    private fun setFilter(filterIds: List<String?>, isFromCt: Boolean = false) {
        if (!isFromCt) {
            deleteReviews()
            addLoadingItem()
        }
        _reviewListViewState.value = InfinityState(items, currentPage, false, InfinityState.Status.LOADING)
        for (filterId in filterIds) {
            // A filter that is already active is toggled off
            val index = filterString.indexOf(filterId)
            if (index != -1) {
                filterString.removeAt(index)
                continue
            }
            if (filterId != null) {
                val filterName = mapFilterForAnalytics(filterId)
                productId?.also {
                    analytics.reviewsFilterClick(it, filterName)
                    reviewsAnalytics.filterClick()
                }
                filterString.add(filterId)
            }
        }
        loadInitial()
    }

    /**
     * Any unlisted id, including "media.has:true", maps to an empty analytics name.
     */
    private fun mapFilterForAnalytics(filterId: String): String {
        return when (filterId) {
            "1" -> "1_star"
            "2" -> "2_star"
            "3" -> "3_star"
            "4" -> "4_star"
            "5" -> "5_star"
            "images.has:true" -> "only_photo"
            else -> ""
        }
    }

    private fun mapSortForAnalytics(newReviewSortSelections: NewReviewSortSelections): String {
        // The else branch covers RATING_ASC and any other sort value.
        return when (newReviewSortSelections) {
            NewReviewSortSelections.LIKE_DESC -> "popular"
            NewReviewSortSelections.CREATED_DESC -> "new"
            NewReviewSortSelections.RATING_DESC -> "high_raring"
            else -> "low_rating"
        }
    }

    /**
     * Every basket change rebuilds the price block. unregisterObservers undoes both registrations.
     */
    fun startObservers() {
        goodsDelegate.observeBasketChanges { bindProductToBasketButton() }
        exchanger.subscribe("ALL_REVIWS_SORT_SELECTION_OBSERVER", sortSelectionObserver)
    }

    /**
     * The product, size and delivery keys are released only in list mode, the only mode that
     * subscribes them in start and initReview.
     */
    fun unregisterObservers() {
        exchanger.unsubscribe("NEW_REVIEW_REPORT_SENDED")
        goodsDelegate.stop()
        if (!isSingleReview()) {
            exchanger.unsubscribe("GOODS_FOR_NEW_REVIEW")
            exchanger.unsubscribe("GOODS_FOR_NEW_REVIEW_SIZE_PRODUCT")
            exchanger.unsubscribe("BASKET_STATUS_FOR_NEW_REVIEW_SELECTED_SIZE")
            exchanger.unsubscribe("BASKET_STATUS_FOR_NEW_REVIEW_DELIVERY")
        }
        exchanger.unsubscribe("ALL_PUBLISHED_REVIEWS_NOTIFY_ABOUT_DELETING_REVIEW_KEY")
        stopSortSelectionObserver()
    }

    /**
     * onCleared clears all three delegates and then drops every exchanger subscription through
     * unregisterObservers.
     */
    public override fun onCleared() {
        super.onCleared()
        goodsDelegate.stop()
        goodsDelegate.clear()
        reviewsMediaCarouselDelegate.clear()
        reviewDelegate.clear()
        unregisterObservers()
    }

    /**
     * On the JVM, mutableListOf produces an ArrayList, so the cast succeeds. start restores the
     * filters and the sort under the same keys.
     */
    fun onSaveInstanceState(outState: Bundle) {
        (filterString as? ArrayList<String>)?.also {
            outState.putStringArrayList("ALL_REVIEWS_FILTERS", it)
        }

        outState.putParcelable("ALL_REVIEWS_SELECTED_SORT", selectedSort)
    }

    // Returns the first selected filter that is no longer available, so it can be switched off
    private fun checkDisabledFacets(): List<String> {
        val disabledFacetsToAdd = mutableListOf<String>()

        // The star filters are checked from five down, then images, then videos. Example: with
        // ["5", "images.has:true"] both unavailable, only "5" is returned. updateRecycler toggles
        // it off and reloads, and the next response can then return "images.has:true".
        when {
            filterString.contains("5") && disableFacets?.filterAvailability?.five == false -> {
                disabledFacetsToAdd.add("5")
            }
            filterString.contains("4") && disableFacets?.filterAvailability?.four == false -> {
                disabledFacetsToAdd.add("4")
            }
            filterString.contains("3") && disableFacets?.filterAvailability?.three == false -> {
                disabledFacetsToAdd.add("3")
            }
            filterString.contains("2") && disableFacets?.filterAvailability?.two == false -> {
                disabledFacetsToAdd.add("2")
            }
            filterString.contains("1") && disableFacets?.filterAvailability?.one == false -> {
                disabledFacetsToAdd.add("1")
            }
            filterString.contains("images.has:true") && disableFacets?.filterAvailability?.images == false -> {
                disabledFacetsToAdd.add("images.has:true")
            }
            filterString.contains("media.has:true") && disableFacets?.filterAvailability?.videos == false -> {
                disabledFacetsToAdd.add("media.has:true")
            }
        }

        return disabledFacetsToAdd.toList()
    }

    /**
     * Publishes LOADING for the requested page, then fetches PAGE_SIZE reviews with the current
     * sort and filters. currentPage, stats, total and facets change only on success. Any exception
     * keeps the items and switches to the error state through bindError.
     */
    override fun loadRange(curPage: Int) {
        _reviewListViewState.value = InfinityState(
            items,
            curPage,
            false,
            InfinityState.Status.LOADING,
        )
        viewModelScope.launch {
            try {
                val reviews = reviewsInteractor.getReviews(
                    productId.orEmpty(),
                    curPage,
                    PAGE_SIZE,
                    selectedSort,
                    filterString,
                )
                currentPage = curPage
                stats = reviews.stats
                // A null total becomes 0.
                total = reviews.total ?: 0
                disableFacets = reviews.facets
                if (!visibleFacetsIsSeted) {
                    visibleFacets = reviews.facets
                    visibleFacetsIsSeted = true
                }
                updateRecycler(reviews)
                _requestState.value = RequestState.Idle
            } catch (e: Exception) {
                bindError()
            }
        }
    }

    // Removes everything below the filter block
    private fun deleteReviews() {
        val reviewsWithMediaIndex = items.indexOfFirst {
            when (it.provideId()) {
                REVIEW_TITLE -> false
                RATING_VIEW -> false
                REVIEWS_PHOTO -> false
                REVIEWS_FILTER -> true
                else -> false
            }
        }
        // The index must be above 0, so nothing is trimmed when the filter block is missing or
        // sits first. Example: [title, rating, photos, filter, r1, r2] gives index 3, and r1 and
        // r2 are removed.
        if (reviewsWithMediaIndex > 0) {
            items = items.toMutableList().apply {
                subList(reviewsWithMediaIndex + 1, this.lastIndex + 1).clear()
            }
        }
    }

    /**
     * The placeholder sits below the filter block, so the deleteReviews call in loadInitial
     * removes it. It is published as the last page, so paging does not start while the filtered
     * reload runs.
     */
    private fun addLoadingItem() {
        val list = items.toMutableList()
        list.add(
            LoadingProgressItem.State(
                id = "loading_item",
                maxSize = com.google.android.gms.internal.location.d.d(4),
                progressColor = R.color.primary,
                padding = DpRect(0.dp, 152.dp, 0.dp, 0.dp),
            )
        )
        items = list
        _reviewListViewState.value = InfinityState(
            list,
            currentPage,
            true,
            InfinityState.Status.IDLE,
        )
    }

    fun getAnalyticsPage() = AnalyticsPage.REVIEWS

    /**
     * Clears the reviews below the filter block, then requests page 0, whose response rebinds the
     * header blocks in place through addOrReplace.
     */
    fun loadInitial() {
        deleteReviews()
        loadRange(0)
    }

    /**
     * In single mode, the basket block is bound once, the review is appended and the list is
     * marked as the last page. In list mode, a selected filter that has become unavailable is
     * toggled off through setFilter, which reloads instead of showing this response. Otherwise
     * page 0 binds the header and filters and the reviews are appended.
     */
    private fun updateRecycler(reviews: NewReviews) {
        if (isSingleReview()) {
            if (!isInitialized) {
                bindFirstPage(stats)
            }
            bindReviews(reviews.reviews)
            _reviewListViewState.value = InfinityState(items, currentPage, true, InfinityState.Status.IDLE)
            isInitialized = true
        } else {
            val disabledFacets = checkDisabledFacets()
            if (disabledFacets.isEmpty()) {
                if (currentPage == 0) {
                    if (!isInitialized) {
                        bindFirstPage(stats)
                    }
                    bindFilters(disableFacets)
                }

                bindReviews(reviews.reviews)

                // The header blocks (title, rating, photos, filter) are left out, so only reviews
                // are compared with total.
                val reviewCount = items.count {
                    it.provideId() !in listOf(REVIEW_TITLE, RATING_VIEW, REVIEWS_PHOTO, REVIEWS_FILTER)
                }
                // Example: with total 25, page 0 shows 10 reviews, which is not the last page;
                // page 2 brings the count to 25, which marks the last page.
                _reviewListViewState.value = InfinityState(items, currentPage, reviewCount >= total, InfinityState.Status.IDLE)
                isInitialized = true
            } else {
                setFilter(disabledFacets)
            }
        }
    }

    /**
     * These ids must match provideId of the header items, because addOrReplace, deleteReviews and
     * the review count all find blocks by them. BUY_BUTTON_WIDTH is in dp.
     */
    companion object {
        const val REVIEW_TITLE = "review_title"
        const val RATING_VIEW = "rating_view"
        const val REVIEWS_FILTER = "review_filter"
        const val REVIEWS_PHOTO = "reviews_photos"
        private const val BUY_BUTTON_WIDTH = 160
        private const val PAGE_SIZE = 10
    }

    data class ReviewLoadResult(
        val reviews: NewReviews?,
        val reviewsWithMedia: NewReviews?,
        val visibleFacetsForRestore: NewReviewFacetsModel?,
    )
}
