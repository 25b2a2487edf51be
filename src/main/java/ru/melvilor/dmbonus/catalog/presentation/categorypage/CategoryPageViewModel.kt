/*
 * Drives a catalog category screen from a delegate-supplied page model. start reads the alias,
 * site and analytics origins from the arguments. On the first start only, it loads an optional
 * recommendation shelf and the page data in viewModelScope and hands both to buildPageState.
 * buildPageState splits the model into separate StateFlows for the list, banner carousel, category
 * header, toolbar and request state, which the view collects. Taps on root items, the accordion,
 * share and search go to the injected navigators, with goodsDmCategory as the fixed category
 * behind the header, share and accordion.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2.paramsources.SnowPlowTracker
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.catalog.TriggerCatalogListener
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates.BannerClickHandler
import ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates.BannerTokenHandler
import ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates.BannerVisibilityHandler
import ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates.CategoryAnalyticsDelegate
import ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates.CategoryStateDelegate
import ru.melvilor.dmbonus.catalog.presentation.categorypage.mappers.CategoryPageMapper
import ru.melvilor.dmbonus.catalog.presentation.delegates.RetailRocketShelfLoader
import ru.melvilor.dmbonus.catalog.presentation.delegates.ClosableZooBannerInDmDelegate
import ru.melvilor.dmbonus.catalog.ui.adscarousel.AdsCarousel
import ru.melvilor.dmbonus.catalog.ui.catalogitem.CatalogItem
import ru.melvilor.dmbonus.category.core.nav.AccordionCategoryNavigator
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.ads.AdsSlotType
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.model.catalog.AccordionCategoryData
import ru.melvilor.dmbonus.model.catalog.RootCatalogItem
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.TextNavigator
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.productsearch.core.nav.ProductViewNavigator
import ru.melvilor.dmbonus.promocodesapi.navigation.PromocodeNavigator
import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.CategoryMenuPlacements
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.mapper.ShelfMapper
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.triggercommunication.api.TriggerController
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Parameters without val are used only while constructing: savedStateHandle goes to the
 * superclass, and the analytics tracker and categoryAnalyticsDelegate are consumed in the init
 * block.
 */
