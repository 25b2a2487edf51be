/*
 * Drives a reviews screen that runs in one of two modes: a paged, filterable list of one product's
 * reviews, or a single review when a positive review id is passed. start reads the arguments and
 * registers exchanger keys, then either loads the product first or calls initScreen, which starts
 * the first load. loadRange fetches a page and stores totals, stats and facets, then hands the
 * page to onReviewsLoaded. That method rebuilds the header and filter rows, appends review rows to
 * the shared items list, and updateItems publishes the list. Filter, sort and review-update events
 * all lead back to removeLoadingItems followed by loadRange(0), while bindProductToBasketButton
 * keeps the basket button in step with the goods delegate.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi as Apm
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.CartProductTrackable as TrackableProduct
import ru.melvilor.dmbonus.analytics2api.reporters.profile.ProfileReporter as ProfileAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.reviews.ReviewsReporter as ReviewsAnalytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.cart.CartFeatureFlags as IsMinOrderQuantityEnabledInteractor
import ru.melvilor.dmbonus.domain.cart.ext.goodsUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager as FeatureProvider
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult
import ru.melvilor.dmbonus.model.product.Product
import ru.melvilor.dmbonus.nav.Navigator as Navigation
import ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator as ProductNavigation
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateCallbacks
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import ru.melvilor.dmbonus.reviews.delegates.ReviewActionsDelegate
import ru.melvilor.dmbonus.reviews.delegates.ReviewMediaPresenter
import ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper as ReviewsMapper
import ru.melvilor.dmbonus.reviews.presentation.mapper.TagItemSortComparator as SelectedTagsComparator
import ru.melvilor.dmbonus.reviews.presentation.mapper.TagSortComparator as DisabledTagsComparator
import ru.melvilor.dmbonus.reviews.presentation.mapper.TagStateSortComparator as UnselectedTagsComparator
import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor
import ru.melvilor.dmbonus.reviews_api.model.Review
import ru.melvilor.dmbonus.reviews_api.model.ReviewSortSelections
import ru.melvilor.dmbonus.reviews_api.model.ReviewStats
import ru.melvilor.dmbonus.reviews_api.model.Reviews
import ru.melvilor.dmbonus.reviews_api.model.ReviewsFacetsModel
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator as ReviewsNavigation
import ru.melvilor.dmbonus.reviews_api.presentation.ReviewMediaContract
import ru.melvilor.dmbonus.reviews_api.presentation.ReviewMediaContract.ReviewMediaStateFactory.createReviewMediaState
import ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsMediaRecyclerItem
import ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewItem
import ru.melvilor.dmbonus.reviews_api.ui.reviewmedia.ReviewMediaItems
import ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItem
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontrol.FilterSecondControlItem
import ru.melvilor.dmbonus.ui.producttobasket.NewProductToBasket
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresserror.RequestStateButton
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * Besides holding the screen state, the class serves four roles: the recycler adapter's paging
 * callback through loadRange, the goods delegate's callbacks (registered in init), the media
 * carousel presenter's view, and a scroll keeper provider handed off to
 * ScrollKeeper.SimpleProvider.
 */
