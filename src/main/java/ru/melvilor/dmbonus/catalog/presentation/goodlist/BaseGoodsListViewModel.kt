/*
 * Shared state and behaviour behind the product listing screens: subclasses build the recycler
 * items and load pages, while this class keeps the current filter, the merged goods list, the page
 * counter, express mode and customization blocks, and turns each loaded response into that state.
 * The constructor wires each feature delegate back to this instance and registers it with
 * goodsDelegate, whose data-loaded callback, started by startObservers, rebuilds the items.
 * start() must run before anything reads _viewType or _viewFrom, since both are lateinit and are
 * filled only from the arguments there. loadInitial asks the subclass for position 0, and each
 * response goes through handleGoodsListResponse, which replaces the list on page 0 and appends on
 * later pages. Product clicks and the products seen in the list are reported to analytics, the
 * latter as a chunked exit event when the view goes, and onCleared stops the delegates and the
 * auth subscription.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.BlocksHost
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.delegate.ViewProductInListingAnalyticsDelegate
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductReporter as ProductAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.product.trackable.ProductTrackable
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.RequestStateLiveData
import ru.melvilor.dmbonus.basket.api.RecommendationsMapper
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.domain.loaders.GoodsListLoader
import ru.melvilor.dmbonus.catalog.presentation.delegates.BannersDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.CustomizationCatsDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.ExpressDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.FiltersDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.FiltersDelegateProvider
import ru.melvilor.dmbonus.catalog.presentation.delegates.PromoConditionsDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.ShopsFilterDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.SubCatsDelegate
import ru.melvilor.dmbonus.catalog.presentation.delegates.SubCatsDelegateProvider
import ru.melvilor.dmbonus.catalog.presentation.delegates.SuggestionDelegate
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListAddGoodsMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListAddRecommendationsMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListFillDeliveryFlagsMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListFillGapesMapper
import ru.melvilor.dmbonus.category.core.domain.CategoryInteractor
import ru.melvilor.dmbonus.category.core.domain.ProductCategoryInteractor
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.delegates.favorite.PersonalPromocodesDelegate
import ru.melvilor.dmbonus.domain.analytics.AnalyticsInteractor
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.brands.BrandInteractor
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.ListingCustomization
import ru.melvilor.dmbonus.domain.product.CheckProductCodeInteractor
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor
import ru.melvilor.dmbonus.domain.shops.ShopsRepository
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDataModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressFilterModel
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.applySchedulers
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.model.catalog.AccordionCategoryData
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.ShopType
import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorBlock
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.pageconstructor.common.model.RecommendationsData
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateCallbacks
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItem
import ru.melvilor.dmbonus.ui.filtersecondemptybanner.EmptyBannerItem
import ru.melvilor.dmbonus.ui.filtershoptype.FilterShopType
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FilterSecondFastContainerItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.promoconditions.PromoConditions
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem
import ru.melvilor.dmbonus.utils.BuildConfigUtils
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.ErrorLogger
import ru.melvilor.dmbonus.utils.domain.goodspatcher.GoodsPatcher
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.ux.feedback.api.UxFeedbackInteractor
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

/**
 * Base view model for goods listings.
 */