class CategoryPageViewModel(
    internal val categoryPageDelegate: CategoryStateDelegate,
    private val mapper: CategoryPageMapper,
    private val nav: AppNavigator,
    internal val navShare: TextNavigator,
    internal val navCategory: AccordionCategoryNavigator,
    internal val navProductSearch: ProductViewNavigator,
    internal val navCatalog: CatalogNavigator,
    internal val navPromocodes: PromocodeNavigator,
    val feature: FeatureFlagManager,
    internal val resManager: ResourceProvider,
    @JvmField internal val triggerBottomSheetDelegate: TriggerCommunicationPresenter,
    private val triggerDisplayLogicDelegate: TriggerController,
    private val closableZooBannerInDmDelegate: ClosableZooBannerInDmDelegate,
    internal val goodsDelegate: ProductDelegateImpl,
    internal val triggerCatalogAnalytics: TriggerCatalogListener,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val shelfDelegate: RetailRocketShelfLoader,
    internal val buildConfigProvider: BuildConfigProvider,
    userPropertyAnalytics: SnowPlowTracker,
    categoryAnalyticsDelegate: CategoryAnalyticsDelegate,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle), ProductDelegateView, ScrollKeeper.Provider {

    /**
     * Keeps one ScrollKeeper per id. The shelf mapping in buildPageState reaches this provider
     * through shelfDelegate.viewModel, which init sets to this object.
     */
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()
    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperProvider.scrollKeeperFor(id)

    /**
     * Starts empty. buildPageState replaces the whole list, and the first start clears it before
     * loading.
     */
    private val categoryItemsState: MutableStateFlow<List<RecyclerItem>> = MutableStateFlow(emptyList())
    val categoryItems: StateFlow<List<RecyclerItem>> = categoryItemsState.asStateFlow()

    /**
     * Only ever copied from currentRequestState, by buildPageState and updateProgressState. This
     * class never reassigns currentRequestState after its initial Idle, so other holders of that
     * internal var decide what is shown.
     */
    internal val requestStateState: MutableStateFlow<RequestState> = MutableStateFlow(RequestState.Idle)
    val requestState: StateFlow<RequestState> = requestStateState.asStateFlow()

    /**
     * Stays null until buildPageState runs.
     */
    private val toolbarCategoryState: MutableStateFlow<CategoryTop.State?> = MutableStateFlow(null)
    val toolbarCategory: StateFlow<CategoryTop.State?> = toolbarCategoryState.asStateFlow()

    /**
     * Stays null until the page is built, and stays null when the page model has no banners.
     */
    private val bannersState: MutableStateFlow<AdsCarousel.BannerState?> = MutableStateFlow(null)
    val banners: StateFlow<AdsCarousel.BannerState?> = bannersState.asStateFlow()

    private val dmToolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val dmToolbar: StateFlow<DmToolbar.ToolbarState?> = dmToolbarState.asStateFlow()

    /**
     * Written by closableZooBannerInDmDelegate through handleZooBanner in start; this class never
     * assigns it.
     */
    internal val zooBannerState = MutableStateFlow<BannerSimpleItem.State?>(null)
    val zooBanner: StateFlow<BannerSimpleItem.State?> = zooBannerState.asStateFlow()

    /**
     * The same set instance is passed as externalViewsSet to every BannerState built, so its
     * contents outlive carousel rebuilds for the life of this view model.
     */
    private val externalViews = mutableSetOf<String>()
    /**
     * Cleared after the first start call whatever branch ran, so each view model instance loads
     * the page at most once.
     */
    private var isFirstStart = true
    internal var currentRequestState: RequestState = RequestState.Idle
    internal var categoryAlias: String = ""
    internal var categorySite: String = ""
    internal var accordionCategoryData: AccordionCategoryData? = null
    /**
     * This and productViewFrom hold defaults until start reads them from the arguments.
     */
    internal var goodsViewFrom: Analytics.GoodsViewFrom = Analytics.GoodsViewFrom.CATALOG(0)
    internal var productViewFrom: Analytics.ProductViewFrom = Analytics.ProductViewFrom.Categories(0)
    /**
     * The lazy is evaluated on the first read of value, which in start comes after categoryAlias
     * is assigned. It therefore keeps the result for the first alias even if a later start brings
     * a different one; the check before handleZooBanner compares the current alias instead.
     */
    val zooGoodsEnabled = lazy { categoryAlias == "zoozavr" }

    /**
     * Runs before the goodsDmCategory initializer below, because Kotlin runs property initializers
     * and init blocks in declaration order.
     */
    init {
        initDelegates(
            triggerBottomSheetDelegate,
            categoryPageDelegate,
            categoryAnalyticsDelegate
        )
        goodsDelegate.attachProvider(this)
        // The trigger presenter and the shelf loader get the same goodsDelegate that has this
        // object attached, so product actions from either share one delegate.
        triggerBottomSheetDelegate.productDelegate = goodsDelegate
        userPropertyAnalytics.updatePage(AnalyticsPage.CATALOG_CATEGORY.value)
        shelfDelegate.productDelegate = goodsDelegate
        shelfDelegate.viewModel = this
    }

    /**
     * Fixed category built from string resources. It supplies the header, the share link, the
     * accordion alias and the id reported by trackBrandView.
     */
    internal val goodsDmCategory = Category(
        id = "11111",
        title = resManager.getString(R.string.root_catalog_goods_dm_title),
        alias = resManager.getString(R.string.root_catalog_goods_dm_alias),
        url = "https://pets.example/catalog/index/name/goodsdm/",
    )

    override fun start(arguments: Bundle, state: Bundle?) {
        // A missing alias or site becomes an empty string rather than null.
        categoryAlias = arguments.getString("CATEGORY_ALIAS_STATE_KEY") ?: ""
        categorySite = arguments.getString("CATEGORY_SITE_STATE_KEY") ?: ""
        arguments.getString("CATEGORY_PREFFIX_STATE_KEY")

        // Absent or wrongly typed parcelables fall back to the same defaults the fields start
        // with.
        goodsViewFrom = BundleCompat.getParcelable(arguments, "ARG_VIEW_FROM", Analytics.GoodsViewFrom::class.java)
            ?: Analytics.GoodsViewFrom.CATALOG(0)
        productViewFrom = BundleCompat.getParcelable(arguments, "ARG_VIEW_TYPE", Analytics.ProductViewFrom::class.java)
            ?: Analytics.ProductViewFrom.Categories(0)

        // Only the first start loads the page. Later starts on the zoo alias only report a brand
        // view for goodsDmCategory and keep the list already built.
        if (isFirstStart) {
            categoryItemsState.value = emptyList()
            if (zooGoodsEnabled.value) {
                triggerCatalogAnalytics.trackCatalogView()
            }
            // The shelf is loaded first because getCategoryPageData takes it as input.
            // accordionCategoryData is stored before buildPageState because buildPageState reads
            // the field, not the page model, to build the header.
            viewModelScope.launch {
                val shelf = loadMightLikeShelf()
                val page = categoryPageDelegate.getCategoryPageData(categoryAlias, categorySite, shelf)
                accordionCategoryData = page.accordionCategoryData
                buildPageState(page)
            }
        } else if (zooGoodsEnabled.value) {
            triggerCatalogAnalytics.trackBrandView(goodsDmCategory.id)
        }

        isFirstStart = false

        // Unlike the page load, the zoo banner is handled on every start whose alias matches.
        if (categoryAlias == "zoozavr") closableZooBannerInDmDelegate.handleZooBanner(zooBannerState)
    }

    /**
     * Releases the shelf state and goodsDelegate that init wired to this view model.
     */
    override fun onCleared() {
        super.onCleared()
        shelfDelegate.shelfDelegate.clearState()
        goodsDelegate.clear()
    }

    // Failures while loading the shelf are ignored and yield no shelf
    private suspend fun loadMightLikeShelf(): RecommendShelfState? = runCatching {
        shelfDelegate.loadRetailRocketShelf(
            CategoryMenuPlacements.mayLike,
            Analytics.AnalyticsEventType.CategoryMightLike,
            AnalyticsPage.CATALOG_CATEGORY,
            null
        )
    }.getOrNull()

    /**
     * Fills the list from either the root catalog or, only when the root catalog is null, the
     * recommendation shelf, never both. It then publishes banners, header and toolbar, and the
     * request state last.
     */
    internal suspend fun buildPageState(category: CategoryPageMapper.CategoryPageUiModel) {
        val categoryItems = mutableListOf<RecyclerItem>()
        val rootCategory: List<RootCatalogItem>? = category.dmRootCatalog
        if (rootCategory != null) {
            // An empty root catalog gets the promocodes entry at index 0.
            val updatedRootCategory = rootCategory.toMutableList()
            // The promocodes entry goes second in the root catalog, or first when it is empty
            updatedRootCategory.add(minOf(1, updatedRootCategory.size), RootCatalogItem(
                title = resManager.getString(R.string.root_catalog_promocodes_title),
                mobileIcon = "https://images.example/siteMenu/eed64017bade96ba631bb04f0010af234c0d0ebd.png",
                categoryAlias = resManager.getString(R.string.catalog_root_catalog_promocodes_alias),
                items = null
            ))
            // Every entry, including the inserted promocodes item, becomes a CatalogItem.State
            // whose tap goes to gotoRootCatalog. For example, three items A, B, C yield A,
            // promocodes, B, C.
            categoryItems += updatedRootCategory.map {
                CatalogItem.State(
                    rootCatalogItem = it,
                    rootClicked = ::gotoRootCatalog,
                )
            }
        } else {
            // The mapper may return null for a shelf, and then nothing is added, leaving the list
            // empty.
            category.shelfState?.let { shelf ->
                val shelfRecyclerItem = (shelfDelegate.shelfLazy.value as ShelfMapper)
                    .mapShelf(shelf, shelfDelegate.viewModel as ScrollKeeper.Provider, null) as RecyclerItem?
                shelfRecyclerItem?.let { categoryItems += it }
            }
        }
        categoryItemsState.value = categoryItems

        // Mutates each banner from the page model, stamping the top carousel slot id before it is
        // shown or reported.
        val bannerItems: ArrayList<Banner>? = category.banners?.let {
            val banners = ArrayList<Banner>()
            it.forEach { banner ->
                banner.slotId = AdsSlotType.TOP_CAROUSEL.value
                banners.add(banner)
            }
            banners
        }

        // Only banners with a non-null imageUrl reach the carousel. A model with no banner list
        // leaves bannersState null, while a list whose images are all null yields a carousel with
        // an empty list.
        bannersState.value = bannerItems?.run {
            val filteredBannersItems = ArrayList<Banner>()
            bannerItems.forEach { banner ->
                banner.imageUrl?.let {
                    filteredBannersItems.add(banner)
                }
            }

            // Exactly one banner with an image fills the width and wraps its height. Zero or two
            // and more get fixed 316 by 124 dp items.
            val spinnerSize = if (filteredBannersItems.size == 1) {
                Pair(ViewDimension.MatchParent.value, ViewDimension.WrapContent.value)
            } else {
                Pair(ViewDimension.Dp(316).value, ViewDimension.Dp(124).value)
            }

            val analyticsDelegate = categoryPageDelegate.categoryAnalyticsDelegate
            // With the visibility callback enabled, views go through BannerVisibilityHandler over
            // the filtered list and no bannerViewed handler is set. Otherwise BannerTokenHandler
            // reports views. Clicks use BannerClickHandler either way.
            if (categoryPageDelegate.adsVisibilityCallbackEnabled) {
                AdsCarousel.BannerState(
                    bannerList = filteredBannersItems,
                    bannerClicked = BannerClickHandler(analyticsDelegate),
                    externalViewsSet = externalViews,
                    visibilityListenerAction = BannerVisibilityHandler(categoryPageDelegate, filteredBannersItems),
                    dmPadding = DpRectPresets.presetRect068,
                    dmMargin = DpRectPresets.presetRect119,
                    itemsWidthHeight = spinnerSize,
                    adsStateBuilder = categoryPageDelegate::markAdvertisementState
                )
            } else {
                AdsCarousel.BannerState(
                    bannerList = filteredBannersItems,
                    bannerViewed = BannerTokenHandler(analyticsDelegate),
                    bannerClicked = BannerClickHandler(analyticsDelegate),
                    externalViewsSet = externalViews,
                    dmPadding = DpRectPresets.presetRect068,
                    dmMargin = DpRectPresets.presetRect119,
                    itemsWidthHeight = spinnerSize,
                    adsStateBuilder = categoryPageDelegate::markAdvertisementState
                )
            }
        }

        // Local copy of the mutable property so the null check below smart-casts.
        val accordionCategoryData = accordionCategoryData

        val categoryWithAccordion = if (accordionCategoryData != null) {
            CategoryTop.fromCategoryWithAccordion(
                goodsDmCategory,
                accordionCategoryData,
                ::onAccordionClick
            )
        } else null

        // Without accordion data the header is the plain goodsDmCategory.
        toolbarCategoryState.value = categoryWithAccordion ?: CategoryTop.fromCategory(goodsDmCategory)

        // Back pops the app navigator; search and share are bound to the handlers below.
        dmToolbarState.value = DmToolbar.asCategoryTopWithAccordion(nav::pop, ::searchClicked, ::shareClicked, true)

        requestStateState.value = currentRequestState
    }

    /**
     * Mirrors currentRequestState into the published flow. Progress is shown full-screen while the
     * list is empty and as a top indicator once items exist, so loaded content stays visible.
     * States other than Progress, Error and Idle leave the flow unchanged.
     */
    internal fun updateProgressState() {
        when (val state = currentRequestState) {
            is RequestState.Progress -> {
                requestStateState.value =
                    if (categoryItems.value.isEmpty()) RequestState.Progress()
                    else RequestState.Progress(atTop = true)
            }
            is RequestState.Error -> {
                requestStateState.value = state
            }
            is RequestState.Idle -> {
                requestStateState.value = state
            }
            else -> Unit
        }
    }

    /**
     * The alias doubles as the deeplink, seeding both the filter's current and initial category.
     */
    fun gotoRootCatalog(item: RootCatalogItem) {
        val deeplink = item.categoryAlias
        // Items with a null or blank alias do nothing when tapped.
        if (deeplink.isNullOrBlank()) return
        when (deeplink) {
            // The promocodes entry added in buildPageState carries this alias as its categoryAlias.
            // It opens promocodes, and every other alias opens the catalog.
            resManager.getString(R.string.catalog_root_catalog_promocodes_alias) ->
                navPromocodes.showCoupon()
            else ->
                navCatalog.openCatalog(
                    filter = GoodsFilter(categoryAlias = deeplink, initialCategoryAlias = deeplink),
                    categoryAlias = deeplink,
                    from = Analytics.GoodsViewFrom.CATALOG()
                )
        }
    }

    /**
     * Does nothing until the page data has supplied accordion data.
     */
    fun onAccordionClick() {
        val accordionCategoryData = accordionCategoryData ?: return
        navCategory.openAccordion(accordionCategoryData, goodsDmCategory.alias, null, goodsViewFrom, null, null)
    }

    /**
     * The share text is the url of goodsDmCategory, titled with its title.
     */
    fun shareClicked() {
        val link = goodsDmCategory.url ?: return
        navShare.showTitled(title = goodsDmCategory.title, text = link)
    }

    /**
     * Search opens with the catalog category page and the productViewFrom read in start.
     */
    fun searchClicked(query: String) {
        navProductSearch.open(AnalyticsPage.CATALOG_CATEGORY, query, productViewFrom)
    }

    /**
     * This object is passed to goodsDelegate.attachProvider in init. This and the callbacks below
     * return fixed values or do nothing.
     */
    override fun onCartUpdated() {}

    fun onFavoritesUpdated() {}

    fun onGoodsUpdated() {}

    fun getProductPosition(goodsId: ProductUniqueId): Int = -1

    fun getSearchQuery(): String? = ""

    fun onAuthStateChanged() {}

    fun isFavoritesScreen(): Boolean = false

    fun onRegionChanged() {}

    override fun getProductViewFrom(): Analytics.ProductViewFrom? = null

    fun onDeliveryChanged() {}

    fun onPricesUpdated() {}

    suspend fun loadExtraData(): Any? = null

    /**
     * loadExtraData returns null, so no extra state is ever loaded.
     */
    override suspend fun loadState(): Any? = loadExtraData()

    override fun isLoading(): Boolean = false

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun hideDialog() {}

    override fun isFavourite(): Boolean = false

    override fun onRefresh2() {}

    override fun updateCartView() {}

    override fun showSpinner() {}

    override fun showError() {}

    override fun showAddedToCart() {}

    override fun isInCart(): Boolean = false

    override fun isAvailable(): Boolean = false

    override fun getProductName(): String? = null

    override fun getProductCount(id: ProductUniqueId): Int = 0

    override fun onProductSelected(id: ProductUniqueId) {}

    fun isCartScreen(): Boolean = false

    /**
     * Same page value that init passes to updatePage and that the shelf load reports.
     */
    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.CATALOG_CATEGORY

    fun onProductRemoved(productId: ProductUniqueId) {}

    fun isSearchScreen(): Boolean = false

    fun isShelfScreen(): Boolean = false

    fun onListUpdated() {}

    companion object {
        const val DEFAULT_INT = 0
    }
}
