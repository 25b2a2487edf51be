/*
 * Builds the root catalog screen: it loads express availability, the count of new personal promo
 * codes and the root category list, then merges them with build-specific rows into one flat list
 * of recycler item states exposed through StateFlows. loadCatalog feeds updateCatalogItemsState,
 * which also reruns when recently viewed products or a saved address change, so that method is the
 * one place the list is assembled. Row taps go through onCatalogItemClick to gotoRootCatalog,
 * which maps a category alias to a navigation target. The view model also serves as product
 * callbacks for the goods delegate, and start must be called before anything loads.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalog

import android.content.pm.PackageManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.scanner.ScannerReporter as ScannerAnalytics
import ru.melvilor.dmbonus.apm_api.ApmEvent
import ru.melvilor.dmbonus.apm_api.ApmManager
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basket.api.RecentlyViewedProductsDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.ui.catalogitem.CatalogItemView
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.catalog.CatalogPromoCodesSource
import ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.catalog.RootCatalogItem
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult
import ru.melvilor.dmbonus.nav.GoodsNavigation
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.presentation.productsearch.ProductSearch
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateCallbacks
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R as NewUikitR
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.base.IconForButton
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_32_32
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.model.R as ModelResR
import ru.melvilor.dmbonus.utils.BuildConfigUtils
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.ErrorLogger
import ru.melvilor.dmbonus.utils.delegate.lazyValue
import ru.melvilor.dmbonus.utils.ContextHolder
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R as TextR
import ru.melvilor.dmbonus.zooonboardingindm.ZooOnBoardingInDmDelegate

/**
 * stateHandle goes to BaseViewModel and is also read once at construction for the zoo-to-DM flag.
 */
