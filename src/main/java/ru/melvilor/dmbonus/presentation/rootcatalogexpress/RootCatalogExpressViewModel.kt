/*
 * Runs the express catalog screen. It first loads express data, then loads the root catalog items
 * and the previously ordered products at the same time, and publishes the result as state flows
 * for the toolbar, header, promo block, request indicator and recycler list. Every refresh goes
 * through updateState, which reads the mutable requestState, rootCatalogItems and orderedProducts
 * fields and picks a branch from requestState, so loadCatalog writes those fields before each
 * call. Goods changes from the delegate cause a re-render only once ordered products exist. A
 * later start reloads only when the interactor's current express data differs from the data last
 * loaded.
 */
package ru.melvilor.dmbonus.presentation.rootcatalogexpress

import ru.melvilor.dmbonus.analytics.Analytics
import android.app.Application
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat.getDrawable
import androidx.lifecycle.viewModelScope
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.utils.BasketPadding
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.preferences.AppPreferences
import promocodes.CatalogPromocodesInteractor
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.mapper.express.ExpressMapper
import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper
import ru.melvilor.dmbonus.model.catalog.RootCatalogItem
import ru.melvilor.dmbonus.model.express.ExpressData
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.GoodsDelegate
import ru.melvilor.dmbonus.presentation.RequestStateHelper
import ru.melvilor.dmbonus.ui.catalogitem.CatalogItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.express.ExpressHeaderItem
import ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.ViewUtils

