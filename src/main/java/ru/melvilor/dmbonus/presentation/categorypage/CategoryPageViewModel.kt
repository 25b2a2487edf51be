/*
 * Backs a catalog category screen by turning loaded data into StateFlows that the view observes.
 * The start method reads the screen arguments, and load fetches the data in parallel. The private
 * data fields are written by load and then read by updateState, which rebuilds every published
 * state from them, so updateState has to run after those fields are assigned. When the alias
 * equals the GOODSDM alias, the screen lists root catalog entries. Otherwise it loads one category
 * and shows its children and recommendations. In express mode, express data is loaded first, and
 * its filter feeds the root catalog request.
 */
package ru.melvilor.dmbonus.presentation.categorypage

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import ru.melvilor.dmbonus.preferences.AppPreferences
import com.melvilor.recycli.adapters.RecyclerItem
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ads.AdsRepository
import location.LocationRepository
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.analytics.GalvenorAnalytics
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor
import rocket.RocketAnalyticsInteractor
import catalog.CatalogRepository
import categories.CategoriesRepository
import promocodes.CatalogPromocodesInteractor
import rx.subscribeOnIoObserveMain
import recommendationsource.RecommendationSource
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.mapper.express.ExpressMapper
import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper
import ru.melvilor.dmbonus.model.ads.AdsSlotType
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.model.catalog.Category
import ru.melvilor.dmbonus.model.catalog.RootCatalogItem
import ru.melvilor.dmbonus.model.express.ExpressData
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsSortType
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.GoodsDelegate
import ru.melvilor.dmbonus.presentation.productsearch.ProductSearch
import ru.melvilor.dmbonus.services.nav.NavImpl
import ru.melvilor.dmbonus.ui.catalogitem.CatalogItem
import ru.melvilor.dmbonus.ui.catalogitem.CatalogItemView
import ru.melvilor.dmbonus.ui.categoryitem.CategoryItem
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItem
import ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

/**
 * Serves as the goods provider for GoodsDelegate and as a ScrollKeeper provider; scroll keepers
 * are handed off to a SimpleProvider.
 */