class RootCatalogViewModel(
     private val catalogRepository: CatalogPromoCodesSource
     , private val feature: FeatureFlags
     , private val nav: Navigator
     , private val analytics: Analytics
     , private val expressInteractor: ExpressInteractor
     , private val catalogPromocodesInteractor: CatalogPromocodesInteractor
     , private val recentlyViewedProductsDelegate: RecentlyViewedProductsDelegate
     , private val exchanger: Exchanger
     , private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate
     , private val resManager: ResourceManager
     , private val featureManager: ContextHolder
     , private val dmPreferences: AppPreferences
     , private val authInteractor: AuthStateInteractor
     , private val goodsDelegate: GoodsDelegate
     , private val triggerBottomSheetDelegate: TriggerCommunicationPresenter
     , private val scannerAnalytics: ScannerAnalytics
     , private val zooOnBoardingInDmDelegate: ZooOnBoardingInDmDelegate
     , private val requiredAddressInteractor: RequiredAddressInteractor
     , private val buildConfigProvider: BuildConfigProvider
     , private val apmManager: ApmManager
     , stateHandle: SavedStateHandle
) : BaseViewModel(stateHandle), ScrollKeeper.Provider, ProductDelegateCallbacks {

    /**
     * Stays false until a catalog load succeeds, so the express row cannot appear before express
     * data is known.
     */
    private var lastExpressStatus: Boolean = false
    /**
     * Holds the last loaded count for the promo row badge; it stays 0 when the count request
     * fails.
     */
    private var personalPromoCodesNewCount: Int = 0
    /**
     * Both flags are read once through lazyValue and then reused for every list rebuild and for
     * the matching subscribe and unsubscribe.
     */
    private val isRequiredAddressEnabled: Boolean by lazyValue { feature.isEnabled(FeatureFlag.RequiredAddress) }
    private val isRequiredAddressThirdStageEnabled: Boolean by lazyValue { feature.isEnabled(FeatureFlag.RequiredAddressThirdStage) }

    private val _requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestState = _requestState.asStateFlow()

    private val _recyclerState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val recyclerState = _recyclerState.asStateFlow()

    private val _appBarFlow = MutableStateFlow<AppBarItem.State?>(null)
    val appBarFlow = _appBarFlow.asStateFlow()

    /**
     * A missing or null saved-state value counts as false, so only an explicit true marks a screen
     * opened from zoo into DM.
     */
    private val fromZooToDm = stateHandle.get<Boolean>("CATALOG_DM_FROM_ZOO") == true

    /**
     * Stays null until a successful load, and other callers check it to decide whether a rebuild
     * is worth doing.
     */
    internal var rootCatalogItems: List<RootCatalogItem>? = null
    /**
     * Holds the latest state from the recently viewed delegate; when it is non-null, it is
     * appended after the category rows.
     */
    internal var recentlyViewedProductsState: RecentlyViewedProductsItem.State? = null


    init {
        // The view model registers itself with the goods delegate, and the trigger bottom sheet
        // reuses that same product delegate, so both act on one product handler.
        initDelegates(triggerBottomSheetDelegate, zooOnBoardingInDmDelegate)

        goodsDelegate.register(this)
        triggerBottomSheetDelegate.productDelegate = goodsDelegate.productDelegate

        recentlyViewedProductsDelegate.setProductProvider(this)
        // Each new recently viewed state is stored, but the list is rebuilt only after categories
        // exist, so recently viewed items never render alone.
        viewModelScope.launch {
            recentlyViewedProductsDelegate.stateFlowReadOnly.collect {
                recentlyViewedProductsState = it
                if(!rootCatalogItems.isNullOrEmpty())
                    updateCatalogItemsState()
            }
        }

        // The toolbar depends only on the saved-state flag and the build, so it is set once here
        // rather than on every rebuild.
        createToolbarState()
    }

    private fun createSearchInputState(): TextFieldItem.State {
        // The scan button is offered only when the device reports any camera.
        val isScanEnabled = featureManager.context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        // The field is not focusable, so tapping it opens the separate search screen instead of
        // typing in place; the scan action records a search open and a scanner click before
        // opening the scanner.
        return TextFieldItem.State(
                id = SEARCH_INPUT_ID,
                value = "",
                label = resManager.getString(TextR.string.search_hint),
                leadingIcon = NewUikitR.drawable.ic_24_search,
                size = TextFieldItemSize.ExactSize.Medium,
                fill = TextFieldItemFill.AdditionalOutlined,
                isFocusable = false,
                editTextClicked = { searchClicked() },
                trailingIcon = if (isScanEnabled) IconForButton(ImageValue.Res(NewUikitR.drawable.ic_24_scan_barcode)) { analytics.trackSearchOpen(Analytics.SearchSource.SEARCH); scannerAnalytics.onSearchClicked(); launchBarcodeScanner() } else null,
                paddings = Dimens2.searchFieldMargins
            )
    }

    private fun createToolbarState(){
        // A back arrow that pops the screen appears only in the zoo build when opened from zoo
        // into DM; otherwise null leaves no app bar state.
        _appBarFlow.value = if (fromZooToDm && BuildConfigUtils.isZooBuild(buildConfigProvider)) {
            AppBarItem.State.Icons(leftButton = AppBarItem.ButtonIconConfig(leadingIcon = NewUikitR.drawable.ic_24_arrow_long_left, onClick = { nav.pop() }))
        } else null
    }

    /**
     * Fixed aliases map to special screens, and any other alias falls through to the common
     * category transition.
     */
    private fun gotoRootCatalog(rootCatalogItem: RootCatalogItem) {
        val alias = rootCatalogItem.categoryAlias

        when (alias) {
            CatalogItemView.CategoryInfo.ACTIONS.categoryAlias -> {
                // Promotions open a promo goods list; the category alias is the DM one when coming
                // from zoo or in the DM build, and the zoo literal otherwise, while
                // initialCategoryAlias keeps the tapped alias.
                val filter =
                    GoodsFilter(
                        categoryAlias = if (fromZooToDm || BuildConfigUtils.isDmBuild(buildConfigProvider)) ACTIONS_CATEGORY_ALIAS_MELVILOR else "zoozavr",
                        categoryId = PROMO_CATEGORY_ID,
                        promo = true,
                        initialCategoryAlias = alias
                    )
                GoodsNavigation.CatalogNavigation.openGoodsList(nav, filter, title = resManager.getString(TextR.string.actions), viewFrom = Analytics.GoodsViewFrom.ACTION(), productViewFrom = Analytics.ProductViewFrom.Actions(), isFromZooToDm = fromZooToDm)
            }
            CatalogItemView.CategoryInfo.PROMOCODES.categoryAlias -> nav.openPromocodes()
            CatalogItemView.CategoryInfo.EXPRESS.categoryAlias -> nav.openExpressPromo()
            CatalogItemView.CategoryInfo.PRESENTS.categoryAlias -> GoodsNavigation.CatalogNavigation.openCatalog(nav,alias, viewFrom = Analytics.GoodsViewFrom.CATALOG(), productViewFrom = Analytics.ProductViewFrom.Presents())
            CatalogItemView.CategoryInfo.GOODSDM.categoryAlias -> GoodsNavigation.CatalogNavigation.openGoodsDm(nav, BuildConfigUtils.isZooBuild(buildConfigProvider))
            CatalogItemView.CategoryInfo.ZOOZAVR.categoryAlias -> handleZooCatalogTransition(alias)
            else -> handleCommonTransition(alias)
        }
    }

    /**
     * A null alias does nothing; the Filter2 flag chooses between the filtered goods list and the
     * older catalog screen.
     */
    private fun handleCommonTransition(alias: String?) {
        if (alias != null) {
            if (feature.isEnabled(FeatureFlag.Filter2)) GoodsNavigation.CatalogNavigation.openGoodsList(nav, GoodsFilter(categoryAlias = alias, initialCategoryAlias = alias), categoryAlias = alias, viewFrom = Analytics.GoodsViewFrom.CATALOG(), isFromZooToDm = fromZooToDm)
            else GoodsNavigation.CatalogNavigation.openCatalog(nav,alias, viewFrom = Analytics.GoodsViewFrom.CATALOG())
        }
    }

    /**
     * Opens the zoo catalog and shows the DM onboarding once, if it is due.
     */
    private fun handleZooCatalogTransition(alias: String?) {
        // Navigation happens first, and the onboarding check below runs on top of it.
        handleCommonTransition(alias)
        zooOnBoardingInDmDelegate.apply {
            // The check compares with false, so a null isShown or a null isAuthOnboardingShown
            // does not count as not shown.
            if (shouldShowOnboarding.value && dmPreferences.zooOnboardingState.isShown == false) {
                // Guests always qualify, while signed-in users qualify only if the auth onboarding
                // has not been shown; marking isShown afterwards stops the story opening on later
                // visits.
                if (!authInteractor.isAuthorized() || dmPreferences.zooOnboardingState.isAuthOnboardingShown == false && authInteractor.isAuthorized()) {
                    deepLink.handleWithAnalytics(storyUrl, Analytics.GoodsViewFrom.MAIN())
                    dmPreferences.setDmZooOnboardingState(dmPreferences.zooOnboardingState.copy(isShown = true))
                }
            }
        }
    }

    /**
    Запустить сканер баркода
     */
    private fun launchBarcodeScanner() {
        nav.openBarcodeDefault()
    }

    /**
     * Progress is shown at once; on success updateCatalogItemsState sets Idle, and on failure an
     * Error state with a retry that reruns this whole method.
     */
    internal fun loadCatalog() {
        _requestState.value = RequestState.Progress()
        viewModelScope.launch {
            runCatching {
                // A failure loading express, or fetching the catalog, fails the whole load, but
                // the promo code count is isolated below.
                val responseExpress = expressInteractor.loadExpress()
                val personalPromoCodesNewCountRequest = runCatching { withContext(Dispatchers.IO) { catalogPromocodesInteractor.loadPersonalPromoCodesCount().new } }
                    .onFailure { ErrorLogger.ErrorCode.PERSONAL_PROMOCODES_COUNT }
                // A failed count falls back to 0, so the catalog still loads, just without a promo
                // badge.
                val personalPromoCodesNewCount = personalPromoCodesNewCountRequest.getOrDefault(0)
                // The catalog is requested only after the express and promo code data are loaded;
                // opened from zoo into DM it is DM's catalog, else the build's own.
                @Suppress("UNCHECKED_CAST")
                val responseCatalogRepository = catalogRepository.fetchPromoCodes(
                    section = if (fromZooToDm) CatalogPromoCodesSource.CatalogSection.DM else null
                ) as List<RootCatalogItem>
                // The three results are bundled so onSuccess can assign them together after every
                // request has finished.
                Triple(responseCatalogRepository,responseExpress,personalPromoCodesNewCount)
            }.onFailure {
                // Both onFailure blocks run for the same error in order: the general handler
                // first, then the critical APM event and the error state.
                generalExceptionHandlerDelegate
                    .handle(it, ErrorAnalyticsUtils.getErrorPlace(), false, true)
            }.onSuccess { (responseCatalogRepository,responseExpress,newPersonalPromoCodesCount) ->
                rootCatalogItems = responseCatalogRepository
                if (fromZooToDm) {
                    // In the zoo-to-DM flow the zoo category row is removed, since the user is
                    // already coming from there.
                    rootCatalogItems = rootCatalogItems?.filter { it.categoryAlias != CatalogItemView.CategoryInfo.ZOOZAVR.categoryAlias }
                }
                lastExpressStatus = responseExpress.isAvailable
                personalPromoCodesNewCount = newPersonalPromoCodesCount
                updateCatalogItemsState()
                // The onboarding sheet is checked only after the list has been built.
                showBottomSheetOnboardingIfFromZoo()
            }.onFailure { error ->
                apmManager.sendEvent(
                    ApmEvent(
                        name = "root_catalog_error",
                        level = ApmEvent.ApmEventLevel.CRITICAL,
                        throwable = error
                    )
                )
                _requestState.value = RequestState.Error(
                    errorText = resManager.getString(ModelResR.string.general_error),
                    image = R.drawable.ic_something_wrong,
                    reloadClicked = { loadCatalog() }
                )
            }
        }
    }

    /**
     * Only the delegate's loading is started here; results arrive through its state flow collected
     * in init.
     */
    internal fun loadRecentlyViewedProducts() {
        viewModelScope.launch {
            recentlyViewedProductsDelegate.loadRecentlyViewed()
        }
    }

    /**
     * Only rows whose data is a RootCatalogItem navigate; other data is ignored.
     */
    internal fun onCatalogItemClick(state: CategoryItem.State){
        val catalogItem = state.data
        if (catalogItem is RootCatalogItem) {
            gotoRootCatalog(catalogItem)
        }
    }

    private fun searchClicked() {
        nav.openProductSearch(ProductSearch.ViewFrom.CATALOG_ROOT, false)
    }

    /**
     * The preference defaults to true when absent, so the sheet can open on a first visit; it is
     * set to false before navigating, and only when bottom sheet text exists, so it opens at most
     * once.
     */
    private fun showBottomSheetOnboardingIfFromZoo(){
        if(BuildConfigUtils.isZooBuild(buildConfigProvider) && authInteractor.isAuthorized().not() && dmPreferences.sharedPreferences.getBoolean("IS_ZOO_ONBOARDING_BOTTOM_SHEET_SHOWED", true)){
            val storyText = dmPreferences.zooOnboardingState.bottomSheetText
            if (!storyText.isNullOrEmpty()) {
                dmPreferences.putBooleanValue("IS_ZOO_ONBOARDING_BOTTOM_SHEET_SHOWED", false)
                nav.openZooOnboarding()
            }
        }
    }

    /**
     * Extra rows are added to a copy, so rootCatalogItems keeps only loaded data across rebuilds.
     * Example in the zoo build not opened from DM, with express on and loaded rows [A, B]: promo
     * gives [A, Promo, B], goods DM gives [A, Promo, B, GoodsDm], express gives [Express, A,
     * Promo, B, GoodsDm].
     */
    internal fun updateCatalogItemsState(){
        val rootItems = rootCatalogItems?.toMutableList()
        rootItems?.apply {
            if (!BuildConfigUtils.isDmBuild(buildConfigProvider)) {
                // The promo row goes at index 1, or at index 0 when no items were loaded. The
                // recently viewed callers check for a non-empty list before calling this.
                add(
                    minOf(1, size),
                    RootCatalogItem(
                        resManager.getString(TextR.string.root_catalog_promocodes_title),
                        null,
                        resManager.getString(TextR.string.root_catalog_promocodes_alias),
                        null,
                        iconRes = NewUikitR.drawable.ic_gift_promocode,
                        count = personalPromoCodesNewCount
                    )
                )
            }
            // The goods DM row is appended at the end, and only in the zoo build outside the
            // zoo-to-DM flow.
            if (BuildConfigUtils.isZooBuild(buildConfigProvider) && !fromZooToDm) {
                add(
                    RootCatalogItem(
                        resManager.getString(TextR.string.root_catalog_goods_dm_title),
                        null,
                        resManager.getString(TextR.string.root_catalog_goods_dm_alias),
                        null,
                        iconRes = NewUikitR.drawable.ic_other_alternative_store
                    )
                )
            }
            // Express goes first, and only when the feature flag is on and the last load reported
            // express as available.
            if (feature.isEnabled(FeatureFlag.Express) && lastExpressStatus) {
                add(
                    0,
                    RootCatalogItem(
                        resManager.getString(TextR.string.menu_express),
                        null,
                        resManager.getString(TextR.string.root_catalog_express_catalog_alias),
                        null,
                        iconRes = R.drawable.ic_catalog_express_catalog_icon
                    )
                )
            }
        }

        // Final order is address and search rows on top, then category rows, then recently viewed
        // products.
        val adapterItems = mutableListOf<RecyclerItem>()

        // A null list, before any load, yields no category rows; the search field is still added
        // and the state becomes Idle.
        val catalogItemsState = rootItems?.map {
            CategoryItem.State(
                id = it.categoryAlias.orEmpty(),
                image = ImageState(value = it.mobileIcon.takeIf { url -> !url.isNullOrEmpty() }?.let { url -> ImageValue.Url(url) }
                        ?: ImageValue.Res(it.iconRes ?: NewUikitR.drawable.ic_other_cat_placeholder),
                    resizableState = RE_32_32
                ),
                title = TextValueState(
                    value = it.title.orEmpty()
                ),
                trailingIcon = ImageValue.Res(NewUikitR.drawable.ic_24_arrow_short_right),
                badge = it.count.takeIf { count -> count > 0 },
                onClick = {
                   onCatalogItemClick(it)
                } ,
                data = it,
                paddings = Dimens2.categoryItemMargins
            )
        }.orEmpty()
        adapterItems.addAll(catalogItemsState)

        // Recently viewed products follow the categories, so the inserts at indexes 0 and 1 below
        // do not move them.
        recentlyViewedProductsState?.let { adapterItems.add(it) }

        // With required address on, the list starts address at 0 and search at 1; otherwise search
        // alone at 0. The insert order matters because search's index assumes the address row is
        // already present.
        if(isRequiredAddressEnabled) {
            val requiredAddress = dmPreferences.requiredAddressData
            adapterItems.add(
                index = ADDRESS_INDEX,
                element = ReceivingControlItem.State(
                    addressTitle = if (requiredAddress == null && isRequiredAddressThirdStageEnabled) resManager.getString(TextR.string.required_address_third_stage_empty_title) else requiredAddress?.title,
                    addressType = requiredAddress?.type,
                    margins = Dimens2.receivingControlMargins,
                    storeType = requiredAddress?.storeType,
                    onClick = { if (!requiredAddressInteractor.hasSavedAddress()) nav.openRequiredAddressDialog() else nav.openAddressSelection(null) }
                )
            )
            adapterItems.add(
                index = SEARCH_INDEX,
                element = createSearchInputState()
            )
        } else adapterItems.add(
            index = ADDRESS_INDEX,
            element = createSearchInputState()
        )

        // Publishing a new list replaces the whole recycler state at once.
        _recyclerState.value = adapterItems

        // Setting Idle here is how the progress shown by loadCatalog ends, and how it ends on
        // every later rebuild too.
        _requestState.value = RequestState.Idle
    }

    /**
     * Order: page view, observers, recently viewed load, catalog load, address subscription, then
     * the hook that updates the trigger sheet when goods data loads.
     */
    override fun start() {
        analytics.trackPageView(analyticsPage, null)
        // Data changes rebuild only once categories exist, while loading requests restart the
        // recently viewed load.
        recentlyViewedProductsDelegate.startObservers(
            onDataChanged = { if(!rootCatalogItems.isNullOrEmpty()) updateCatalogItemsState() },
            onDataLoading = { loadRecentlyViewedProducts() },
            analyticsPage = AnalyticsPage.CATALOG_ROOT
        )
        loadRecentlyViewedProducts()
        loadCatalog()
        if (isRequiredAddressEnabled){
            // Address saves rebuild the list, so the address row shows the new value. The
            // subscription is made only when required address is enabled, matching the unsubscribe in
            // onCleared.
            exchanger.subscribe<Any?>("PERFORM_ACTIONS_AFTER_SAVE_LOCATION") { updateCatalogItemsState() }
        }
        goodsDelegate.onDataLoaded {
            triggerBottomSheetDelegate.onShowcaseUpdated()
        }
    }

    /**
     * Stops the recently viewed and goods observers; start sets them up again.
     */
    fun stopObservers() {
        recentlyViewedProductsDelegate.stopObservers()
        goodsDelegate.stop()
    }

    /**
     * Delegates and the address subscription are released before the base class clears.
     */
    override fun onCleared() {
        recentlyViewedProductsDelegate.onCleared()
        if (isRequiredAddressEnabled){
            exchanger.unsubscribe("PERFORM_ACTIONS_AFTER_SAVE_LOCATION")
        }

        goodsDelegate.clear()
        super.onCleared()
    }

    /**
     * The same page is passed to the recently viewed observers in start.
     */
    val analyticsPage: AnalyticsPage get() = AnalyticsPage.CATALOG_ROOT

    override val listingName: String = ""

    /**
     * Keeps a separate scroll position per list id, so nested lists keep their offsets across
     * rebuilds.
     */
    private val scrollKeeperProvider: ScrollKeeper.SimpleProvider = ScrollKeeper.SimpleProvider()

    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperProvider.scrollKeeperFor(id)

    /**
     * Every basket failure and postpone callback below funnels into this method with a null uuid.
     */
    override fun onAnyBasketChange(uuid: String?) {}

    override fun onPlusFailure() {
        onAnyBasketChange(null)
    }

    override fun onMinusFailure() {
        onAnyBasketChange(null)
    }

    override fun onBuyFailure() {
        onAnyBasketChange(null)
    }

    override fun onPostponedAll(isItemPostponed: Boolean) {
        onAnyBasketChange(null)
    }

    override fun onDeleteFailure() {
        onAnyBasketChange(null)
    }

    /**
     * These flags tell the product delegate that products here are shown outside checkout, basket,
     * orders and product pages, with no breadcrumbs or view type.
     */
    override val isFromCheckout: Boolean = false

    override val isFromBasket: Boolean = false

    override val isFromOrdersPage: Boolean = false

    override val isProductPage: Boolean = false

    override val breadCrumbs: List<Category>? = null

    override val viewType: Analytics.ProductViewFrom? = null

    /**
     * Returning null means no size selection hook.
     */
    override fun sizeSelectionHook(): ((result: SizeSelectionResult, source: Analytics.AnalyticsEventType) -> Unit)? = null

    /**
     * Uses the base view model's uuid to identify this delegate owner.
     */
    override val delegateUuid: String get() = uuid

    override val needTakeAvailableQuantityAfterFinalActionForAddProductToCart: Boolean = false

    val triggerCommunicationBottomSheetDelegate: TriggerCommunicationPresenter get() = triggerBottomSheetDelegate

    private companion object {
        /**
         * Rows are inserted at these positions at the top of the list, after the category and
         * recently viewed rows are in place.
         */
        const val ADDRESS_INDEX = 0

        const val SEARCH_INPUT_ID = "root_catalog_search"

        const val SEARCH_INDEX = 1
        /**
         * Used with promo set to true to open the promotions goods list.
         */
        const val PROMO_CATEGORY_ID = "0"
        const val ACTIONS_CATEGORY_ALIAS_MELVILOR = "melvilor"
    }
}