class AllReviewsViewModel2(
    private val nav: Navigation,
    private val navProduct: ProductNavigation,
    private val navReview: ReviewsNavigation,
    private val reviewsInteractor: ReviewsInteractor,
    val goodsDelegate: GoodsDelegate,
    private val reviewsMapper: ReviewsMapper,
    val exchanger: Exchanger,
    internal val reviewsDelegate: ReviewActionsDelegate,
    internal val reviewsMediaCarouselDelegate: ReviewMediaPresenter,
    private val productCardInteractor: ProductCardInteractor,
    private val reviewsAnalytics: ReviewsAnalytics,
    private val profileAnalytics: ProfileAnalytics,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val resManager: ResourceManager,
    private val deepDiscountInteractor: DeepDiscountInteractor,
    private val reviewUpdatedInteractor: ReviewUpdatedInteractor,
    private val basketListInteractor: BasketListFacade,
    private val getBasketStatusInteractor: GoodBasketStatusCalculator,
    private val productDelegateParamsMapper: ProductDelegateParamsMapper,
    private val isMinOrderQuantityEnabledInteractor: IsMinOrderQuantityEnabledInteractor,
    private val apm: Apm,
    feature: FeatureProvider,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle), RecyclerAdapter.OperationsCallBack, ProductDelegateCallbacks,
    ScrollKeeper.Provider by ScrollKeeper.SimpleProvider(), ReviewMediaContract.ReviewMediaCallbacks {

    /**
     * Positive only in single-review mode. hasReviewId tests this value, so it decides which path
     * many methods take; it is read from the arguments in start.
     */
    private var reviewId: Long = 0L
    /**
     * Offset of the page last fetched, set by loadRange after a success. While it is 0,
     * onReviewsLoaded rebuilds the filter block.
     */
    private var loadedCount: Int = 0
    /**
     * Review total from the response meta (0 when missing), or 1 in single-review mode.
     * updateItems compares the number of review rows against it to decide whether paging has
     * ended.
     */
    private var totalCount: Int = 0
    /**
     * Product received over the GOODS_FOR_NEW_REVIEW key, or loaded in start or loadReview. The
     * basket button and the write-review click stop while it is null.
     */
    internal var productGoods: Goods? = null
    /**
     * Goods from the GOODS_FOR_NEW_REVIEW_SIZE_PRODUCT key. Where it is set, it wins over
     * productGoods for the basket status, the buy click and the own-trade-mark flag.
     */
    internal var sourceGoods: Goods? = null
    private var basketStatus: GoodBasketStatus? = null
    private var selectedProductId: String? = null
    /**
     * Variant picked in the size sheet, received over BASKET_STATUS_FOR_NEW_REVIEW_SELECTED_SIZE.
     * bindProductToBasketButton uses it only while its id equals initialVariantId.
     */
    private var sizeProductGoods: Goods? = null
    private var initialVariantId: String? = null
    private var reviewStats: ReviewStats? = null
    private var estimatedReviewId: String? = null
    private var estimatedValue: String? = null
    private var visibleFacets: ReviewsFacetsModel? = null
    private var restoreVisibleFacets: Boolean = false
    private var facetsModel: ReviewsFacetsModel? = null
    /**
     * Guards the one-time screen-view report in initScreen.
     */
    private var isScreenViewReported: Boolean = false
    /**
     * Set after the first page or review is shown. It keeps the rating header from being rebuilt
     * and stops initScreen from starting a second initial load.
     */
    private var initialLoaded: Boolean = false

    /**
     * While this flag is on, bindProductToBasketButton returns at once, so the basket button state
     * is never published.
     */
    private val isReviewsWithoutDislikesEnabled: Boolean by feature.lazyBooleanFlag(FeatureFlag.ReviewsWithoutDislikes)

    private val toolbarStateFlow = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarState: StateFlow<DmToolbar.ToolbarState?> = toolbarStateFlow.asStateFlow()

    /**
     * Carries the rows the adapter shows together with the paging status; updateItems is its only
     * writer.
     */
    private val infinityStateFlow = MutableStateFlow<InfinityState?>(null)
    val infinityState: StateFlow<InfinityState?> = infinityStateFlow.asStateFlow()

    /**
     * Idle, Progress while an initial load runs, or the empty state with a retry button after a
     * failed single-review load.
     */
    private val requestStateFlow = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestState: StateFlow<RequestState> = requestStateFlow.asStateFlow()

    private val basketButtonFlow = MutableStateFlow<NewProductToBasket.State?>(null)
    val basketButton: StateFlow<NewProductToBasket.State?> = basketButtonFlow.asStateFlow()

    private val productTitleFlow = MutableStateFlow<ReviewProductTitleItem.State?>(null)
    val productTitle: StateFlow<ReviewProductTitleItem.State?> = productTitleFlow.asStateFlow()

    /**
     * Starts empty, then takes the goods id in initScreen or the review's product id in
     * loadReview. loadRange sends an empty id when it is null.
     */
    private var productId: String? = ""
    /**
     * Rows as last built: the optional title, rating, media carousel and filter container, then
     * review rows and possibly a loading row. Several helpers change it without publishing and
     * rely on a later updateItems.
     */
    private var items: List<RecyclerItem> = emptyList()
    /**
     * LIKE_DESC is the default; any other value lights the sort control in the filter block.
     */
    var sortSelection: ReviewSortSelections = ReviewSortSelections.LIKE_DESC
    /**
     * Filter ids sent to getReviews: "1" to "5" for ratings, plus "images.has:true" and
     * "media.has:true". applyFilters toggles entries and onClearClicked empties the list.
     */
    val selectedFilters = ArrayList<String>()
    private var openFrom: String = ""

    private val onFilterSelected: (String) -> Unit = { filter -> applyFilters(listOf(filter), isInternal = false) }
    /**
     * The exchanger callbacks only store the goods they receive; the size callback also refreshes
     * the basket button.
     */
    private val onGoodsReceived: (Goods) -> Unit = { goods -> productGoods = goods }
    private val onSizeProductReceived: (Goods) -> Unit = { goods -> sourceGoods = goods }
    private val onSizeSelected: (Goods) -> Unit = { goods ->
        sizeProductGoods = goods
        bindProductToBasketButton()
    }
    /**
     * Registered under PUBLISHED_REVIEWS_SORT_SELECTION_SELECTED. A new sort always reloads from
     * the first page and keeps the current filters.
     */
    val itemClickListener: (ReviewSortSelections) -> Unit = { selection ->
        sortSelection = selection
        removeLoadingItems()
        loadRange(0)
    }
    /**
     * The report and delete callbacks both ignore their payload and reload the screen through
     * reloadReviews.
     */
    private val onReportSent: (Any?) -> Unit = {
        reloadReviews()
    }
    private val onReviewDeleted: (Any?) -> Unit = {
        reloadReviews()
    }

    /**
     * The first non-null flag, from sourceGoods and then productGoods, decides; with neither set
     * the result is false.
     */
    private val isOwnTradeMark: Boolean
        get() = (sourceGoods?.isOwnTradeMark ?: productGoods?.isOwnTradeMark) == true

    /**
     * The delegate registration and the media view link made here are undone in onCleared. The
     * toolbar starts without the write-review text, which loadReview turns on after a single
     * review loads.
     */
    init {
        goodsDelegate.register(this)
        reviewsMediaCarouselDelegate.view = this
        setupToolbar(false)
        // Any review update reloads the single review, or the list from the first page keeping
        // the current filters and sort.
        viewModelScope.launch {
            reviewUpdatedInteractor.observeState().collect {
                reloadReviews()
            }
        }
    }

    /**
     * Single-review mode has no filter block to trim, so it empties items and fetches the review
     * again. List mode keeps the header and filters and fetches page one again.
     */
    private fun reloadReviews() {
        if (hasReviewId()) {
            items = emptyList()
            loadReview()
            return
        }
        removeLoadingItems()
        loadRange(0)
    }

    /**
     * Shown when the single review or its product can't be loaded; its button runs loadReview
     * again.
     */
    private fun createEmptyState() = RequestState.Empty(
        image = ru.melvilor.dmbonus.ui.R.drawable.ic_something_wrong,
        button = RequestStateButton(resManager.getString(R.string.reviews_load_review_btn), ::loadReview)
    )

    /**
     * In list mode this pops back unless the screen was opened from a deeplink. In single-review
     * mode, or after a deeplink, it opens the product card for the title's product id.
     */
    private fun onProductDescriptionClick(state: ReviewProductTitleItem.State) {
        if (!hasReviewId() && openFrom != Analytics.Source.DEEPLINK.value) {
            nav.pop()
            return
        }
        navProduct.openProduct(
            state.productId,
            null,
            Analytics.GoodsViewFrom.REVIEWS(0)
        )
    }

    /**
     * Each load is reported to monitoring under "reviews_list" with the product id: an error
     * message carrying the exception on failure, or a normal message on success, both at CRITICAL
     * importance.
     */
    private fun reportLoading(error: Throwable?) {
        val event = if (error != null) {
            LogMessage.ErrorMessage("reviews_list", "productId: $productId", LogMessage.MessageImportance.CRITICAL, error = error)
        } else {
            LogMessage.NormalMessage("reviews_list", "productId: $productId", LogMessage.MessageImportance.CRITICAL)
        }
        apm.sendMessage(event)
    }

    /**
     * Prices come from the deep-discount fields when withDeepDiscount is set, otherwise from the
     * regular ones. The button has three cases, checked in order: perishable goods sold only
     * offline, then goods with no availability anywhere (both disabled, with a fixed text), then
     * the active buy button.
     */
    private fun updateBasketButton(withDeepDiscount: Boolean, goods: Goods, goodBasketStatus: GoodBasketStatus) {
        val basketCount = goodBasketStatus.totalBasketItems
        val discount = goods.discountPercentage
        val price = if (withDeepDiscount) goods.deepDiscountPrice?.price else goods.price?.price
        val priceOld = if (withDeepDiscount) goods.deepDiscountOldPrice?.price else goods.oldPrice?.price
        val button = when {
            goodBasketStatus.perishableOnlyOffline -> ButtonItem.State(
                id = "",
                isEnabled = false,
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(R.string.only_in_retail_stores),
                width = ViewDimension.Dp(160)
            )
            !goodBasketStatus.availableAny -> ButtonItem.State(
                id = "",
                isEnabled = false,
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(R.string.goods_item_zero_count),
                width = ViewDimension.Dp(160)
            )
            else -> {
                val actionText = when {
                    // With the min-order-quantity flag on and a minimum set, the text shows that
                    // quantity and takes precedence over the two basket texts, which are chosen by
                    // goodInBasket.
                    isMinOrderQuantityEnabledInteractor.isEnabled() && goods.getRealMinQuantity() != null ->
                        resManager.getString(
                            R.string.price_item_in_basket_min_order_quantity,
                            goods.getRealMinQuantity().orZero()
                        )
                    goodBasketStatus.goodInBasket -> resManager.getString(R.string.new_reviews_to_basket)
                    else -> resManager.getString(R.string.new_reviews_in_basket)
                }
                // The button spins only while a buy is in progress. Its click buys sourceGoods, or
                // productGoods when that is null, at position -1, the same value getGoodsPosition
                // gives.
                ButtonItem.State(
                    id = "",
                    isLoading = goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY,
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    size = ButtonItem.Size.Medium(),
                    text = actionText,
                    onClick = { (sourceGoods ?: productGoods)?.let { goodsDelegate.buyClick(it, -1) } },
                    width = ViewDimension.Dp(160)
                )
            }
        }

        val cucumber = ru.melvilor.dmbonus.ui.R.drawable.ic_big_button_cucumber_blue
        // The plus, minus and remove actions act on the same goods the prices were taken from.
        basketButtonFlow.value = NewProductToBasket.State(
            goodBasketStatus,
            basketCount,
            discount,
            price,
            priceOld,
            button,
            { goodsDelegate.plusClick(goods) },
            { goodsDelegate.minusClick(goods) },
            { goodsDelegate.removeFromBasket(goods) },
            cucumber
        )
    }

    /**
     * Called with the response after loadedCount, totalCount, stats and facets are stored.
     * Single-review mode only adds rows. List mode may instead hand a filter back to applyFilters,
     * and it rebuilds the filter block only for the first page.
     */
    private fun onReviewsLoaded(reviews: Reviews) {
        // trying to determine what filter has lead to the empty result,
        // iterating through selected filters to see what filter guilty
        val currentSelectedFilter = selectedFilters
        // Single-review mode marks paging as ended and skips filters entirely; the rating header
        // is built only once.
        if (hasReviewId()) {
            if (!initialLoaded) {
                addRatingItems(reviewStats)
            }
            appendReviews(reviews.reviews)
            updateItems(isNextPageLoaded = true)
            initialLoaded = true
            return
        }
        // Only the first unavailable selected filter is taken, checked in the order 5, 4, 3, 2, 1,
        // images, videos. Passing it back to applyFilters toggles it off and reloads, and the
        // current response is dropped. Example: with "5" and "images.has:true" selected and five
        // unavailable, the list is fetched again with images alone. currentSelectedFilter is the
        // same list object as selectedFilters, not a copy.
        val guiltyFilter = ArrayList<String>()
        val filterAvailability = facetsModel?.filterAvailability
        if (currentSelectedFilter.contains("5") && filterAvailability != null && !filterAvailability.five) {
            guiltyFilter.add("5")
        } else if (currentSelectedFilter.contains("4") && filterAvailability != null && !filterAvailability.four) {
            guiltyFilter.add("4")
        } else if (currentSelectedFilter.contains("3") && filterAvailability != null && !filterAvailability.three) {
            guiltyFilter.add("3")
        } else if (currentSelectedFilter.contains("2") && filterAvailability != null && !filterAvailability.two) {
            guiltyFilter.add("2")
        } else if (currentSelectedFilter.contains("1") && filterAvailability != null && !filterAvailability.one) {
            guiltyFilter.add("1")
        } else if (currentSelectedFilter.contains("images.has:true") && filterAvailability != null && !filterAvailability.images) {
            guiltyFilter.add("images.has:true")
        } else if (currentSelectedFilter.contains("media.has:true") && filterAvailability?.videos == false) {
            guiltyFilter.add("media.has:true")
        }
        val guiltyFilters = guiltyFilter.toList()
        if (guiltyFilters.isNotEmpty()) {
            applyFilters(guiltyFilters, isInternal = false)
            return
        }
        // The filter block is built only for page one; later pages only append reviews.
        if (loadedCount == 0) {
            if (!initialLoaded) {
                addRatingItems(reviewStats)
            }
            // filters block
            val facet = facetsModel
            val selectedBackgroundColorRes: Int? = R.color.base_light4
            val gotoSortSelection = ::gotoSortSelectionClick
            val isSortSelected = sortSelection != ReviewSortSelections.LIKE_DESC
            val onTagClick = ::filterClick
            val onClear = ::onClearClicked
            val result = ArrayList<RecyclerItem>()
            // This mutates the mapper's own tag list in place. Selection and enabled state
            // therefore carry over to the next load until they are overwritten here.
            // The mapper's filter tags are built once, from the first facets loaded (this view model
            // holds no sign-in state, so the media tags follow the facets alone).
            if (reviewsMapper.filterTags.isEmpty()) reviewsMapper.updateFilterTags(facet, false)
            val tags = reviewsMapper.filterTags
            val imagesTag = tags.find { it.id == "images.has:true" }
            val videosTag = tags.find { it.id == "media.has:true" }
            // The media tags take their selection from selectedFilters and their enabled state
            // from the facets. With no facets, or no availability in them, they stay enabled.
            imagesTag?.let { tag ->
                val index = tags.indexOf(tag)
                val reviewImagesSelected = currentSelectedFilter.indexOf("images.has:true") != -1
                val isEnabled = facet?.filterAvailability?.images ?: true
                tags[index] = tag.copy(isSelected = reviewImagesSelected, isEnabled = isEnabled, onClick = onTagClick)
            }
            videosTag?.let { tag ->
                val index = tags.indexOf(tag)
                val reviewVideosSelected = currentSelectedFilter.indexOf("media.has:true") != -1
                val isEnabled = facet?.filterAvailability?.videos ?: true
                tags[index] = tag.copy(isSelected = reviewVideosSelected, isEnabled = isEnabled, onClick = onTagClick)
            }
            // The rating tags "1" to "5" get the same treatment; any id missing from the mapper's
            // list is skipped.
            for (i in 1 until 6) {
                val tagText = i.toString()
                val tag = tags.find { it.id == tagText }
                tag?.let {
                    val availability = facet?.filterAvailability
                    val isTagEnabled = when (tag.id) {
                        "1" -> availability?.one ?: true
                        "2" -> availability?.two ?: true
                        "3" -> availability?.three ?: true
                        "4" -> availability?.four ?: true
                        "5" -> availability?.five ?: true
                        else -> true
                    }
                    tags[tags.indexOf(tag)] = tag.copy(
                        isSelected = currentSelectedFilter.indexOf(tagText) != -1,
                        isEnabled = isTagEnabled,
                        onClick = onTagClick
                    )
                }
            }
            // selected tags go first, disabled ones last
            val disabledTags = tags.filter { !it.isEnabled }.sortedWith(DisabledTagsComparator(reviewsMapper))
            // A tag that is selected but disabled lands in the disabled group. With "5" selected
            // and "1" unavailable, the order becomes 5, then the other enabled tags, then 1; each
            // group is sorted by its own comparator.
            val selectedTags = tags.filter { it.isSelected && it.isEnabled }.sortedWith(SelectedTagsComparator(reviewsMapper))
            val nonSelectedTags = tags.filter { !it.isSelected && it.isEnabled }.sortedWith(UnselectedTagsComparator(reviewsMapper))
            // The mapper's list is replaced in place, so the next load starts from this order.
            tags.clear()
            tags.addAll(selectedTags + nonSelectedTags + disabledTags)
            val filtersSelected = tags.any { it.isSelected }
            result.add(
                FilterSecondControlItem.State(
                    "review_tv_sort",
                    selectedBackgroundColorRes,
                    true,
                    isSortSelected,
                    gotoSortSelection,
                    false,
                    filtersSelected,
                    onClear = onClear,
                    dmPadding = DpRectPresets.filterRect,
                    heightObserversManager = reviewsMapper.tagHeightObservers
                )
            )
            result.addAll(tags.toList())
            val data = result.toList()
            // The container is replaced by id, so later first-page loads update it where it sits
            // instead of adding another.
            replaceItem(
                "review_filter",
                FiltersFastContainerItem.State(
                    "review_filter",
                    true,
                    false,
                    reviewsMapper.scrollKeeper,
                    recyclerState = data,
                    backgroundColor = selectedBackgroundColorRes,
                    showElevationOnFilters = false,
                    isExpanderShown = false
                )
            )
        }
        // Reached for every list page, including the first one after the filter block is built.
        appendReviews(reviews.reviews)
        updateItems()
        initialLoaded = true
    }

    /**
     * Stores the list and publishes it with the paging status. The isNextPageLoaded default counts
     * the NewReviewItem.State rows in this.items as it stands before the call and compares that
     * with totalCount: 20 rows of 23 gives false, 23 gives true.
     */
    private fun updateItems(
        items: List<RecyclerItem> = this.items,
        status: InfinityState.Status = InfinityState.Status.IDLE,
        newCount: Int = loadedCount,
        isNextPageLoaded: Boolean = this.items.filterIsInstance<NewReviewItem.State>().size >= totalCount,
    ) {
        this.items = items
        infinityStateFlow.value = InfinityState(items, newCount, isNextPageLoaded, status)
    }

    // The goods delegate's callbacks: this screen is no listing, product, order, checkout or basket
    // page; its own basket button follows the delegate through bindProductToBasketButton.
    override val isProductPage: Boolean get() = false

    override val isFromOrdersPage: Boolean get() = false

    override val isFromCheckout: Boolean get() = false

    override val isFromBasket: Boolean get() = false

    override val needTakeAvailableQuantityAfterFinalActionForAddProductToCart: Boolean get() = false

    override val listingName: String? get() = null

    /**
     * Created once per view model, so it stays the same for the instance's lifetime.
     */
    override val delegateUuid: String = UUID.randomUUID().toString()

    override val viewType: Analytics.ProductViewFrom? get() = provideProductViewFrom()

    override val viewFrom: Analytics.GoodsViewFrom get() = Analytics.GoodsViewFrom.REVIEWS(0)

    override fun sizeSelectionHook(): ((SizeSelectionResult, Analytics.AnalyticsEventType) -> Unit)? = null

    /**
     * Each basket change the delegate reports recomputes the basket button, whatever the product
     * id.
     */
    override fun onAnyBasketChange(productId: String?) = bindProductToBasketButton()

    override fun onPostponedAll(success: Boolean) {}

    override fun onPlusFailure() {}

    override fun onMinusFailure() {}

    override fun onDeleteFailure() {}

    override fun onBuyFailure() {}

    /**
     * findProductPosition gives -1 for every id, so the delegate never finds a list row for a
     * product on this screen.
     */
    override fun getGoodsPosition(productId: String): Int = findProductPosition(ProductUniqueId(productId, ""))

    fun onProductsUpdated() {}

    fun onFavoriteChanged() {}

    fun onBasketChanged() {}

    fun findProductPosition(goodsId: ProductUniqueId): Int = -1

    // The media carousel's callbacks (ReviewMediaPresenter's view).
    override val sourceTag: String? get() = productId

    override val coroutineScope: CoroutineScope get() = provideScope()

    override fun getScrollKeeperProvider(): ScrollKeeper.Provider = provideScrollKeeperProvider()

    override fun renderMediaItems(state: ReviewMediaItems.State) = onMediaItemClick(state)

    override fun refreshMedia() = onMediaChanged()

    override fun onReviewsMediaCarouselGalleryClick() = onShowAllMediaClick()

    /**
     * Rebuilds the carousel row after a media change; a null state leaves the current row in
     * place.
     */
    fun onMediaChanged() {
        reviewsMediaCarouselDelegate.createReviewMediaState(DpRectPresets.zeroRect)?.let {
            replaceItem("reviews_photos", it)
        }
    }

    fun provideScrollKeeperProvider(): ScrollKeeper.Provider = this

    fun provideSearchQuery(): String? = ""

    fun onAuthorizationNeeded() {}

    fun isFavoritesVisible(): Boolean = false

    fun provideScope(): CoroutineScope = viewModelScope

    fun onBasketRefreshed() {}

    /**
     * Does nothing while productId is null.
     */
    fun onShowAllMediaClick() {
        val id = productId
        if (id != null) {
            nav.openReviewsGallery(id)
        }
    }

    fun onMediaItemClick(state: ReviewMediaItems.State) {}

    /**
     * Falls back to productId when no goods, or no parent id, is known.
     */
    fun provideParentProductId(): String? = productGoods?.parentId ?: productId

    fun provideProductViewFrom(): Analytics.ProductViewFrom? = null

    fun onDeliveryChanged() {}

    fun onRegionChanged() {}

    suspend fun loadExtra(): Any? = null

    fun isDeepDiscountScreen(): Boolean = false

    fun provideAnalyticsPage(): AnalyticsPage = AnalyticsPage.REVIEWS

    fun onProductRemoved(productId: ProductUniqueId) {}

    fun isRecommendationsScreen(): Boolean = false

    fun isSearchScreen(): Boolean = false

    fun onStoreChanged() {}

    /**
     * Looks the row up by id. A missing row gives index -1 and is appended at the end. The result
     * is published through updateItems with the default paging values.
     */
    private fun replaceItem(id: String, item: RecyclerItem) {
        val oldItem = items.find { it.provideId() == id }
        val index = items.indexOf(oldItem)
        val items = items.toMutableList()
        if (index > -1) {
            items[index] = item
        } else {
            items.add(item)
        }
        updateItems(items)
    }

    /**
     * Header rows exist only in list mode and are placed by id, so a second call refreshes them
     * rather than adding more. Single-review mode gets only the basket button refresh.
     */
    private fun addRatingItems(reviewStats: ReviewStats?) {
        if (!hasReviewId()) {
            val title = resManager.getString(R.string.new_reviews_all_text)
            replaceItem(
                "review_title",
                TitleItem.State(
                    id = "review_title",
                    title = title,
                    backgroundColor = ColorValue.Res(R.color.base_light4),
                    dmMargins = DpRectPresets.titleRect,
                    titleStyle = R.style.Bold_160B_BaseDark
                )
            )
            val rectZero = DpRectPresets.zeroRect
            replaceItem(
                "rating_view",
                reviewsMapper.toRatingViewState(reviewStats, true, null, ::writeReviewClick, ::ratingProgressClicked, rectZero)
            )
            // The carousel row is added only when the presenter returns a state.
            reviewsMediaCarouselDelegate.createReviewMediaState(rectZero)?.let { replaceItem("reviews_photos", it) }
        }
        bindProductToBasketButton()
    }

    /**
     * Publishes the current rows in LOADING state with newCount curSize, then passes PAGE_SIZE,
     * curSize and a copy of selectedFilters taken at call time to getReviews. Every reload path
     * calls this with 0.
     */
    override fun loadRange(curSize: Int) {
        updateItems(status = InfinityState.Status.LOADING, newCount = curSize, isNextPageLoaded = false)
        viewModelScope.launch {
            try {
                val reviews = reviewsInteractor.getReviews(productId.orEmpty(), PAGE_SIZE, curSize, selectedFilters.toList(), sortSelections = sortSelection)
                reportLoading(null)
                // These are stored before onReviewsLoaded runs, because it reads loadedCount to
                // decide whether to rebuild filters and uses reviewStats and facetsModel.
                loadedCount = curSize
                totalCount = reviews.meta?.total.orZero()
                reviewStats = reviews.stats
                facetsModel = reviews.facets
                onReviewsLoaded(reviews)
                requestStateFlow.value = RequestState.Idle
            } catch (e: Exception) {
                reportLoading(e)
                generalExceptionHandlerDelegate.handle(e)
                updateItems(status = InfinityState.Status.ERROR)
                requestStateFlow.value = RequestState.Idle
            }
        }
    }

    /**
     * The status source is chosen in order: sourceGoods when present, then the size-sheet variant
     * when its id equals initialVariantId, then productGoods. The deep-discount check and the
     * publishing of the button run inside viewModelScope.launch, after this call returns.
     */
    fun bindProductToBasketButton() {
        if (isReviewsWithoutDislikesEnabled) return
        val goods = productGoods ?: return
        val variantGoods = sizeProductGoods
        // variantId stays null unless a size was picked and it is the initial variant.
        val variantId = if (variantGoods?.id == initialVariantId && variantGoods != null) variantGoods.goodsUniqueId() else null
        val selectedGoods = sourceGoods
        val status = when {
            selectedGoods != null -> getBasketStatusInteractor.fromGoods(selectedGoods, true)
            variantId != null -> getBasketStatusInteractor.fromProductId(variantId, false)
            else -> getBasketStatusInteractor.fromGoods(goods)
        }
        basketStatus = status
        // The same precedence as the status applies: sourceGoods first, then productGoods.
        val buttonGoods = sourceGoods ?: productGoods ?: return
        viewModelScope.launch {
            updateBasketButton(deepDiscountInteractor.isDeepDiscountAvailable(buttonGoods, status), buttonGoods, status)
        }
    }

    /**
     * Builds one row per review and stores the list without publishing; callers follow with
     * updateItems. Each row gets the review's variant source and badge from the delegate, plus a
     * flag that is true in list mode.
     */
    private fun appendReviews(newItems: List<Review>) {
        val items = items.toMutableList()
        newItems.forEach {
            val (reviewSource, reviewBadge) = reviewsDelegate.findVariantSizeAndColor(productGoods, it)
            val item = reviewsMapper.toReviewItemState(
                it,
                !hasReviewId(),
                ::newReviewEstimateClick,
                ::reviewOnMoreActionClick,
                ::onMediaClick,
                isOwnTradeMark,
                productGoods ?: sourceGoods,
                reviewBadge,
                reviewSource,
                null
            )
            items.add(item)
        }
        this.items = items
    }

    // drops everything below the filters block
    private fun removeLoadingItems() {
        // The predicate holds only for the "review_filter" id. Example: title, rating, photos,
        // filter, two reviews and a loading row give index 3, and every row after it is removed.
        // When the container is absent or at index 0 the list is left as is; it is always absent
        // in single-review mode. Nothing is published here.
        val filterIndex = items.indexOfFirst {
            it.provideId() != "review_title" &&
                it.provideId() != "rating_view" &&
                it.provideId() != "reviews_photos" &&
                it.provideId() == "review_filter"
        }
        if (filterIndex > 0) {
            val newItems = items.toMutableList()
            newItems.subList(filterIndex + 1, items.lastIndex + 1).clear()
            items = newItems
        }
    }

    /**
     * Releases the delegate, the media view, the delegate's coroutine scope and the exchanger keys
     * that this screen registered.
     */
    override fun onCleared() {
        super.onCleared()
        goodsDelegate.stop()
        goodsDelegate.clear()
        reviewsMediaCarouselDelegate.view = null
        reviewsDelegate.cancelCoroutineScope()
        unsubscribeExchanger()
    }

    /**
     * Runs once the product is known in list mode, or straight away in single-review mode. The
     * initial filter argument is applied without the loading row and then removed from the
     * arguments, so a later call with the same arguments does not toggle it back off.
     */
    private fun initScreen(arguments: Bundle) {
        if (reviewId > 0L) {
            if (!initialLoaded) {
                loadReview()
            }
        } else {
            // Registered only in list mode; unsubscribeExchanger releases it under the same
            // condition.
            exchanger.register("BASKET_STATUS_FOR_NEW_REVIEW_SELECTED_SIZE", onSizeSelected)
            initialVariantId = arguments.get("BASKET_STATUS_FOR_NEW_INITIAL_VARIANT_ID") as String?
            val goods = sourceGoods ?: productGoods
            val id = goods?.id
            // This can become null when no goods arrived. The title state is then null and
            // loadRange sends an empty id.
            productId = id
            if (id != null) {
                reviewsAnalytics.onReviewAction(
                    TrackableProduct(id, productGoods?.code, productGoods?.skuId, productGoods?.getGoodsName() ?: "")
                )
            }
            estimatedReviewId = arguments.get("ALL_REVIEW_ESTIMATED_REVIEW_ID") as String?
            estimatedValue = arguments.get("ALL_REVIEW_ESTIMATED_VALUE") as String?
            val thumbnail = goods?.pictures?.firstOrNull()?.thumbnail ?: ""
            val title = goods?.title ?: ""
            productTitleFlow.value = productId?.let {
                ReviewProductTitleItem.State(it, thumbnail, title, onDescriptionClick = ::onProductDescriptionClick)
            }
            if (!initialLoaded) {
                requestStateFlow.value = RequestState.Progress()
                val filterId = arguments.get("BASKET_STATUS_FOR_NEW_FILTER_ID") as String?
                if (filterId == null) {
                    removeLoadingItems()
                    loadRange(0)
                } else {
                    applyFilters(listOf(filterId), isInternal = true)
                    arguments.remove("BASKET_STATUS_FOR_NEW_FILTER_ID")
                }
            }
            if (!estimatedReviewId.isNullOrEmpty() && !estimatedValue.isNullOrEmpty()) {
                // items is searched as it stands now. The first page arrives in a coroutine, so
                // the row can be absent, and the rating and photo count then fall back to 0.
                val reviewItem = items.find { it.provideId() == estimatedReviewId } as NewReviewItem.State?
                val rating = reviewItem?.data?.rating?.toFloat()
                reviewsDelegate.onReviewEstimateClick(
                    estimatedValue ?: "",
                    estimatedReviewId ?: "",
                    productGoods,
                    selectedProductId,
                    initialVariantId,
                    productId,
                    rating.orZero(),
                    reviewItem?.photos?.size.orZero(),
                    false
                )
            }
        }
        // Runs once per instance; in single-review mode it reports through
        // profileAnalytics.onProfileClosed.
        if (!isScreenViewReported) {
            if (hasReviewId()) {
                profileAnalytics.onProfileClosed()
            }
            isScreenViewReported = true
        }
        // A true flag under NEW_REVIEW_CLICK_SUBSCRIBER opens the new-review flow at once,
        // provided the product and its id are known.
        if ((exchanger.get("NEW_REVIEW_CLICK_SUBSCRIBER") as Boolean?) == true) {
            val id = productGoods?.id
            if (id != null) {
                reviewsDelegate.startNewReview(productGoods, id, isOwnTradeMark, false, Analytics.Source.ALL_REVIEWS.value)
            }
        }
    }

    fun hasReviewId() = reviewId > 0L

    /**
     * Loads in two steps, each with its own failure path: first the review, then its product;
     * either failure shows the empty state with a retry. On success, the product fields, productId
     * and totalCount 1 are set before onReviewsLoaded, so the row is built with the product. The
     * toolbar then gains the write-review text.
     */
    private fun loadReview() {
        requestStateFlow.value = RequestState.Progress()
        viewModelScope.launch {
            val review = try {
                val loaded = reviewsInteractor.getReview(reviewId.toString())
                reportLoading(null)
                loaded
            } catch (e: Exception) {
                reportLoading(e)
                e.printStackTrace()
                null
            }
            if (review == null) {
                requestStateFlow.value = createEmptyState()
                return@launch
            }
            try {
                // coroutineScope returns only after its block finishes, so product is assigned
                // before it is read below.
                lateinit var product: Product
                coroutineScope {
                    product = productCardInteractor.loadProduct(review.productId)
                }
                productGoods = product.item
                selectedProductId = review.productId
                initialVariantId = review.productId
                productId = review.productId
                // One review in total, so updateItems marks paging as ended.
                totalCount = 1
                onReviewsLoaded(Reviews(null, null, listOf(review), null, null))
                setupToolbar(true)
                val id = productId
                if (id != null) {
                    reviewsAnalytics.onReviewAction(
                        TrackableProduct(id, productGoods?.code, productGoods?.skuId, productGoods?.getGoodsName() ?: "")
                    )
                    val thumbnail = product.item.pictures?.firstOrNull()?.thumbnail ?: ""
                    productTitleFlow.value = ReviewProductTitleItem.State(
                        id,
                        thumbnail,
                        product.item.title ?: "",
                        onDescriptionClick = ::onProductDescriptionClick
                    )
                }
                requestStateFlow.value = RequestState.Idle
            } catch (e: Exception) {
                reportLoading(e)
                e.printStackTrace()
                requestStateFlow.value = createEmptyState()
            }
        }
    }

    // selecting an already selected filter unselects it
    private fun applyFilters(filters: List<String?>, isInternal: Boolean) {
        // Calls from outside show a loading row under the filters, published with isNextPageLoaded
        // true. The internal call from initScreen skips it.
        if (!isInternal) {
            removeLoadingItems()
            val newItems = items.toMutableList()
            newItems.add(
                LoadingItem.State(
                    "loading_item",
                    ViewDimension.MatchParent,
                    ViewDimension.Dp(200),
                    LoadingItem.Size.Size40,
                    centeredInParent = true
                )
            )
            updateItems(newItems, isNextPageLoaded = true)
        }
        // Each id is toggled: a present id is removed, and a new non-null id is added, firing
        // onReviewsShown when productId is set. With ["5"] selected, the filters ["5", "4"] leave
        // ["4"].
        for (filter in filters) {
            val index = selectedFilters.indexOf(filter)
            if (index != -1) {
                selectedFilters.removeAt(index)
                continue
            }
            if (filter != null) {
                if (productId != null) {
                    reviewsAnalytics.onReviewsShown()
                }
                selectedFilters.add(filter)
            }
        }
        // removeLoadingItems drops the loading row again before loadRange republishes the list in
        // LOADING state.
        removeLoadingItems()
        loadRange(0)
    }

    /**
     * reviewId is read before any hasReviewId check, which is why it comes first. In list mode
     * with no product yet, filters and sort are restored from the saved bundle (sort defaults to
     * LIKE_DESC), the product is loaded, and initScreen runs only after that succeeds. With an
     * empty product id argument, initScreen is not called here.
     */
    override fun start(arguments: Bundle, bundle: Bundle?) {
        super.start(arguments, bundle)
        exchanger.register("NEW_REVIEW_REPORT_SENDED", onReportSent)
        openFrom = arguments.get("ALL_REVIEW_OPEN_FROM") as String
        reviewId = arguments.getLong("ARG_REVIEW_ID", 0L)
        selectedProductId = arguments.getString("BASKET_STATUS_FOR_NEW_SELECTED_PRODUCT_ID")
        if (!hasReviewId()) {
            exchanger.register("GOODS_FOR_NEW_REVIEW", onGoodsReceived)
            exchanger.register("GOODS_FOR_NEW_REVIEW_SIZE_PRODUCT", onSizeProductReceived)
        }
        if (productGoods == null && !hasReviewId()) {
            bundle?.getStringArrayList("ALL_REVIEWS_FILTERS")?.let { selectedFilters.addAll(it) }
            sortSelection = bundle?.let {
                BundleCompat.getParcelable(it, "ALL_REVIEWS_SELECTED_SORT", ReviewSortSelections::class.java)
            } ?: ReviewSortSelections.LIKE_DESC
            val productIdArgument = arguments.getString("BASKET_STATUS_FOR_NEW_PRODUCT_ID", "")!!
            if (productIdArgument.isNotEmpty()) {
                viewModelScope.launch {
                    try {
                        productGoods = productCardInteractor.loadProduct(productIdArgument).item
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        reportLoading(e)
                        generalExceptionHandlerDelegate.handle(e)
                        return@launch
                    }
                    initScreen(arguments)
                }
            }
            return
        }
        initScreen(arguments)
    }

    /**
     * Keys registered lazily by the sort and more-actions clicks are released here. The
     * more-actions key is released in single-review mode too, as its menu opens there as well.
     */
    fun unsubscribeExchanger() {
        exchanger.unregister("NEW_REVIEW_REPORT_SENDED")
        goodsDelegate.stop()
        if (!hasReviewId()) {
            exchanger.unregister("GOODS_FOR_NEW_REVIEW")
            exchanger.unregister("GOODS_FOR_NEW_REVIEW_SIZE_PRODUCT")
            exchanger.unregister("BASKET_STATUS_FOR_NEW_REVIEW_SELECTED_SIZE")
            exchanger.unregister("PUBLISHED_REVIEWS_SORT_SELECTION_SELECTED")
        }
        exchanger.unregister("ALL_PUBLISHED_REVIEWS_NOTIFY_ABOUT_DELETING_REVIEW_KEY")
    }

    /**
     * The right text is null when hidden; its click is wired either way.
     */
    fun setupToolbar(isWriteReviewVisible: Boolean) {
        val text = if (isWriteReviewVisible) resManager.getString(R.string.new_reviews_write_leave_review) else null
        toolbarStateFlow.value = DmToolbar.ToolbarState(
            leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            leftClicked = ::pop,
            rightTextTitle = text,
            rightTextClicked = ::writeReviewClickFromToolbar,
            rightTextEnabled = true,
            rightTextStyle = R.style.Bold_100B_Secondary,
            type = DmToolbar.Type.CART_CENTER
        )
    }

    private fun gotoSortSelectionClick() {
        // This is registered on every open so the chosen sort reaches this instance. It is
        // released in unsubscribeExchanger.
        // The sort sheet sends the chosen sort under the key it was opened with.
        exchanger.register("PUBLISHED_REVIEWS_SORT_SELECTION_SELECTED", itemClickListener)
        navReview.openReviewSortOptions(sortSelection)
    }

    /**
     * A tag click toggles the tag's id, so a second click on "4" removes it.
     */
    private fun filterClick(tag: TagItem.State) {
        applyFilters(listOf(tag.id), isInternal = false)
    }

    /**
     * Drops every filter but keeps the current sort.
     */
    private fun onClearClicked() {
        selectedFilters.clear()
        removeLoadingItems()
        loadRange(0)
    }

    /**
     * A rating bar click passes the rating as a filter id, which toggles it like a tag.
     */
    private fun ratingProgressClicked(rating: String) {
        applyFilters(listOf(rating), isInternal = false)
    }

    /**
     * Needs productGoods with an id; otherwise the click does nothing.
     */
    private fun writeReviewClick() {
        val goods = productGoods ?: return
        val id = goods.id ?: return
        reviewsDelegate.startNewReview(goods, id, isOwnTradeMark, false, Analytics.Source.ALL_REVIEWS.value)
    }

    private fun writeReviewClickFromToolbar() {
        writeReviewClick()
    }

    private fun newReviewEstimateClick(
        value: String,
        goods: Goods?,
        reviewId: String,
        rating: Float,
        photosCount: Int
    ) {
        // The mapper's estimate callback carries no media flag; the last argument tells the
        // delegate this is not the product page (it tracks estimates made there only).
        reviewsDelegate.onReviewEstimateClick(
            value,
            reviewId,
            goods,
            selectedProductId,
            initialVariantId,
            productId,
            rating,
            photosCount,
            false
        )
    }

    /**
     * The delete key is registered on each menu opening, so a deletion reloads the screen.
     */
    private fun reviewOnMoreActionClick(reviewId: String?, productId: String?, source: String?) {
        exchanger.register("ALL_PUBLISHED_REVIEWS_NOTIFY_ABOUT_DELETING_REVIEW_KEY", onReviewDeleted)
        reviewsDelegate.onMoreActionClick(reviewId, productId, source)
    }

    /**
     * Clicks on media without a review item are ignored.
     */
    private fun onMediaClick(state: NewReviewsMediaRecyclerItem.State) {
        state.reviewItem?.let { reviewsDelegate.showReviewMedia(it, state.mediaPosition) }
    }

    private fun pop() {
        nav.pop()
    }

    companion object {
        /**
         * Passed to getReviews as the page size on each loadRange call.
         */
        private const val PAGE_SIZE = 10
    }

    /**
     * Groups two optional review results with optional facets.
     */
    data class ReviewLoadResult(
        val reviews: Reviews?,
        val reviewsWithMedia: Reviews?,
        val visibleFacetsForRestore: ReviewsFacetsModel?
    )
}