abstract class BaseGoodsListViewModel(
    val suggestionDelegate: SuggestionDelegate,
    val filtersDelegate: FiltersDelegate,
    val bannerDelegate: BannersDelegate,
    val subCatsDelegate: SubCatsDelegate,
    val customizationCatsDelegate: CustomizationCatsDelegate,
    val goodsDelegate: GoodsDelegate,
    val shopsFilterDelegate: ShopsFilterDelegate,
    val promoConditionsDelegate: PromoConditionsDelegate,
    val expressDelegate: ExpressDelegate,
    val expressInteractor: ExpressInteractor,
    val recommendationsInteractor: RecommendationsInteractor,
    val recommendationsMapper: RecommendationsMapper,
    val dmPreferences: AppPreferences,
    private val storesRepository: ShopsRepository,
    authStateInteractor: AuthStateInteractor,
    private val nav: Navigator,
    val deepLink: DeepLinkHandler,
    private val analytics: Analytics,
    private val productAnalytics: ProductAnalytics,
    private val exchanger: Exchanger,
    val feature: FeatureFlags,
    val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val goodsPatcher: GoodsPatcher,
    internal val goodsListAddGoodsMapper: GoodsListAddGoodsMapper,
    private val goodsListAddRecommendationsMapper: GoodsListAddRecommendationsMapper,
    private val goodsListFillGapesMapper: GoodsListFillGapesMapper,
    private val goodsListFillDeliveryFlagsMapper: GoodsListFillDeliveryFlagsMapper,
    private val loadGoodsListInteractor: GoodsListLoader,
    internal val productCategoryInteractor: ProductCategoryInteractor,
    private val brandInteractor: BrandInteractor,
    private val categoryInteractor: CategoryInteractor,
    internal val viewProductInListingAnalyticsDelegate: ViewProductInListingAnalyticsDelegate,
    private val analyticsInteractor: AnalyticsInteractor,
    internal val triggerBottomSheetDelegate: TriggerCommunicationPresenter,
    internal val productDelegateParamsMapper: ProductDelegateParamsMapper,
    private val personalPromocodesDelegate: PersonalPromocodesDelegate,
    private val resManager: ResourceManager,
    val uxFeedbackInteractor: UxFeedbackInteractor,
    internal val buildConfigProvider: BuildConfigProvider,
    @Suppress("unused") internal val checkProductCodeInteractor: CheckProductCodeInteractor
) : BaseViewModel(),
    BlocksHost.BannerView,
    ProductDelegateCallbacks,
    FiltersDelegateProvider,
    SubCatsDelegateProvider,
    RecyclerAdapter.OperationsCallBack,
    ScrollKeeper.Provider by ScrollKeeper.SimpleProvider() {

    companion object {
        /**
         * Size of the fast-filters progress indicator, converted to pixels in
         * showFastFilterLoading.
         */
        private const val PROGRESS_SIZE_DP = 32

        const val TYPE_LIST = "list"
        const val TYPE_TILE = "tile"
    }

    // One loaded page: the goods list together with its page number, offset and limit.
    class Page(val goodsList: GoodsList, val page: Int, val offset: Long, val limit: Int)

    // Values for listingStateLiveData; nothing here posts them, so setting them is up to
    // subclasses.
    enum class FiltersState {
        DISABLED, NO_FILTERS_DELAYED, FILTERS, NO_FILTERS
    }

    // Passed to addGoods and back into reportClickProduct: only SEARCH makes a click report
    // include the item position, and BASE sends null for it.
    enum class ListingType {
        BASE,
        SEARCH
    }

    // Both are set only in start(), from the arguments with defaults; reading them earlier, for
    // example through viewFrom, the search navigation or a click report, throws
    // UninitializedPropertyAccessException.
    lateinit var _viewType: Analytics.ProductViewFrom
    lateinit var _viewFrom: Analytics.GoodsViewFrom
    // Set in start() only when exactly one of _viewFrom and _viewType carries an analytics id; it
    // is handed to the goods mapper in addGoods.
    var _analyticsId: String? = null

    open fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.PRODUCT_LIST

    // Result of one listing load. handleGoodsListResponse reads goodsList on every page, but the
    // hits and personal recommendations and the customization only on page 0; the other fields are
    // not read here.
    data class Response(
        val goodsList: GoodsList,
        val topAdsBannerList: List<Banner>? = null,
        val goodsAdsBannerList: List<Banner>? = null,
        val promoConditions: ru.melvilor.dmbonus.model.bonus.PromoConditions? = null,
        val hitsRecommendations: RecommendationModel? = null,
        val personalRecommendations: RecommendationModel? = null,
        val emptyFavoriteRecommendations: RecommendationModel? = null,
        val personalFavoriteRecommendations: RecommendationModel? = null,
        val searchRecommendations: RecommendationModel? = null,
        val customization: CustomizationCatsDelegate.Response? = null
    )

    var accordionCategoryData: AccordionCategoryData? = null

    // The raw view type from the arguments, with no default and no analytics id merged in, unlike
    // _viewType; null when the argument is missing, so the Brands checks in getAnalyticsPageType
    // and getAnalyticsCategoryId then fail.
    private var argViewType: Analytics.ProductViewFrom? = null

    override var category: Category? = null

    override var categoryPreffix: String? = null

    override var productsCategory: List<Category>? = null

    // Index of the loaded page, 0 for the first: handleGoodsListResponse appends when it is above
    // 0, isEnd compares against it, and start() restores it from saved state only while the
    // recycler state is not yet set.
    override var curPage: Int = 0

    // Read from the EXPRESS argument in start() and copied to the delegates there; in the request
    // methods it decides whether the cached express filter is used at all.
    var express: Boolean = false
    var needFilterNotExpress: Boolean = true
    var needExpressLable: Boolean = true
    var fromBannerOrDeepLink: Boolean = false
    var customizationPreview: Boolean = false
    var isDeepDiscountCustomization: Boolean = false
    var deepDiscountCustomization: PageConstructorBlock.DeepDiscounts? = null
    // Set by onReloadFromFilters; nothing here sets it back to false.
    var isFiltersClearedClicked: Boolean = false
    var needShowTopCategories: Boolean = false

    override var categoriesExpanded: Boolean = false
        set(value) {
            field = value
            showElevationOnFilters = if (value) {
                showElevationOnFilters && customization.isNullOrEmpty()
            } else {
                showElevationOnFilters
            }
        }

    // Any customization block removes the elevation of the filters
    var customization: List<PageConstructorBlock>? = emptyList()
        set(value) {
            field = value
            // Null or an empty list leaves the elevation as it is; nothing in this setter turns it
            // back on.
            if (!value.isNullOrEmpty()) showElevationOnFilters = false
        }

    var customizationTitle: String? = null
    // Replaced on every first-page response by setCustomization, even with null.
    var customizationRecommendedGoodsList: Map<RecommendationsData.Key, RecommendationModel>? = null

    override var categoriesEmpty: Boolean = false
        set(value) {
            // Only true acts: an empty category set turns the elevation off, and false leaves it
            // alone.
            field = value
            if (value) showElevationOnFilters = false
        }

    // From ARG_POSITION_IN_LIST, -1 when absent; onSearchAllClick passes it on to the next
    // listing.
    var positionInList: Int = -1

    // Cleared in onDestroyView, so each new view of the screen starts with an empty set.
    val adsViewsSet = mutableSetOf<String>()

    /** The current goods filter, saved into filterStateStore when the fragment's view goes. */
    val filterStateFlow = MutableStateFlow<GoodsFilter?>(null)
    val filterStateStore = FilterStateStore()
    val listScrollDelegate = ListScrollDelegate()

    override var goodsFilter: GoodsFilter? = null
        set(value) {
            field = value
            filterStateFlow.value = value
            goodsDelegate.goodsSize = value?.goodsSize ?: 0
            goodsDelegate.filterGroupSize = value?.filterGroupSize ?: 0
        }

    override var goodsFilterInitial: GoodsFilter? = null
        get() = field

    override var isExpanderShown: Boolean = false
        get() = field

    override var deliveryFiltersModel: DeliveryFiltersModel? = null
        get() = field

    override var expressDataModel: ExpressDataModel? = null
        get() = field

    // The whole list loaded so far, with later pages appended by handleGoodsListResponse.
    override var goodsList: GoodsList? = null
        get() = field

    // Set from the first page-0 response only, so later reloads do not overwrite it.
    override var goodsListInitial: GoodsList? = null
        get() = field

    // Toggled only through the hide and show methods below, each of which reloads the top data
    // when the value changes.
    override var showDeliveryBlockInFiltersSecond = true
    override var showElevationOnFilters = true
        set(value) {
            // Returning early on an equal value means handleFilterViewState runs only on a real
            // change, which keeps repeated sets from the other setters cheap.
            if (field == value) return
            field = value
            handleFilterViewState()
        }

    override var suggestionsSize: Int = 0
        get() = field

    override val listingStateLiveData = MutableLiveData<FiltersState>()
    // onReloadFromFilters empties its items, and start() checks isInited to decide whether the
    // saved page may be restored.
    val goodsRecyclerViewState = RecyclerInfinityLiveData()
    // While it holds an action, sendViewFilterResultsAnalyticsEvent sends nothing;
    // resetRecyclerAction sets it back to null.
    val goodsRecyclerActions = MutableLiveData<RecyclerAction>()

    // Null hides the empty banner. showEmptyBannerIfNeeded sets it, and the banner's own action
    // and hideEmptyBanner clear it.
    val filterSecondEmptyBanner = MutableLiveData<EmptyBannerItem.State?>()

    /** The notification on the list's empty banner; null hides the banner (dismissing it sets null). */
    val notificationLiveData = MutableLiveData<NotificationItem.State?>()

    val categoryViewState = MutableLiveData<CategoryTop.State>()
    // updateEmptyState and showEmptyBannerIfNeeded read its current value to decide on the empty
    // banner.
    val requestState = RequestStateLiveData(null)
    val customizationHatState = MutableLiveData<RecyclerContainerItem.State?>()
    val toolbarState = MutableLiveData<DmToolbar.ToolbarState>()

    val zooBannerState = MutableStateFlow<BannerSimpleItem.State?>(null)

    /**
     * Loading state of the fast filters
     */
    private val _fastFiltersLoadState = MutableStateFlow<RequestState>(RequestState.Idle)
    // Read-only view of the loading state that showFastFilterLoading sets.
    val fastFiltersLoadState: StateFlow<RequestState> = _fastFiltersLoadState.asStateFlow()

    //for banner
    override var hasBanners: Boolean = false
        get() = field

    var goodsJob: Job? = null

    // Each of these reads through a bound reference to the named delegate's property, so this
    // class keeps no copy: the view observes the same holder the delegate posts to, even if the
    // delegate replaces it later.
    val adsBannersViewState: MutableLiveData<List<Banner>?> by bannerDelegate::adsBannersViewState
    val categoriesExpandedState: MutableLiveData<Boolean> by subCatsDelegate::categoriesExpandedState
    val catsRecyclerViewState: RecyclerRegularLiveData by subCatsDelegate::catsRecyclerViewState
    val expressPromoItem: LiveData<ExpressPromoItem.State?> by expressDelegate::expressPromoItem
    val filterSecondFastContainerViewState: MutableLiveData<FilterSecondFastContainerItem.State> by filtersDelegate::filterSecondFastContainerItem
    val filterSecondShopTypeViewState: StateFlow<SegmentedControlItem.State?> by shopsFilterDelegate::filterSecondShopTypeViewState
    val filterShopTypeViewState: MutableLiveData<FilterShopType.State?> by shopsFilterDelegate::filterShopTypeViewState
    val goodsFilterViewState: MutableLiveData<GoodsFiltersItem.State> by filtersDelegate::goodsFilterViewState
    val promoConditionsState: LiveData<PromoConditions.State?> by promoConditionsDelegate::promoConditionsState
    val suggestionsViewState: StateFlow<List<RecyclerItem>> by suggestionDelegate::suggestionViewState

    // Subclasses build the recycler items, load a page for a position and build the top blocks.
    // goodsToRecycler is reached from updateFromSubCats, updateView, the data-loaded callback and
    // tryToPatchGoodsList, and loadRange from loadInitial.
    abstract fun goodsToRecycler(scrollToTop: Boolean = false)
    abstract override fun loadRange(position: Int)
    // The hide and show methods for the delivery block call this with no argument, so that default
    // comes from the declaration this overrides, since an override cannot declare its own.
    abstract override fun handleTopData(needLoadFilters: Boolean)


    // A no-op here. The failure and postpone-all callbacks below route through it, so a subclass
    // overriding it reacts to all of them.
    override fun onAnyBasketChange(id: String?) = Unit

    // Returns null when categories live inside the filters. Otherwise it uses the express filter
    // only in express mode with cached express data, and calls handleDeliveryFilters first
    // whenever there is none. A null alias is passed on as an empty string.
    suspend fun provideAccordionCategoryData(
        goodsFilter: GoodsFilter,
        categoryAlias: String?,
        categoryLevel: Int? = null
    ): AccordionCategoryData? {

        if (isShowCategoriesIntoFiltersEnabled) {
            return null
        }

        var expressFilter: ExpressFilterModel? = null
        val expressData = expressDataModel

        if (express && expressData != null) {
            expressFilter = expressData.expressFilter
        }

        // The same step appears in the other two request methods: it runs when not in express
        // mode, when no express data is cached, or when that data has no express filter.
        if (expressFilter == null) {
            filtersDelegate.handleDeliveryFilters()
        }

        return categoryInteractor.buildAccordionData(
            goodsFilter,
            categoryAlias ?: "",
            null,
            categoryPreffix,
            null
        )
    }

    // Set by every auth state emission, and cleared only when needReloadOnStart consumes it with
    // the PersonalPrices flag on.
    var isAuthorizedChanged = false

    var needLoadAccordion = false

    // Ids of products that came into view. As a set, each id counts once however often it scrolls
    // back in; onGoodItemNewView fills it and sendExitEvent drains it.
    val itemsProductAnalytics = mutableSetOf<String>()

    /** The products seen in the listing that its exit event reports (the screen clears them as its view goes). */
    val viewedProductIds: MutableSet<String> get() = itemsProductAnalytics

    /** The listing reports its viewed products when the screen's view goes. */
    val isExitEventEnabled: Boolean get() = isProductDisplayInTheListingAnalytics

    /**
     * The fast filters' elevation flag: FlagUpdater sets it from the state the screen restores, a
     * change updates the empty state, and the screen saves it as fastFiltersState on stop.
     */
    @JvmField
    var filterApplied: Boolean = false
    // Always non-null, since it only boxes filterApplied.
    val fastFiltersState: Boolean? get() = filterApplied

    /** Basket and favourite updates of the goods rebuild the list while the screen is started. */
    val updatesDelegate = GoodsListUpdatesDelegate(goodsDelegate)

    // Read once during construction, before the init block below, which relies on it to bump the
    // view counter.
    val isProductDisplayInTheListingAnalytics =
        feature.isEnabled(FeatureFlag.ProductDisplayInTheListingAnalytics)

    // The lazy flags are read from FeatureFlags on first access and keep that value for the life
    // of the view model; the plain ones are read while it is constructed.
    val filterSecond: Boolean by lazy { feature.isEnabled(FeatureFlag.Filter2) }

    val isHideSuggests: Boolean by lazy { feature.isEnabled(FeatureFlag.IsHideCategorySuggests) }

    val isShowLinkSuggests = feature.isEnabled(FeatureFlag.ShowLinkSuggests)

    val isShowSubCategories: Boolean by lazy { feature.isEnabled(FeatureFlag.SubCategoriesInProductList) }

    private val autoSearchType: Boolean by lazy { feature.isEnabled(FeatureFlag.AutoSearchType) }

    // LazyThreadSafetyMode.NONE skips locking, so two first reads from different threads at once
    // may both evaluate the flag.
    val isTriggerCommunicationAvailable: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        feature.isEnabled(FeatureFlag.TriggerCommunicationFeature)
    }

    val isRequiredAddressAvailable: Boolean by lazy { feature.isEnabled(FeatureFlag.RequiredAddress) }

    /** The address segment of the second filters, which the address onboarding tooltip points at. */
    val isAddressOnboardingEnabled: Boolean get() = filterSecond && isRequiredAddressAvailable

    val isRequiredAddressThirdStageEnabled: Boolean by lazy { feature.isEnabled(FeatureFlag.RequiredAddressThirdStage) }

    private val isShowCategoriesIntoFiltersEnabled: Boolean by lazy { feature.isEnabled(FeatureFlag.IsShowCategoriesIntoFiltersEnabled) }

    val isNewListingEnabled: Boolean by lazy { feature.isEnabled(FeatureFlag.NewListing) }

    // Computed during construction, which forces both lazy flags it reads at that moment.
    val isNewCatalogDesign = isShowCategoriesIntoFiltersEnabled || isNewListingEnabled

    // A missing string flag becomes empty; the two checks below test for substrings, so a value
    // holding both words turns on both.
    private val specifyCategoryValue = feature.getStringValue(FeatureFlag.IsSpecifyCategory).orEmpty()

    val isSpecifyCategoryService = specifyCategoryValue.contains("service")
    val isSpecifyCategoryDetectum = specifyCategoryValue.contains("detectum")

    val triggerCommunicationBottomSheetDelegate: TriggerCommunicationPresenter
        get() = triggerBottomSheetDelegate

    // A listing is never checkout, basket, orders or a product page, so the product callbacks get
    // constant false answers.
    override val isFromCheckout get() = false
    override val isFromBasket get() = false
    override val isFromOrdersPage get() = false
    override val isProductPage get() = false
    override val needTakeAvailableQuantityAfterFinalActionForAddProductToCart get() = false

    override val delegateUuid: String
        get() = uuid

    // Null until a goods list with meta has loaded.
    override val breadCrumbs: List<Category>?
        get() = goodsList?.meta?.breadcrumbs

    override val viewFrom: Analytics.GoodsViewFrom
        get() = _viewFrom

    override val viewType: Analytics.ProductViewFrom?
        get() = _viewType

    // Index of the first list item whose goodIds include the product, or -1 when there is no list
    // or no match. Example: items [x{p1}, y{p2,p3}] give 1 for p3.
    override fun getGoodsPosition(goodsId: String): Int {
        return goodsList?.items?.indexOfFirst { it.goodIds.any { id -> id.productId == goodsId } } ?: -1
    }

    // Checked in order, so a brand listing reports BRANDS even when its category counts as an
    // action.
    fun getAnalyticsPageType(): AnalyticsPage {
        return when {
            argViewType is Analytics.ProductViewFrom.Brands -> {
                AnalyticsPage.BRANDS
            }
            subCatsDelegate.checkCategoryIsAction(false) -> {
                AnalyticsPage.ACTION
            }
            else -> {
                AnalyticsPage.CATALOG_CATEGORY
            }
        }
    }

    // Empty by default; the name used for the filters follows it unless a subclass overrides
    // either one.
    override val listingName: String? get() = ""
    override val listingNameForFilters: String? get() = listingName

    /**
     * Id of the brand or action the listing belongs to, for analytics.
     */
    fun getAnalyticsCategoryId(): String? = when {
        // Same precedence as getAnalyticsPageType, so the id matches the reported page: the
        // initial brand id for BRANDS, the category id for ACTION and null otherwise.
        argViewType is Analytics.ProductViewFrom.Brands ->
            goodsFilter?.initialBrandId
        subCatsDelegate.checkCategoryIsAction(false) ->
            goodsFilter?.categoryId
        else ->
            null
    }


    fun getRequiredAddressForGoods(separateUnavailableGoods: Boolean = true) =
        goodsListAddGoodsMapper.getRequiredAddressForGoods(separateUnavailableGoods)

    // Used both as the request limit in provideGoodsListRequest and in the end check of isEnd, so
    // an override changes both together.
    open fun getPageSize(): Int {
        return 20
    }

    // Opens a fresh listing whose filter holds only the typed query and the search-all mark,
    // counted as coming from CATALOG(0); the search hint is passed only with Filter2 on.
    fun onSearchAllClick(searchQueryEnteredByUser: String?, searchInitiator: Analytics.GoodsListAnalyticsEvent?) {
        analytics.searchAllClick()
        nav.openGoodsList(
            GoodsFilter(search = searchQueryEnteredByUser, isSearchAllClicked = true),
            Analytics.GoodsViewFrom.CATALOG(0),
            express,
            positionInList,
            if (filterSecond) resManager.getString(R.string.search_hint) else null,
            searchInitiator
        )
    }

    // On later pages the new items are appended and deduplicated by id, keeping the first copy:
    // [a,b] plus [b,c] gives [a,b,c]. Page 0 replaces the list and refreshes the category, the
    // shop type, the recommendations and the customization from the response.
    fun handleGoodsListResponse(response: Response) {
        val updatedGoodsList = response.goodsList
        if (curPage > 0) {
            val items = ArrayList<Goods>()
            goodsList?.items?.let {
                items.addAll(it)
            }
            items.addAll(updatedGoodsList.items)
            goodsList = goodsList?.copy(items = items.distinctBy { it.id })
        } else {
            goodsList = updatedGoodsList
            // Must follow the assignment above, because it reads the search type from the new
            // list's meta.
            setInitialShopTypeFromMeta()
            category = updatedGoodsList.meta.category
            goodsFilter?.categorySite = category?.site
            val filterViewState = goodsFilterViewState.value
            // Recommendations are dropped only when both the goods filter view and the
            // fast-filters container report an applied filter; if either reports none, the
            // response's recommendations are kept.
            if (filterViewState != null && filterViewState.anyFilterApplied() &&
                filterSecondFastContainerViewState.value?.anyFilterApplied() == true
            ) {
                recommendedHitsGoodsList = null
                personalRecommendedGoodsList = null
            } else {
                recommendedHitsGoodsList = response.hitsRecommendations
                personalRecommendedGoodsList = response.personalRecommendations
            }
            setCustomization(response)
            if (goodsListInitial == null) {
                goodsListInitial = updatedGoodsList
            }
        }
    }

    // In deep-discount mode the blocks and title are always replaced, even with null, and the
    // first DeepDiscounts block is kept separately. Otherwise they are taken only while none are
    // held, so later responses cannot change them. Assigning non-empty blocks turns off the
    // filters' elevation through the customization setter.
    private fun setCustomization(response: Response) {
        val customizationResponse = response.customization
        if (isDeepDiscountCustomization) {
            customization = customizationResponse?.blocks
            customizationTitle = customizationResponse?.title
            deepDiscountCustomization = customizationResponse?.blocks
                ?.filterIsInstance<PageConstructorBlock.DeepDiscounts>()
                ?.firstOrNull()
        } else if (customization.isNullOrEmpty()) {
            customization = customizationResponse?.blocks
            customizationTitle = customizationResponse?.title
        }
        customizationRecommendedGoodsList = customizationResponse?.recommendations
    }

    open fun enableCumulativeDiscountAnalytics() = Unit

    // Fills the offline and online store sets from the repository only when they are empty; a null
    // set stays null and a non-empty one is left as is.
    fun fillFiltersWithSelectedShopsOld() {
        goodsFilter?.storesSelected?.let {
            if (it.isEmpty()) {
                goodsFilter?.storesSelected?.addAll(storesRepository.getStoresSelected())
            }
        }
        goodsFilter?.goodsOnlineStoresSelected?.let {
            if (it.isEmpty()) {
                goodsFilter?.goodsOnlineStoresSelected?.addAll(storesRepository.getGoodsOnlineStoresSelected())
            }
        }
    }

    // checkNotNull throws IllegalStateException when the repository finds no brand for the id.
    suspend fun provideBrandByBrandIdRequest(brandId: String): Brand {
        return checkNotNull(brandInteractor.brandRepository.getBrandById(brandId))
    }

    // Suspends on the Rx source until it yields the category, and rethrows its error to the
    // caller.
    suspend fun provideCategoryByCategoryIdRequest(categoryId: String): Category {
        return categoryInteractor.observeCategory(categoryId).await()
    }

    // Same express and delivery-filter step as provideAccordionCategoryData; an empty list when
    // categories are shown inside the filters, and a null result also becomes empty.
    suspend fun provideProductCategoriesRequest(goodsFilter: GoodsFilter): List<Category> {
        if (isShowCategoriesIntoFiltersEnabled) {
            return emptyList()
        }
        var expressFilter: ExpressFilterModel? = null
        val expressData = expressDataModel

        if (express && expressData != null) {
            expressFilter = expressData.expressFilter
        }

        if (expressFilter == null) {
            filtersDelegate.handleDeliveryFilters()
        }
        return productCategoryInteractor.getProductCategories(goodsFilter, null).orEmpty()
    }

    // Loads one page with getPageSize() as the limit and the filter's category alias, after the
    // same express and delivery-filter step. Patching of the loaded goods is launched in
    // viewModelScope without waiting, so the list is returned before the patch finishes.
    suspend fun provideGoodsListRequest(
        offSet: Long,
        goodsFilter: GoodsFilter,
        getTopCategories: Boolean = false,
        filterByCategory: Boolean = false,
        autoFilter: Boolean = false
    ): GoodsList {
        var expressFilter: ExpressFilterModel? = null
        val expressData = expressDataModel

        if (express && expressData != null) {
            expressFilter = expressData.expressFilter
        }

        if (expressFilter == null) {
            filtersDelegate.handleDeliveryFilters()
        }

        return loadGoodsListInteractor.loadGoodsList(
            offSet,
            goodsFilter,
            getTopCategories,
            getPageSize(),
            filterByCategory,
            autoFilter,
            goodsFilter.categoryAlias
        ).also {
            viewModelScope.launch {
                goodsListPostProcess(it)
            }
        }
    }

    suspend fun patchGoodsList(goodsList: List<Goods>) {
        goodsPatcher.patchGoods(goodsList)
    }

    private suspend fun goodsListPostProcess(goodsList: GoodsList) {
        // A list without items returns without patching.
        patchGoodsList(goodsList.items ?: return)
    }

    // These product callbacks only pass to the inherited behaviour; they are overridden here so
    // subclasses can extend them.
    override fun onBuy(id: String) {
        super.onBuy(id)
    }

    override fun onPlus(id: String) {
        super.onPlus(id)
    }

    override fun onMinus(id: String) {
        super.onMinus(id)
    }

    override fun onDelete(id: String) {
        super.onDelete(id)
    }

    override fun onPostponed(id: String) {
        super.onPostponed(id)
    }

    // The postpone-all and failure callbacks carry no product id, so they report a change for null
    // through onAnyBasketChange.
    override fun onPostponedAll(isPostoned: Boolean) {
        onAnyBasketChange(null)
    }

    override fun onBuyFailure() {
        onAnyBasketChange(null)
    }

    override fun onDeleteFailure() {
        onAnyBasketChange(null)
    }

    override fun onPlusFailure() {
        onAnyBasketChange(null)
    }

    override fun onMinusFailure() {
        onAnyBasketChange(null)
    }

    override fun onAddedFavorite(id: String) {
        super.onAddedFavorite(id)
    }

    override fun onRemovedFavorite(id: String) {
        super.onRemovedFavorite(id)
    }

    override fun onSizeSelected(id: String) {
        super.onSizeSelected(id)
    }

    // A no-op here; reloading from the filters goes through onReloadFromFilters.
    override fun reload() = Unit

    // Marks the filters as cleared, shows the fast-filters loader if asked, empties the current
    // items while keeping the rest of the recycler state (a still-unset state stays null), then
    // loads from position 0.
    override fun onReloadFromFilters(showLoadingFastFilters: Boolean) {
        isFiltersClearedClicked = true
        showFastFilterLoading(showLoadingFastFilters)
        goodsRecyclerViewState.value = goodsRecyclerViewState.value?.copy(emptyList())
        loadInitial()
    }

    override fun updateFromSubCats() {
        goodsToRecycler()
    }

    // Records a viewed product only when the listing display analytics flag is on and a state is
    // given.
    internal fun onGoodItemNewView(state: GoodItem.State?) {
        if (isProductDisplayInTheListingAnalytics &&
            state != null
        ) {
            state.goods.id.let { id ->
                itemsProductAnalytics.add(id)
            }
        }
    }

    // Skipped while a recycler action is still pending.
    internal fun sendViewFilterResultsAnalyticsEvent(data: GoodsListAddGoodsMapper.AnalyticsEvent) {
        if (goodsRecyclerActions.value != null) return
        filtersDelegate.sendViewFilterResultsAnalyticsEvent(data)
    }

    // Sends two reports for one click. The listing report carries the position only for search
    // listings and the view counter only with the display analytics flag on. The product report
    // carries old price, final price and their difference, with the listing's category alias
    // rather than one taken from the product.
    private fun reportClickProduct(
        goods: Goods,
        usedFor: ListingType,
        position: Int?,
        analyticsPage: AnalyticsPage?,
        analyticsCategoryId: String?
    ) {
        analytics.productClick(
            _viewType,
            goods.id,
            express,
            goodsFilter?.goodsSize,
            goodsFilter?.filterGroupSize,
            if (usedFor == ListingType.SEARCH) position else null,
            viewCount = if (isProductDisplayInTheListingAnalytics) {
                viewProductInListingAnalyticsDelegate.listingViewCounter
            } else {
                null
            },
            producer = analyticsInteractor.getProducer(goods),
            category = Analytics.ProductCategory.from(goods),
            screenLocation = analyticsPage,
            screenLocationId = analyticsCategoryId
        )

        // Example: an old price of 500 and a price of 400 report a discount of 100; a missing or
        // zero old price becomes 400 and the discount 0.
        var oldPrice = goods.oldPrice?.price?.toDouble() ?: 0.0
        val price = goods.price?.price?.toDouble() ?: 0.0
        // Without a positive old price the current price is used
        if (!(oldPrice > 0.0)) oldPrice = price
        val priceDiscount = oldPrice - price

        productAnalytics.trackProduct(
            ProductTrackable(
                itemListName = _viewType.value,
                itemId = goods.id,
                productId = goods.code,
                sku = goods.skuId,
                name = goods.title,
                productCategory = category?.alias,
                price = oldPrice,
                finalPrice = price,
                discount = priceDiscount,
                quantity = 1,
                rating = goods.rating,
                reviewsCount = goods.reviewCount
            )
        )
    }

    // Only with AutoSearchType on, and only for the two search types the meta names here: the
    // current shop type is always overwritten, while the initial one is set only if still null.
    // Any other search type, or no filter, leaves the filter as it is.
    private fun setInitialShopTypeFromMeta() {
        if (autoSearchType) {
            when (goodsList?.meta?.searchType) {
                "zoo" -> {
                    if (goodsFilter?.initialShopType == null) goodsFilter?.initialShopType = ShopType.ZOOZAVR
                    goodsFilter?.shopType = ShopType.ZOOZAVR
                }
                "common" -> {
                    if (goodsFilter?.initialShopType == null) goodsFilter?.initialShopType = ShopType.DETSKY_MIR
                    goodsFilter?.shopType = ShopType.DETSKY_MIR
                }
            }
        }
    }

    // Fills the goods' delivery flags first, so the mapper sees them, then has the mapper append
    // the goods items to items, wiring clicks, views, filter-result analytics and the
    // clear-filters action back into this view model. The promocodes are the delegate's value at
    // the moment of the call.
    fun addGoods(
        items: MutableList<RecyclerItem>,
        goodsList: List<Goods>,
        listingCustomization: ListingCustomization?,
        isFromFavorites: Boolean = false,
        usedFor: ListingType = ListingType.BASE,
        backgroundColorRes: Int = R.color.surface_secondary,
        type: GoodItem.Type = GoodItem.Type.LIST,
        requiredAddress: GoodsListAddGoodsMapper.RequiredAddress?,
        analyticsPage: AnalyticsPage?,
        analyticsCategoryId: String?
    ) {
        // Taken whether or not the listing is in express mode; the express flag goes along
        // separately for the mapper to decide.
        val expressFilter = expressDataModel?.expressFilter
        goodsListFillDeliveryFlagsMapper.fillFlags(
            goodsList,
            express,
            expressFilter,
            needFilterNotExpress,
            deliveryFiltersModel
        )

        goodsListAddGoodsMapper.addGoods(
            goodsDelegate,
            items,
            goodsList,
            listingCustomization,
            isFromFavorites,
            usedFor,
            GoodsListAddGoodsMapper.ExpressData(express, expressFilter, needExpressLable),
            requiredAddress,
            deliveryFiltersModel,
            _analyticsId,
            _viewType,
            personalPromocodesDelegate.promocodes.value,
            { goods, used, position ->
                reportClickProduct(goods, used, position, analyticsPage, analyticsCategoryId)
            },
            sendViewFilterResultsAnalyticsEvent = ::sendViewFilterResultsAnalyticsEvent,
            filterSecond = filterSecond,
            onView = ::onGoodItemNewView,
            onFilterClearClick = filtersDelegate::onFilterClearClick,
            backgroundColorRes = backgroundColorRes,
            type = type,
            analyticsPage = analyticsPage,
            analyticsCategoryId = analyticsCategoryId
        )
    }

    // Set from the response on page 0 and dropped when both filter views report applied filters.
    var personalRecommendedGoodsList: RecommendationModel? = null
    var recommendedHitsGoodsList: RecommendationModel? = null

    // Passes this view model and the current spanSize on to the mapper together with the goods and
    // recommendations.
    fun addRecommendations(
        items: MutableList<RecyclerItem>,
        goodsList: List<Goods>,
        recommendedGoodsList: RecommendationModel,
        afterRowsCount: Int,
        recommendationBLock: Analytics.AnalyticsEventType
    ) {
        goodsListAddRecommendationsMapper.addRecommendations(
            this,
            goodsDelegate,
            items,
            goodsList,
            recommendedGoodsList,
            afterRowsCount,
            recommendationBLock,
            spanSize
        )
    }

    // Column count of the grid, 1 by default. addRecommendations and fillGapes read it at call
    // time, so it must be current before they run.
    var spanSize = 1

    fun fillGapes(items: MutableList<RecyclerItem>) {
        goodsListFillGapesMapper.fillGapes(items, spanSize)
    }

    // The auth-state subscription made in init, disposed in onCleared.
    private var disposable: Disposable? = null

    // Runs after the property initialisers above it. Delegates receive this instance while a
    // subclass's own properties are still uninitialised, so anything they call back during this
    // wiring sees those properties unset.
    init {
        initDelegates(triggerBottomSheetDelegate)

        filtersDelegate.baseGoodsListViewModel = this
        bannerDelegate.baseGoodsListViewModel = this
        subCatsDelegate.baseGoodsListViewModel = this
        suggestionDelegate.baseGoodsListViewModel = this
        customizationCatsDelegate.baseGoodsListViewModel = this
        shopsFilterDelegate.baseGoodsListViewModel = this

        goodsDelegate.register(this)

        // The trigger presenter and goodsDelegate share one product delegate.
        triggerBottomSheetDelegate.productDelegate = goodsDelegate.productDelegate

        disposable = authStateInteractor.observeAuthState()
            .applySchedulers()
            .subscribeBy(onNext = {
                isAuthorizedChanged = true
            })

        // One step per view model created; the exit event and each click report send this counter.
        if (isProductDisplayInTheListingAnalytics) {
            viewProductInListingAnalyticsDelegate.listingViewCounter++
        }
    }

    // Launches the exit event only when ids were collected and the display analytics flag is on.
    private fun sendViewProductInListingAnalytics() {
        if (itemsProductAnalytics.isNotEmpty() &&
            isProductDisplayInTheListingAnalytics
        ) {
            viewModelScope.launch { sendExitEvent() }
        }
    }

    /** The listing's exit event: the viewed products, in chunks, with the listing's view count. */
    suspend fun sendExitEvent() {
        // The listing id is taken from the category, then the initial brand, then the initial
        // collection; the name from the category, else the category prefix.
        if (itemsProductAnalytics.isNotEmpty()) {
            run {
                val delegate = viewProductInListingAnalyticsDelegate
                val viewType = _viewType
                val listingId = category?.id ?: goodsFilter?.initialBrandId ?: goodsFilter?.initialCollectionId
                val listingName = category?.name ?: categoryPreffix
                runCatching {
                    // Ids go out in chunks of 11; a chunk of 100+ chars is split at the last comma before 100
                    itemsProductAnalytics.chunked(11).forEach { chunk ->
                        val ids = chunk.joinToString(",")
                        if (ids.length >= 100) {
                            // Example: eleven ids of 10 characters join to 120 characters, with
                            // commas at 10, 21, … 98, 109; the last comma at or before 100 is at
                            // 98, so 9 ids go in one report and 2 in another. An exception ends
                            // the remaining chunks and is logged.
                            val splitIndex = ids.lastIndexOf(",", 100)
                            val parts = listOf(
                                ids.substring(0, splitIndex),
                                ids.substring(splitIndex + 1, ids.length)
                            )
                            parts.forEach { part ->
                                delegate.analytics.viewProductInListing(
                                    part, delegate.listingViewCounter, viewType, listingId, listingName
                                )
                            }
                        } else {
                            delegate.analytics.viewProductInListing(
                                ids, delegate.listingViewCounter, viewType, listingId, listingName
                            )
                        }
                    }
                }.onFailure {
                    ErrorLogger.log(it)
                }
                // Cleared after sending, whether it succeeded or failed, so a later call cannot
                // report the same ids again.
                itemsProductAnalytics.clear()
            }
        }
    }

    // Stops the UX feedback campaign after the base stop handling.
    override fun onStop() {
        super.onStop()
        uxFeedbackInteractor.stopCampaign()
    }

    // Each data load rebuilds the items before the trigger presenter hears of the updated
    // showcase, so it sees the new list.
    open fun startObservers() {
        goodsDelegate.onDataLoaded {
            goodsToRecycler()
            triggerBottomSheetDelegate.onShowcaseUpdated()
        }

        filtersDelegate.startObservers()
    }

    open fun stopObservers() {
        goodsDelegate.stop()
        filtersDelegate.stopObservers()
    }

    override fun sizeSelectionHook(): ((SizeSelectionResult, Analytics.AnalyticsEventType) -> Unit)? {
        return null
    }

    // Sends the exit event asynchronously, then forgets the seen ads so the next view counts them
    // anew.
    fun onDestroyView() {
        sendViewProductInListingAnalytics()
        adsViewsSet.clear()
    }

    override fun updateView() {
        goodsToRecycler()
    }

    // Stops goodsDelegate and the filter observers and disposes the auth subscription before the
    // base clearing runs.
    override fun onCleared() {
        goodsDelegate.stop()
        goodsDelegate.clear()
        filtersDelegate.stopObservers()
        disposable?.dispose()
        super.onCleared()
    }

    // The same exchanger key is written by saveFiltersExpand with the inverted elevation flag;
    // whichever runs last decides its value.
    fun clearElevation() {
        exchanger.put("SHOW_ELEVATION_ON_FILTERS", true)
    }

    fun handleFilterViewState(needShowDelivery: Boolean = false) {
        filtersDelegate.handleFilterViewState(needShowDelivery = needShowDelivery)
    }

    // Reloads the top data only when the block was shown, so a repeated call does nothing.
    fun hideDeliveryBlockInFiltersSecondIfNeeded() {
        if (showDeliveryBlockInFiltersSecond) {
            showDeliveryBlockInFiltersSecond = false
            handleTopData()
        }
    }

    // The counterpart of the method above: reloads the top data only when the block was hidden.
    fun showDeliveryBlockInFiltersSecondIfNeeded() {
        if (!showDeliveryBlockInFiltersSecond) {
            showDeliveryBlockInFiltersSecond = true
            handleTopData()
        }
    }

    fun hideEmptyBanner() {
        filterSecondEmptyBanner.value = null
    }

    /** An empty result shows the empty banner (with its clear-filters action when filtered); any other state hides it. */
    fun updateEmptyState() {
        if (requestState.value is RequestState.Empty) showEmptyBannerIfNeeded() else hideEmptyBanner()
    }

    fun isEnd(): Boolean {
        // The listing ends when the length (0 when unknown) is below getPageSize() * (curPage + 1). Example: 20
        // per page on curPage 2 ends below 60.
        return (goodsList?.meta?.length ?: 0) < getPageSize() * (curPage + 1)
    }

    // Starts from position 0; how curPage follows is left to the subclass's loadRange.
    fun loadInitial() {
        loadRange(0)
    }

    fun navBack() {
        nav.pop()
    }

    // Reloads when the filter's store sets miss any store now selected in the repository (filter
    // {A}, repository {A,B} gives a reload and becomes {A,B}; extra stores in the filter do not),
    // or when express data changed or is missing. An auth change overrides everything with
    // PersonalPrices on, and the flag is consumed only then.
    fun needReloadOnStart(): Boolean {
        var needReload = false
        if (goodsFilter?.storesSelected?.containsAll(storesRepository.getStoresSelected()) == false) {
            goodsFilter?.storesSelected?.clear()
            goodsFilter?.storesSelected?.addAll(storesRepository.getStoresSelected())
            needReload = true
        }
        if (goodsFilter?.goodsOnlineStoresSelected?.containsAll(storesRepository.getGoodsOnlineStoresSelected()) == false) {
            goodsFilter?.goodsOnlineStoresSelected?.clear()
            goodsFilter?.goodsOnlineStoresSelected?.addAll(storesRepository.getGoodsOnlineStoresSelected())
            needReload = true
        }
        if (deliveryFiltersModel != deliveryFiltersModel) {
            needReload = true
        }
        if (express && expressDataModel != expressInteractor.expressRepository.getCachedExpressData() ||
            express && expressDataModel == null
        ) {
            needReload = true
        }
        return if (isAuthorizedChanged && feature.isEnabled(FeatureFlag.PersonalPrices)) {
            isAuthorizedChanged = false
            true
        } else {
            needReload
        }
    }

    // Saves the filter and the page; start() reads the page back only while the recycler state is
    // not initialised.
    fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("GOODS_FILTER_STATE_KEY", goodsFilter)
        outState.putInt("CUR_PAGE_STATE_KEY", curPage)
    }

    fun resetRecyclerAction() {
        goodsRecyclerActions.value = null
    }

    // Stops the goods and filter observers before writing the expand and elevation state to the
    // exchanger.
    fun saveFiltersExpand(filtersVisible: Boolean) {
        goodsDelegate.stop()
        filtersDelegate.stopObservers()
        exchanger.put("FILTERS_EXPAND", filtersVisible)
        exchanger.put("SHOW_ELEVATION_ON_FILTERS", !showElevationOnFilters)
    }

    // Three entry points open the same search; the one taking a View ignores it and passes no
    // query.
    fun searchBarClicked(searchQuery: String) {
        nav.openSearch(AnalyticsPage.PRODUCT_LIST, express, searchQuery, _viewType)
    }

    fun searchClicked(searchQuery: String) {
        nav.openSearch(AnalyticsPage.PRODUCT_LIST, express, searchQuery, _viewType)
    }

    fun searchClicked(v: View) {
        nav.openSearch(AnalyticsPage.PRODUCT_LIST, express, null, _viewType)
    }

    // Shares nothing without a filter. A fixed base URL is used only in the zoo build, for a
    // category of one site or for a promo filter outside one alias; otherwise null is passed and
    // the deep-link handler picks the base.
    fun shareClicked() {
        val goodsFilter = goodsFilter ?: return
        val isMelvilorCategory = BuildConfigUtils.isZooBuild(buildConfigProvider) && category?.site == "melvilor"
        val isMelvilorPromo = BuildConfigUtils.isZooBuild(buildConfigProvider) && goodsFilter.promo &&
            goodsFilter.categoryAlias != "zoozavr"
        val baseUrl = if (!isMelvilorCategory && !isMelvilorPromo) null else "https://www.shop.example"
        nav.shareText(text = deepLink.buildUri(goodsFilter, baseUrl, false).toString())
    }

    // While loading with a filter that has no goods filter, the banner is hidden. Otherwise it is
    // shown, with a bolder style and the clear action flag when filtered; with no filter at all
    // the comparison with false fails, so the banner shows. Tapping it hides it and clears the
    // filters.
    fun showEmptyBannerIfNeeded() {
        val hasGoodsFilter = goodsFilter?.hasGoodsFilter() == true
        if (requestState.value is RequestState.Progress && goodsFilter?.hasGoodsFilter() == false) {
            filterSecondEmptyBanner.value = null
            return
        }
        filterSecondEmptyBanner.value = EmptyBannerItem.State(
            "EmptyBannerItem",
            hasGoodsFilter,
            if (hasGoodsFilter) R.style.Bold_135B_Black else R.style.Bold_100B_Black
        ) {
            filterSecondEmptyBanner.value = null
            filtersDelegate.onFilterClearClick()
        }
    }

    // Progress is shown only when asked and with RequiredAddress on; every other case resets to
    // Idle.
    fun showFastFilterLoading(show: Boolean) {
        _fastFiltersLoadState.value = if (show && isRequiredAddressAvailable) {
            RequestState.Progress(
                size = DimensionUtils.dpToPx(PROGRESS_SIZE_DP),
                background = android.R.color.transparent
            )
        } else {
            RequestState.Idle
        }
    }

    @Suppress("DEPRECATION")
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start()
        val sdkInt = Build.VERSION.SDK_INT
        val argViewFrom = if (sdkInt >= 33) {
            arguments.getParcelable("ARG_VIEW_FROM", Analytics.GoodsViewFrom::class.java)
        } else {
            arguments.getParcelable<Parcelable>("ARG_VIEW_FROM") as? Analytics.GoodsViewFrom
        }
        _viewFrom = argViewFrom ?: Analytics.GoodsViewFrom.CATALOG(0)
        val argViewTypeValue = if (sdkInt >= 33) {
            arguments.getParcelable("ARG_VIEW_TYPE", Analytics.ProductViewFrom::class.java)
        } else {
            arguments.getParcelable<Parcelable>("ARG_VIEW_TYPE") as? Analytics.ProductViewFrom
        }
        _viewType = argViewTypeValue ?: Analytics.ProductViewFrom.Categories(0)
        // When exactly one side carries an analytics id it is copied to the other and kept: a
        // viewFrom with id 7 and a viewType without one both end with 7. With both or neither,
        // nothing changes.
        if (_viewFrom.analyticsId() != null && _viewType.analyticsId() == null) {
            _viewType = _viewType.withAnalyticsId(_viewFrom.analyticsId())
            _analyticsId = _viewFrom.analyticsId()
        } else if (_viewFrom.analyticsId() == null && _viewType.analyticsId() != null) {
            _viewFrom = _viewFrom.withAnalyticsId(_viewType.analyticsId())
            _analyticsId = _viewType.analyticsId()
        }
        argViewType = if (sdkInt >= 33) {
            arguments.getParcelable("ARG_VIEW_TYPE", Analytics.ProductViewFrom::class.java)
        } else {
            arguments.getParcelable<Parcelable>("ARG_VIEW_TYPE") as? Analytics.ProductViewFrom
        }
        express = arguments.getBoolean("EXPRESS", false)
        needFilterNotExpress = arguments.getBoolean("FILTER_NOT_EXPRESS", true)
        needExpressLable = arguments.getBoolean("NEED_EXPRESS_LABLE_KEY", true)
        customizationPreview = arguments.getBoolean("CUZTOMIZATION_PREVIEW", false)
        positionInList = arguments.getInt("ARG_POSITION_IN_LIST", -1)
        categoryPreffix = arguments.getString("CATEGORY_PREFFIX_STATE_KEY")
        // The express flag is pushed into every delegate that filters or labels by it, so they
        // agree with this view model.
        filtersDelegate.express = express
        subCatsDelegate.express = express
        expressDelegate.express = express
        shopsFilterDelegate.express = express
        goodsDelegate.setExpress(express)
        // A view model that already built its recycler state keeps its current page rather than
        // the saved one.
        if (!goodsRecyclerViewState.isInited()) {
            curPage = savedInstanceState?.getInt("CUR_PAGE_STATE_KEY", 0) ?: 0
        }
    }

    // Patches the current items. A missing list counts as success, and any throwable goes to the
    // general handler. Either way the items are rebuilt afterwards, scrolling to the top only on
    // page 0.
    fun tryToPatchGoodsList() {
        viewModelScope.launch {
            val result = try {
                Result.success(goodsList?.items?.let { patchGoodsList(it) })
            } catch (e: Throwable) {
                generalExceptionHandlerDelegate.handle(e, ErrorAnalyticsUtils.getErrorPlace(), true, true)
                Result.failure(e)
            }
            result.onSuccess {
                goodsToRecycler(curPage == 0)
            }
            result.onFailure {
                it.stackTrace
                ErrorLogger.Level.v
                goodsToRecycler(curPage == 0)
            }
        }
    }
}