class RootCatalogExpressViewModel(
    private val dmPreferences: AppPreferences,
    private val app: Application,
    private val nav: Navigator,
    private val expressInteractor: ExpressInteractor,
    private val analytics: Analytics,
    private val expressMapper: ExpressMapper,
    private val goodsDelegate: GoodsDelegate,
    private val recommendationsMapper: RecommendationsMapper,
    private val catalogPromocodesInteractor: CatalogPromocodesInteractor,
) : BaseViewModel(),  GoodsDelegate.Provider, ScrollKeeper.Provider {

    /**
     * Returns this view model itself for the provider interfaces it implements.
     */
    override fun getBaseViewModel() = this

    /**
     * Holds the express data from the last loadCatalog run that got past its first request. It
     * stays null until then, and it feeds the reload check, the header mapping and the promo
     * state.
     */
    private var expressData: ExpressData? = null

    /**
     * Hands out scroll keepers by id, and scrollKeeperFor delegates to it.
     */
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    override fun scrollKeeperFor(id: String) = scrollKeeperProvider.scrollKeeperFor(id)

    /**
     * Stays null until the first load finishes, and becomes an empty list when its request fails.
     * Either case leaves the Idle render with only an empty header and no list items.
     */
    private var rootCatalogItems: List<RootCatalogItem>? = null
    private var orderedProducts: List<Goods> = emptyList()

    val recyclerViewState = MutableStateFlow<List<RecyclerItem>>(emptyList())

    /**
     * This internal state picks the updateState branch and is separate from requestStateFlow. In
     * the Error branch, the flow gets a default error from RequestStateHelper rather than this
     * value.
     */
    private var requestState: RequestState = RequestState.Idle
    val requestStateFlow = MutableStateFlow<RequestState>(requestState)

    val toolbarState = MutableStateFlow(DmToolbar.asJustBack { nav.pop() })

    val expressPromoItem = MutableStateFlow<ExpressPromoItem.State?>(null)

    val expressHeaderItem = MutableStateFlow<ExpressHeaderItem.State.CatalogState>(ExpressHeaderItem.EMPTY_CATALOG)

    /**
     * Forces a load on the first start, even if the cached express data already matches the
     * interactor.
     */
    private var firstStart = true

    init {
        // The trailing space is the slot that the image span below replaces with the express icon.
        val title = SpannableString(app.getString(ru.melvilor.dmbonus.ui.R.string.menu_express) + " ")
        // The !! throws if the drawable resource cannot be loaded.
        val d = getDrawable(app, ru.melvilor.dmbonus.ui.R.drawable.ic_superexpress_20)!!
        // ImageSpan draws with the drawable's bounds, so without this 20dp size the icon would
        // have empty bounds and not show.
        d.setBounds(0, 0, ViewUtils.dpToPx(20f), ViewUtils.dpToPx(20f))
        val imageSpan = ImageSpan(d)
        // The span covers only the last character, the added space, so the icon appears right
        // after the menu text.
        title.setSpan(imageSpan, title.length - 1, title.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // Registers this view model with the delegate before start calls startObservers.
        goodsDelegate.setProvider(this)

        // Replaces the back-only toolbar set in the field initializer, which has already run
        // because initializers and init blocks execute in declaration order.
        toolbarState.value = DmToolbar.ToolbarState(
            title = title,
            toolbarColor = ru.melvilor.dmbonus.zoo.R.color.express_header_yellow,
            type = DmToolbar.Type.ONE_LINE_LEFT
        )
    }

    override fun start() {
        // A goods change re-renders only after ordered products have loaded, so it does not redraw
        // an empty or loading screen.
        goodsDelegate.startObservers {
            if (orderedProducts.isNotEmpty()) {
                updateState()
            }
        }
        if (needReloadOnStart()) {
            loadCatalog()
        }
        // Cleared after the check, so later starts depend only on the express data comparison.
        firstStart = false
    }

    override fun onCleared() {
        goodsDelegate.stopObservers()
        goodsDelegate.onCleared()
        super.onCleared()
    }

    private fun needReloadOnStart(): Boolean {
        return firstStart || expressData != expressInteractor.currentExpressData() || expressData == null
    }

    private fun loadCatalog() {
        viewModelScope.launch {
            // The Progress render runs before the network call, so the spinner appears at once.
            requestState = RequestState.Progress()
            updateState()
            // If express data fails, return@launch skips both follow-up requests and leaves the
            // Error state in place.
            expressData = try {
                withContext(Dispatchers.IO) {
                    expressInteractor.loadExpressData()
                }
            } catch (e: Exception) {
                requestState = catalogLoadError()
                updateState()
                return@launch
            }

            // Both requests run in parallel on IO. Each one catches its own failure, marks the
            // error and returns an empty list, so the other request still finishes and both awaits
            // complete.
            val rootCatalogItemsDeferred = async (Dispatchers.IO) {
                try {
                    expressInteractor.loadRootCatalogItems(expressData?.expressFilter)
                } catch (e: Exception) {
                    requestState = catalogLoadError()
                    emptyList<RootCatalogItem>()
                }
            }
            val orderedProductsDeferred = async(Dispatchers.IO) {
                try {
                    expressInteractor.loadOrderedProducts()
                } catch (e: Exception) {
                    requestState = catalogLoadError()
                    emptyList<Goods>()
                }
            }

            // The results are stored only after both have finished, and the single updateState
            // below renders them together.
            rootCatalogItems = rootCatalogItemsDeferred.await()
            orderedProducts = orderedProductsDeferred.await()


            // An error from either request takes priority. For example, if the items load but the
            // ordered products fail, the state stays Error and the list is cleared, even though
            // catalog items were loaded.
            if (requestState !is RequestState.Error) requestState = RequestState.Idle
            updateState()
        }
    }

    // The error shown when any request of a catalog load fails; its retry loads the catalog again.
    private fun catalogLoadError() = RequestState.Error(app.getString(ru.melvilor.dmbonus.ui.R.string.general_error), ru.melvilor.dmbonus.zoo.R.drawable.ic_something_wrong, onRefresh = { loadCatalog() })

    private fun updateState() {
        val bookingItems = mutableListOf<RecyclerItem>()

        when (requestState) {
            is RequestState.Progress -> {
                // If items are already on screen, this is a reload, so a black spinner is drawn
                // over them. The list itself is left untouched here, so old content stays visible
                // while loading.
                val requestStateOnLoad = if (rootCatalogItems.isNullOrEmpty()) RequestState.Progress() else RequestState.Progress(useBlackColor = true)
                if (rootCatalogItems.isNullOrEmpty()) expressHeaderItem.value = ExpressHeaderItem.EMPTY_CATALOG
                requestStateFlow.value = requestStateOnLoad
            }
            is RequestState.Error -> {
                expressHeaderItem.value = ExpressHeaderItem.EMPTY_CATALOG
                // The retry on this published error calls loadCatalog again.
                requestStateFlow.value = RequestStateHelper.getDefaultError(app) { loadCatalog() }
                recyclerViewState.value = emptyList()
                expressPromoItem.value = null
            }
            is RequestState.Idle -> {
                // The header stays empty and the list stays empty when there are no catalog items.
                var expressHeader = ExpressHeaderItem.EMPTY_CATALOG

                if (!rootCatalogItems.isNullOrEmpty()) {
                    val expressSearch = expressMapper.getRootCatalogExpressSearch { from, withoutAnimation ->
                        nav.gotoProductSearch(from, withoutAnimation)
                    }

                    // The ordered products are wrapped in a recommendation block titled with the
                    // you_bought string. The block is added whenever catalog items exist, even if
                    // orderedProducts is empty.
                    val orderedProductsMapped = recommendationsMapper.getRecommendationGoods(
                        RecommendationModel(
                            title = app.getString(ru.melvilor.dmbonus.ui.R.string.you_bought),
                            type = "xxx",
                            products = orderedProducts,
                            productsTypeOnClick = RecommendationModel.RecommendationType.NONE,
                            requestAlias = ""
                        ),
                        goodsDelegate = goodsDelegate,
                        provider = this,
                        type = RecommendationsMapper.Type.BLUE,
                        recommendationsAnalyticsSource = Analytics.RecommendationsAnalyticsSource.BasketEmpty,
                        basketPadding = BasketPadding(16.dp, 24.dp, 16.dp, 2.dp),
                        orientationByItemsCount = true,
                        shouldSetPaddings = true
                    )

                    val expressTitle = expressMapper.getRootCatalogExpressTitle()

                    val rootCatalog = expressMapper.getRootCatalogExpressItems(rootCatalogItems) {
                        gotoRootCatalog(it)
                    }

                    // The header callbacks are a mode change (store the mode, refresh the mode
                    // store, reload), a plain reload, and opening the express map.
                    expressHeader = expressMapper.getRootCatalogExpressHeader(
                        expressData,
                        { mode ->
                            expressInteractor.setExpressMode(mode)
                            expressInteractor.modeStore.refresh()
                            loadCatalog()
                        },
                        { loadCatalog() },
                        { nav.gotoExpressMap() }
                    )

                    // The list order is search, ordered products, title, then the category items.
                    bookingItems.add(expressSearch)
                    bookingItems.add(orderedProductsMapped)
                    bookingItems.add(expressTitle)
                    bookingItems.addAll(rootCatalog)
                }

                expressHeaderItem.value = expressHeader
                recyclerViewState.value = bookingItems
                requestStateFlow.value = RequestState.Idle

                // The promo state is recomputed on every Idle render from the current expressData.
                handleEmptyExpress()
            }
        }
    }

    private fun gotoRootCatalog(rootCatalogItem: RootCatalogItem) {
        val marketingPromoAction = dmPreferences.marketingPromoAction
        // A category whose icon equals the stored marketing promo icon opens that promo's deep
        // link instead of the category.
        if (marketingPromoAction != null && marketingPromoAction.iconUrl == rootCatalogItem.mobileIcon) {
            nav.openDeepLink(marketingPromoAction.title, marketingPromoAction.targetUrl)
        } else {
            val categoryAlias = rootCatalogItem.categoryAlias

            // The actions category opens a goods list with a free-form filter. Any other non-null
            // alias opens the catalog, and a null alias does nothing.
            if (categoryAlias == CatalogItemView.CategoryInfo.ACTIONS.categoryAlias) {
                nav.gotoGoodsList(
                    GoodsFilter(
                        storeTypeLfs = "zoozavr",
                        freeFormSearch = true,
                        categoryAlias = categoryAlias
                    ),
                    deepLinkSource = Analytics.DeepLinkSource.ACTION
                )
            } else if (categoryAlias != null) {
                nav.gotoCatalog(categoryAlias, Analytics.DeepLinkSource.CATALOG, true)
            }
        }
    }


    private fun handleEmptyExpress() {
        // Tapping the promo opens the express map.
        expressPromoItem.value = ExpressPromoItem.getState(
            applicationIsEnabled = true,
            expressData,
            app
        ) {
            nav.gotoExpressMap()
        }
    }
}