class CategoryPageViewModel(
    private val categoriesRepository: CategoriesRepository,
    private val catalogRepository: CatalogRepository,
    private val adsRepository: AdsRepository,
    private val locationRepository: LocationRepository,
    private val app: Application,
    private val nav: Navigator,
    private val analytics: Analytics,
    private val galvenorAnalytics: GalvenorAnalytics,
    private val deepLink: DeepLinkHandler,
    private val dmPreferences: AppPreferences,
    private val rocketAnalyticsInteractor: RocketAnalyticsInteractor,
    private val catalogPromocodesInteractor: CatalogPromocodesInteractor,
    private val recommendationsInteractor: RecommendationsInteractor,
    private val recommendationsMapper: RecommendationsMapper,
    private val goodsDelegate: GoodsDelegate,
    private val exchanger: Exchanger,
    private val expressInteractor: ExpressInteractor,
    private val expressMapper: ExpressMapper
) : BaseViewModel(),
    GoodsDelegate.Provider,
    ScrollKeeper.Provider {

    /**
     * Assigned only in start; load and shareClicked read it, so calling either before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var alias: String

    /**
     * Set from the EXPRESS argument in start; it switches on express data loading, the goods
     * filter and the promo state, and it is passed along on navigation.
     */
    var express: Boolean = false

    private val scrollKeeperDelegate = ScrollKeeper.SimpleProvider()
    /**
     * Gives GoodsDelegate.Provider access to this view model itself.
     */
    override var baseViewModel: BaseViewModel = this

    // state
    val recyclerViewState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    /**
     * Published copy of the private requestState; updateState copies the working value here.
     */
    val requestStateState = MutableStateFlow<RequestState>(RequestState.Idle)
    val categoryViewState = MutableStateFlow<CategoryTop.State?>(null)
    val adsBannersViewState = MutableStateFlow<List<Banner>?>(null)
    val goodsFiltersState = MutableStateFlow<GoodsFiltersItem.State?>(null)
    val toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val expressPromoItem = MutableStateFlow<ExpressPromoItem.State?>(null)
    // state

    // data
    private var requestState: RequestState = RequestState.Idle
    /**
     * Stays null in root catalog mode until updateState replaces it with a synthetic category; the
     * toolbar, top block and share action all depend on it.
     */
    private var category: Category? = null
    /**
     * A non-null value selects the root catalog branch of updateState.
     */
    private var dmRootCatalog: List<RootCatalogItem>? = null
    private var banners: List<Banner>? = null
    private var recommendationModel: RecommendationModel? = null
    /**
     * True only until the first start finishes; after that, start reloads only when
     * needReloadOnStart finds express data missing or changed.
     */
    private var firstStart = true
    /**
     * Snapshot from the last load, compared against expressInteractor.currentExpressData() when
     * the screen starts again.
     */
    private var expressData: ExpressData? = null
    // data

    init {
        // The provider is registered before the observers start, so their callbacks can reach this
        // view model.
        goodsDelegate.setProvider(this)
        // Goods changes trigger a rebuild only once a category exists, which avoids rendering an
        // empty screen before the first load.
        goodsDelegate.startObservers {
            category?.let {
                updateState()
            }
        }
    }

    /**
     * Filled in start from ARG_VIEW_FROM; passed as the source for category navigation, deep links
     * and the redirect to the goods list.
     */
    lateinit var viewFromLocal: Analytics.DeepLinkSource

    /**
     * Passed as a method reference into each child CategoryItem state.
     */
    private fun categoryClicked(category: Category) {
        nav.openCategory(category, viewFromLocal, express)
    }

    /**
     * Entries without an alias are ignored. The actions alias opens a goods list that uses the
     * same value as both alias and full alias. The promocodes alias opens the promocodes screen,
     * and every other alias opens the catalog with the CATALOG source.
     */
    private fun gotoRootCatalog(rootCatalogItem: RootCatalogItem) {
        rootCatalogItem.categoryAlias?.let { categoryAlias ->
            when (categoryAlias) {
                CatalogItemView.CategoryInfo.ACTIONS.categoryAlias -> {
                    nav.openCatalogGoodsList(
                        GoodsFilter(
                            alias = categoryAlias,
                            throughCategory = true,
                            fullCategoryAlias = categoryAlias
                        ),
                        null,
                        viewFrom = Analytics.DeepLinkSource.ACTION,
                        isExpressCategory = express
                    )
                }
                CatalogItemView.CategoryInfo.PROMOCODES.categoryAlias -> {
                    nav.openPromocodes()
                }
                else -> {
                    nav.openCatalog(categoryAlias, Analytics.DeepLinkSource.CATALOG)
                }
            }
        }
    }

    /**
     * Example: the first start always returns true. On a later start in non-express mode it
     * returns false. In express mode it returns true if expressData is null or differs from the
     * interactor's current data.
     */
    private fun needReloadOnStart() = firstStart || (express && expressData != expressInteractor.currentExpressData()) || (express && expressData == null)

    /**
     * A banner without a slot id is reported with an empty string, and the location ISO is read at
     * click time.
     */
    private fun sendClickBannerAnalyticsEvent(banner: Banner) {
        analytics.sendBannerClick(
            banner.title,
            banner.slotId ?: "", locationRepository.currentLocation().iso, banner.id, banner.title
        )
    }

    private fun sendViewBannerAnalyticsEvent(banner: Banner) {
        analytics.sendBannerView(
            banner.title,
            banner.slotId ?: "", locationRepository.currentLocation().iso, banner.id, banner.title
        )
    }

    /**
     * Reports to both analytics services, or does nothing when no category is loaded; the level is
     * sent as text and a missing title as an empty string.
     */
    private fun sendViewCategoryOfCatalogAnalyticsEvent() {
        category?.let { category ->
            galvenorAnalytics.sendCategoryViewed(category.id)
            analytics.sendCategoryView(
                viewLevel = category.level.toString(),
                categoryName = category.title ?: ""
            )
        }
    }

    /**
     * The subscription is stored through addDisposable, so it is disposed together with the view
     * model; its emitted values are ignored.
     */
    private fun sendViewCategoryOfCatalogRockectAnalyticsEvent(id: BigDecimal) {
        addDisposable {
            rocketAnalyticsInteractor.observeCategory(id).subscribeOnIoObserveMain().subscribe()
        }
    }

    /**
     * Maps the working requestState onto the published flows; only the Idle branch rebuilds the
     * list and the screen content.
     */
    private fun updateState() {
        when (requestState) {
            is RequestState.Progress -> {
                // hasContent tells the view that a list is already shown, for example on a reload
                // after content has loaded.
                if (recyclerViewState.value.isEmpty()) {
                    requestStateState.value = RequestState.Progress()
                } else {
                    requestStateState.value = RequestState.Progress(hasContent = true)
                }
            }
            is RequestState.Error -> {
                requestStateState.value = requestState
                // The express promo is hidden while an error is shown.
                expressPromoItem.value = null
            }
            is RequestState.Idle -> {
                val list = arrayListOf<RecyclerItem>()
                // Root catalog mode replaces category with a synthetic one, so the top block,
                // toolbar and share action have a category to work with.
                if (dmRootCatalog != null) {
                    // Synthetic top category shown above the root catalog
                    category = Category(
                        id = "11111",
                        alias = app.getString(ru.melvilor.dmbonus.ui.R.string.root_catalog_goods_dm_alias),
                        webUrl = "https://pets.shop.example/catalog/index/name/goodsdm/",
                        title = app.getString(ru.melvilor.dmbonus.ui.R.string.root_catalog_goods_dm_title)
                    )
                    // The ZOOZAVR entry is removed from the root catalog before display.
                    val mutableList= (dmRootCatalog ?: listOf()).filter {
                        it.categoryAlias != CatalogItemView.CategoryInfo.ZOOZAVR.categoryAlias
                    }.toMutableList()
                    if (catalogPromocodesInteractor.isEnabled()) {
                        // The promocodes entry goes to index 1, right after the first remaining
                        // entry. When no entry is left after filtering, it becomes the only entry.
                        mutableList.add(
                            minOf(1, mutableList.size),
                            RootCatalogItem(
                                app.getString(ru.melvilor.dmbonus.ui.R.string.root_catalog_promocodes_title),
                                "https://cdn.shop.example/images/siteMenu/eed64017bade96ba631bb04f0010af234c0d0ebd.png",
                                app.getString(ru.melvilor.dmbonus.ui.R.string.root_catalog_promocodes_alias),
                                null
                            )
                        )
                    }
                    list.addAll(
                        mutableList.map {
                            // A click on any root entry goes through gotoRootCatalog.
                            CatalogItem.State(it) { m -> gotoRootCatalog(m) }
                        }
                    )
                } else {
                    // When there is no category or it has no child categories, no child rows are
                    // added.
                    val categoryChild: MutableList<CategoryItem.State>? = this.category?.categories?.map {
                        CategoryItem.State(it, ::categoryClicked)
                    }?.toMutableList()
                    list.addAll(
                        categoryChild ?: emptyList()
                    )

                    // The recommendations block goes after the child rows, and only when it has at
                    // least one good; an empty model adds nothing.
                    recommendationModel?.let {
                        if (it.goods.isNotEmpty()) {
                            list.add(
                                recommendationsMapper.getRecommendationGoods(
                                    model = it,
                                    delegate = goodsDelegate,
                                    provider = this,
                                    type = RecommendationsMapper.Type.REGULAR,
                                    placement = Analytics.RecommendationsAnalyticsSource.CategoryMightLike
                                )
                        )
                        }
                    }
                    // The express goods filter is published only in express mode once a category
                    // exists.
                    if (category != null && express) {
                        goodsFiltersState.value = expressMapper.getGoodsFilterState(expressData, nav::gotoExpressMap)
                    }
                    // Set on every Idle rebuild in category mode; the express flag and data are
                    // passed to getState.
                    expressPromoItem.value = ExpressPromoItem.getState(express, expressData, app, nav::gotoExpressMap)
                }
                // fromCategory receives the category even when it is null.
                val categoryTopState = CategoryTop.fromCategory(this.category)
                categoryViewState.value = categoryTopState
                // The toolbar is built only when a category exists; it is wired to search, back
                // (popping the screen) and share.
                if (category != null) {
                    toolbarState.value = DmToolbar.asCategoryTop(categoryTopState, { searchClicked() }, { nav.pop() }, { shareClicked() }, express)
                }
                // Each banner object is changed in place to carry the TOP_CAROUSEL slot id, so
                // later click and view events report that slot.
                banners?.let {
                    adsBannersViewState.value = it.map { banner ->
                        banner.also {
                            banner.slotId = AdsSlotType.TOP_CAROUSEL.value
                        }
                    }
                }
                // The list is published before the request state, so an observer that reacts to
                // Idle already finds the new content.
                recyclerViewState.value = list
                requestStateState.value = requestState

            }
        }
    }

    /**
     * Analytics is sent first; the deep link opens only when the banner has a link URL.
     */
    fun bannerClicked(banner: Banner) {
        sendClickBannerAnalyticsEvent(banner)
        banner.linkUrl?.let {
            deepLink.openLink(it, viewFromLocal)
        }
    }

    fun bannerViewed(banner: Banner) {
        sendViewBannerAnalyticsEvent(banner)
    }

    /**
     * Shows progress, then loads express data one step at a time, because the root catalog request
     * needs its filter. After that it starts four IO requests at once. A failed category or root
     * catalog request sets Error with load as the retry action, while failed ads or
     * recommendations fall back to empty results.
     */
    fun load() {
        viewModelScope.launch {
            requestState = RequestState.Progress()
            updateState()
            if (express) {
                expressData = withContext(Dispatchers.IO){
                    expressInteractor.loadExpressData()
                }
            }
            // Does work only outside root catalog mode; in root catalog mode it returns null.
            val categoryDeferred = async(Dispatchers.IO) {
                return@async try {
                    if (alias != CatalogItemView.CategoryInfo.GOODSDM.categoryAlias) {
                        categoriesRepository.getCategory(alias).blockingGet()
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    "asdsad e=$e".let {

                    }
                    requestState = RequestState.Error(
                        app.getString(ru.melvilor.dmbonus.ui.R.string.general_error),
                        ru.melvilor.dmbonus.zoo.R.drawable.ic_something_wrong,
                        retryListener = ::load
                    )
                    null
                }
            }

            val dmDeferred = async(Dispatchers.IO) {
                return@async try {
                    // The reverse of the category request, so exactly one of the two reaches the
                    // network.
                    if (alias == CatalogItemView.CategoryInfo.GOODSDM.categoryAlias) {
                        // The express filter is null when express data was not loaded.
                        catalogRepository.getRootCatalog(expressData?.expressFilter).blockingGet()
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    requestState = RequestState.Error(
                        app.getString(ru.melvilor.dmbonus.ui.R.string.general_error),
                        ru.melvilor.dmbonus.zoo.R.drawable.ic_something_wrong,
                        retryListener = ::load
                    )
                    null
                }
            }

            val adsDeferred = async(Dispatchers.IO) {
                try {
                    // Failures of the ads source become an empty list, both through onErrorReturn
                    // and through the catch.
                    adsRepository.getBanners(AdsSlotType.TOP_CAROUSEL, alias, locationRepository.currentLocation().iso).onErrorReturn {
                        listOf()
                    }.blockingGet()
                } catch (e: Exception) {
                    listOf()
                }
            }

            val recommendationsDeferred = async(Dispatchers.IO) {
                try {
                    recommendationsInteractor.getRecommendations(RecommendationSource.Placement.APP_CATEGORIES_MENU_MAY_LIKE)
                } catch (e: Exception) {
                    RecommendationModel.EMPTY
                }
            }

            // All four requests are already running, so the order of the awaits does not change
            // the total wait.
            dmRootCatalog = dmDeferred.await()

            category = categoryDeferred.await()

            recommendationModel = recommendationsDeferred.await()

            banners = adsDeferred.await()

            // An Error set by either request survives; otherwise the state goes back to Idle.
            // Because load begins with Progress, a retry clears the earlier error.
            if (requestState !is RequestState.Error) requestState = RequestState.Idle
            // On redirect, this screen is popped and replaced by a goods list built from the
            // category's alias, id and default sort; the state rebuild and the view analytics are
            // skipped.
            if (NavImpl.shouldRedirect(category, dmPreferences)) {
                nav.pop()
                val filter = GoodsFilter(
                    alias = category?.alias,
                    categoryId = category?.id,
                    sortType = GoodsSortType.fromCategoryDefaultSort(category),
                    fullCategoryAlias = category?.alias
                )
                nav.openCatalogGoodsList(filter, null, viewFrom = viewFromLocal)
            } else {
                updateState()
                sendViewCategoryOfCatalogAnalyticsEvent()
            }
        }
    }

    /**
     * The delegate's observers are stopped and the delegate is cleared before the base class
     * clears itself.
     */
    override fun onCleared() {
        goodsDelegate.stopObservers()
        goodsDelegate.onCleared()
        super.onCleared()
    }

    fun searchClicked() {
        nav.openProductSearch(ProductSearch.ViewFrom.CATALOG_CATEGORY, express)
    }

    fun shareClicked() {
        // Root catalog mode opens a fixed site address, and only once the synthetic category
        // exists; otherwise the category's own web URL opens. Nothing happens while no category is
        // loaded.
        if (alias == CatalogItemView.CategoryInfo.GOODSDM.categoryAlias) {
            category?.let { category ->
                nav.openWeb(url = "https://www.shop.example/")
            }
        } else {
            category?.let { category ->
                nav.openWeb(url = category.webUrl)
            }
        }
    }

    /**
     * A missing alias becomes an empty string. ARG_VIEW_FROM defaults to CATALOG, and an unknown
     * name makes valueOf throw IllegalArgumentException.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // The list is cleared first, so the following updateState rebuilds it from the retained
        // data rather than showing stale rows.
        recyclerViewState.value = emptyList()
        express = arguments.getBoolean("EXPRESS", false)
        this.alias = arguments.getString("CATEGORY_ALIAS_STATE_KEY") ?: ""
        this.viewFromLocal = Analytics.DeepLinkSource.valueOf(arguments.getString("ARG_VIEW_FROM", Analytics.DeepLinkSource.CATALOG.name) )
        // On a repeated start this redraws the retained data at once; a reload follows only when
        // needReloadOnStart asks for one.
        updateState()
        if (needReloadOnStart()) {
            load()
        }
        firstStart = false
    }

    /**
     * Delegates the scroll keeper lookup for each id to scrollKeeperDelegate.
     */
    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeeperDelegate.scrollKeeperFor(id)
    }
}
