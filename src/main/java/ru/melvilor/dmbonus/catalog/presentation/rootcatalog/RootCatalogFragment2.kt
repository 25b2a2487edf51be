package ru.melvilor.dmbonus.catalog.presentation.rootcatalog

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.core.monitoring.api.MonitoringEvent
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2.paramsources.SnowPlowTracker
import ru.melvilor.dmbonus.analytics2api.reporters.scanner.ScannerReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basket.delegates.RecentlyViewedDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.catalog.model.CatalogTile
import ru.melvilor.dmbonus.catalog.model.CatalogTileType
import ru.melvilor.dmbonus.catalog.model.zoo.CatalogZoo21AliasState
import ru.melvilor.dmbonus.catalog.model.zoo.DmLoadState
import ru.melvilor.dmbonus.catalog.model.zoo.PopularBrandsLoadState
import ru.melvilor.dmbonus.catalog.model.zoo.ZooLoadState
import ru.melvilor.dmbonus.catalog.presentation.delegates.CatalogTileRowMapper
import ru.melvilor.dmbonus.catalog.presentation.delegates.ZooCatalogViewModel
import ru.melvilor.dmbonus.catalog.presentation.mapper.tile.TileCatalogMapper
import ru.melvilor.dmbonus.catalog.presentation.mapper.zoo.ZooDmCatalogMapper
import ru.melvilor.dmbonus.catalog.ui.catalogitem.CatalogItemView
import ru.melvilor.dmbonus.catalog.ui.section.SectionCatalogItem
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.catalog.CatalogPromoCodesSource
import ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.ReceivingStoreType
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.domain.usersapi.personalpromocodes.model.PersonalPromoCodesCountModel
import ru.melvilor.dmbonus.domain.usersapi.requiredaddress.getReceivingControlTitle
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.catalog.RootCatalogItem
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.productsearch.core.nav.ProductViewNavigator
import ru.melvilor.dmbonus.promocodesapi.navigation.PromocodeNavigator
import ru.melvilor.dmbonus.requiredaddress.api.RequiredAddressApi2
import ru.melvilor.dmbonus.requiredaddress.common.api.RequiredAddressCommonApi
import ru.melvilor.dmbonus.requiredaddress.presentation.mapper.ReceivingControlKindMapper
import ru.melvilor.dmbonus.scanner.api.BarcodeNavigation
import ru.melvilor.dmbonus.ScreenListener
import ru.melvilor.dmbonus.triggercommunication.api.TriggerController
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter
import ru.melvilor.dmbonus.ui.brands.item.PopularBrandItem
import ru.melvilor.dmbonus.ui.carousel.CarouselItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.IconForButton
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_32_32
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.catalog.presentation.rootcatalog.PollPlacementUpdater
import ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackPollDelegate
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.defaultErrorSource
import ru.melvilor.dmbonus.utils.features.ContextHolder
import ru.melvilor.dmbonus.utils.isDmBuild
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zooonboardingindm.ZooOnboardingViewModel
import ru.melvilor.dmbonus.zooonboardingindm.api.OnboardingCallback
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.uikit.R as UikitR

/**
 * View model for the root catalog; it doubles as ProductDelegateView for the goods delegate, as
 * ScreenListener for reload and refresh calls, and as ScrollKeeper.Provider for containers that
 * ask for scroll keepers by id.
 */
class RootCatalogFragment2(
    private val catalogRepository: CatalogPromoCodesSource,
    feature: FeatureFlagManager,
    private val nav: AppNavigator,
    private val deepLink: GoodsDeeplinks,
    private val navZooOnBoardingInDm: OnboardingCallback,
    private val navBarcode: BarcodeNavigation,
    private val navProductSearch: ProductViewNavigator,
    private val navCatalog: CatalogNavigator,
    private val navRequiredAddress: RequiredAddressApi2,
    private val navPromocodes: PromocodeNavigator,
    private val navRequiredAddressCommon: RequiredAddressCommonApi,
    private val catalogPromocodesInteractor: CatalogPromocodesInteractor,
    private val recentlyViewedProductsDelegate: RecentlyViewedDelegate,
    private val exchanger: DataMediator,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val resManager: ResourceProvider,
    private val featureManager: ContextHolder,
    private val dmPreferences: AppPreferences,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val goodsDelegate: ProductDelegateImpl,
    private val triggerBottomSheetDelegate: TriggerCommunicationPresenter,
    private val triggerDisplayLogicDelegate: TriggerController,
    private val scannerAnalytics: ScannerReporter,
    private val zooOnBoardingInDmDelegate: ZooOnboardingViewModel,
    private val requiredAddressInteractor: RequiredAddressInteractor,
    private val buildConfigProvider: BuildConfigProvider,
    private val apm: MonitoringApi,
    private val catalogTileDelegate: CatalogTileRowMapper,
    private val catalogZoo21Delegate: ZooCatalogViewModel,
    private val catalogTileMapper: TileCatalogMapper,
    userPropertyAnalytics: SnowPlowTracker,
    userFeedbackDelegate: UserFeedbackPollDelegate,
    savedStateHandle: SavedStateHandle,
    private val receivingControlMapper: ReceivingControlKindMapper,
) : DelegatingViewModel(savedStateHandle),
    ProductDelegateView,
    ScreenListener,
    ScrollKeeper.Provider {

    // Backs scrollKeeperFor near the end of the class, which forwards every id here.
    private val scrollKeeperProvider: ScrollKeeper.SimpleProvider = ScrollKeeper.SimpleProvider()

    // Turns on the receiving control row in buildState and the exchanger key observed in start and
    // removed in onCleared; both places read the same flag so registration and removal stay
    // paired.
    private val requiredAddressThirdStageFlag by feature.lazyBooleanFlag(FeatureFlag.RequiredAddressThirdStage)
    // Passed to the receiving control title and also decides whether its action area is shown.
    private val optionalRequiredAddressFlag by feature.lazyBooleanFlag(FeatureFlag.OptionalRequiredAddress)
    // Selects the tile-row layout in buildState when zoo 2.1 is off, and also feeds hideCatalog in
    // loadCatalog.
    private val catalogTileViewFlag by feature.lazyBooleanFlag(FeatureFlag.CatalogTileView)
    // Only half of the zoo decision; isZooEnabled also requires that the screen was not opened as
    // DM-from-zoo.
    private val catalogZoo21Flag by feature.lazyBooleanFlag(FeatureFlag.CatalogZoo21)
    // Only consulted in the tile-row branch, where it swaps the standard tile type for the
    // three-high menu type.
    private val threeHighTileMenuFlag by feature.lazyBooleanFlag(FeatureFlag.ThreeHighTileMenu)

    // Idle while the zoo delegate shows its own loading, Progress during a non-zoo load, Error
    // with a retry button on failure; every buildState call sets it back to Idle.
    private val zooLoadState: MutableStateFlow<RequestState> = MutableStateFlow(RequestState.Idle)
    val zooLoadStateFlow: StateFlow<RequestState> = zooLoadState.asStateFlow()
    // The whole screen content in display order; buildState replaces it in one assignment rather
    // than editing it.
    private val resultsState: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())
    val resultsStateFlow: StateFlow<List<Any>> = resultsState.asStateFlow()
    // Set once in init; null means no back button.
    private val appBarIconsState: MutableStateFlow<AppBarItem.State.Icons?> = MutableStateFlow(null)
    val appBarIconsStateFlow: StateFlow<AppBarItem.State.Icons?> = appBarIconsState.asStateFlow()

    // Public alias of the same zoo 2.1 delegate instance, not a copy.
    val zoo21Delegate = catalogZoo21Delegate

    // Read from the saved state under DM_FROM_ZOO_ARG and false when the argument is absent; when
    // true the DM catalog type is fetched, zoo 2.1 is disabled and the ZOOZAVR entry is filtered
    // out.
    private val isDmFromZoo: Boolean = savedStateHandle.get<Boolean>(DM_FROM_ZOO_ARG) ?: false
    // Null until the first successful load; every buildState branch treats null as having no
    // categories.
    private var catalogItems: List<RootCatalogItem>? = null
    // Filled by the callback registered in start and appended after the catalog content when
    // non-null.
    private var recentlyViewedState: RecentlyViewedProductsItem.State? = null

    init {
        // Registers the catalog poll placement with the feedback delegate before the delegates are
        // initialised.
        userFeedbackDelegate.updatePollInfo { PollPlacementUpdater.CatalogPollPlacementUpdater(it) }
        // Hands the six delegates to the base class so their lifecycle follows this view model.
        initDelegates(
            triggerBottomSheetDelegate,
            zooOnBoardingInDmDelegate,
            catalogTileDelegate,
            catalogZoo21Delegate,
            recentlyViewedProductsDelegate,
            userFeedbackDelegate,
        )
        // The goods delegate calls back into the ProductDelegateView members below through this
        // attachment.
        goodsDelegate.attachProvider(this)
        triggerBottomSheetDelegate.attachGoodsDelegate(goodsDelegate)
        recentlyViewedProductsDelegate.bindRouter(this)

        // Rebuilds on every required address change for as long as viewModelScope lives; a change
        // arriving before the first load yields a list with just the search field and, if enabled,
        // the receiving control.
        viewModelScope.launch {
            requiredAddressInteractor.requiredAddressChanges().collect { buildState() }
        }

        // A back arrow that pops navigation is shown only when both conditions hold, for example a
        // zoo build opened with DM_FROM_ZOO_ARG set to true.
        appBarIconsState.value = if (isDmFromZoo && buildConfigProvider.isZooBuild()) {
            AppBarItem.State.Icons(
                buttonBack = AppBarItem.ButtonIconConfig(
                    iconRes = UikitR.drawable.ic_24_arrow_long_left,
                    onClick = nav::pop,
                )
            )
        } else {
            null
        }

        // The page is tracked once per view model instance, at construction.
        userPropertyAnalytics.trackPage(PAGE.value)
    }

    /**
     * Loads the zoo catalog unless the zoo delegate shows the anonymous catalog instead.
     */
    private suspend fun loadZoo(limit: Int): List<RootCatalogItem> {
        // Returning an empty list still lets loadCatalog's success path run, so buildState shows
        // the delegate's anonymous items instead of regular sections.
        if (catalogZoo21Delegate.checkAnonymousCatalog()) {
            return emptyList()
        }

        // The delegate keeps the same promo code count that is sent with the request.
        catalogZoo21Delegate.promocodesCount = limit
        return catalogRepository.fetchRootCatalog(
            type = CatalogPromoCodesSource.RootCatalogType.ZOO,
            hideCatalog = false,
            promoCodesCount = limit,
        )
    }

    // Always logs under "root_catalog" at CRITICAL severity: a null throwable, as passed after a
    // successful load, gives a NormalMessage, and a non-null one an ErrorMessage carrying the
    // throwable.
    private fun logCatalogError(t: Throwable?) {
        apm.logErrorEvent(
            if (t != null) {
                MonitoringEvent.ErrorMessage(
                    "root_catalog",
                    severity = MonitoringEvent.Severity.CRITICAL,
                    throwable = t,
                )
            } else {
                MonitoringEvent.NormalMessage("root_catalog", severity = MonitoringEvent.Severity.CRITICAL)
            },
        )
    }

    // From here through loadState the ProductDelegateView members return fixed values or do
    // nothing: false for every flag, -1 for product count, null for view source and state, and an
    // empty name.
    override fun isFavourite(): Boolean = false

    override fun isInCart(): Boolean = false

    override fun isAvailable(): Boolean = false

    override fun isSearchOpened(): Boolean = false

    override fun getProductCount(goodsId: ProductUniqueId): Int = -1

    override fun getProductViewFrom(): Analytics.ProductViewFrom? = null

    override fun onProductSelected(productId: ProductUniqueId) = Unit

    override fun getProductName(): String = ""

    override fun showError() = Unit

    override fun showSpinner() = Unit

    override fun showAddedToCart() = Unit

    override fun updateCartView() = Unit

    override fun hideDialog() = Unit

    override fun hideProgress() = Unit

    override fun onCheckoutClick() = Unit

    override fun onFavoritesChanged() = Unit

    override suspend fun loadState(): Any? = null

    // Every analytics report from this screen uses the CATALOG_ROOT page kept in PAGE.
    override val analyticsPage: AnalyticsPage
        get() = PAGE

    // Compares alias with the CategoryInfo aliases in a fixed order and takes the first match, so
    // a special alias never reaches the generic openCatalogByAlias fallback.
    fun gotoRootCatalog(
        alias: String?,
        deepLink: String?,
        title: String,
    ) {
        // Actions open a promo-filtered catalog: category "kidsstore" when opened as DM-from-zoo,
        // "petstore" otherwise, with sortBy "0" and both action and isPromo set.
        if (alias == CatalogItemView.CategoryInfo.ACTIONS.categoryAlias) {
            navCatalog.openCatalog(
                goodsFilter = GoodsFilter(
                    category = if (isDmFromZoo) {
                        "kidsstore"
                    } else {
                        "petstore"
                    },
                    sortBy = "0",
                    action = true,
                    categoryAlias = alias,
                    isPromo = true,
                ),
                title = resManager.getString(R.string.actions),
                goodsViewFrom = Analytics.GoodsViewFrom.ACTION(),
                productViewFrom = Analytics.ProductViewFrom.Actions(),
                isDm = isDmFromZoo,
            )
        } else if (alias == CatalogItemView.CategoryInfo.PROMOCODES.categoryAlias) {
            // Promo codes open the coupon screen instead of a catalog.
            navPromocodes.showCouponWithDefaults(viewCouponFrom = Analytics.ViewCouponFrom.CATALOG)
        } else if (alias == CatalogItemView.CategoryInfo.PRESENTS.categoryAlias) {
            // Presents open a brand page with the alias itself used as goodsUrl.
            navCatalog.openBrand(
                goodsUrl = alias,
                goodsViewFrom = Analytics.GoodsViewFrom.CATALOG(),
                productViewFrom = Analytics.ProductViewFrom.Presents()
            )
        } else if (alias == CatalogItemView.CategoryInfo.GOODSDM.categoryAlias) {
            // The DM goods entry does not navigate; it only sets search visibility, which is true
            // only in a zoo build.
            navCatalog.setSearchVisible(showSearch = buildConfigProvider.isZooBuild())
        } else if (alias == CatalogItemView.CategoryInfo.ZOOZAVR.categoryAlias) {
            // The zoo catalog opens first, with no deep link, before the onboarding check below.
            openCatalogByAlias(alias, null)
            // Shows the zoo onboarding story once when the zoo catalog is opened from the DM build
            val onboardingDelegate = zooOnBoardingInDmDelegate
            // The preferences, authorization check, build config and deep link handler all come
            // from the onboarding delegate, not from this class's own fields.
            val onboardingPreferences = onboardingDelegate.dmPreferences
            val isAuthorized = onboardingDelegate.isAuthorizedUseCase.execute()
            if (onboardingDelegate.buildConfigProvider.isDmBuild()) {
                val isStoryShown = onboardingPreferences.getDmZooOnboardingState().isStoryShown
                // Both flags are compared with false exactly, so null or true blocks the story;
                // for example isStoryShown false, authorized and isAuthorizedStoryShown true opens
                // nothing.
                if (isStoryShown == false &&
                    (!isAuthorized || onboardingPreferences.getDmZooOnboardingState().isAuthorizedStoryShown == false)
                ) {
                    onboardingDelegate.deepLink.openDeeplink(
                        onboardingDelegate.storyDeeplink,
                        Analytics.GoodsViewFrom.MAIN(),
                    )
                    // Writing null into isStoryShown makes the == false check fail on later
                    // clicks, so the story opens at most once through this path.
                    onboardingPreferences.setDmZooOnboardingState(
                        onboardingPreferences.getDmZooOnboardingState().copy(isStoryShown = null),
                    )
                }
            }
        } else {
            // Any other alias, including null, goes through the generic alias-or-deep-link lookup.
            openCatalogByAlias(alias, deepLink)
        }
    }

    // A non-empty alias always wins over the deep link; the deep link is used only when alias is
    // null or empty, and with both missing nothing happens, for example alias "" and deepLink
    // null.
    private fun openCatalogByAlias(alias: String?, deepLink: String?) {
        if (!alias.isNullOrEmpty()) {
            // The alias fills both category and categoryAlias of the filter.
            val goodsFilter = GoodsFilter(
                category = alias,
                categoryAlias = alias,
            )
            navCatalog.openCatalog(
                goodsFilter = goodsFilter,
                categoryAlias = alias,
                goodsViewFrom = Analytics.GoodsViewFrom.CATALOG(),
                isDm = isDmFromZoo,
            )
        } else if (deepLink != null) {
            this.deepLink.openFilterDeeplink(deepLink, Analytics.DeeplinkSource.CATALOG)
        }
    }

    private fun searchField(): TextFieldItem.State {
        // The barcode icon depends on the device reporting any camera, front or back.
        val hasCamera = featureManager.context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

        // The field is not editable; its click opens product search and the trailing icon opens
        // the scanner.
        return TextFieldItem.State(
            text = "",
            isEditable = false,
            onClick = { onSearchClick() },
            hint = resManager.getString(R.string.search_hint),
            size = TextFieldItemSize.ExactSize.Medium,
            fill = TextFieldItemFill.AdditionalOutlined,
            leadingIconRes = UikitR.drawable.ic_24_search,
            trailingIcon = if (hasCamera) {
                IconForButton(
                    ImageValue.Res(UikitR.drawable.ic_24_scan_barcode),
                    { onBarcodeClick() },
                )
            } else {
                null
            },
            shape = DpRectPresets.presetRect050,
        )
    }

    private fun openRequiredAddress() {
        navRequiredAddress.showDeliveryMethods()
    }

    private fun onBarcodeClick() {
        // The scanner open is tracked before navigation starts.
        scannerAnalytics.trackScannerOpen()
        navBarcode.openBarcode()
    }

    private fun onSearchClick() {
        navProductSearch.openProductSearch()
    }

    fun onCatalogItemClick(state: CategoryItem.State) {
        // Data that is not a RootCatalogItem gives null alias and link and an empty title; if that
        // reaches the fallback branch, openCatalogByAlias does nothing.
        val item = state.data as? RootCatalogItem
        gotoRootCatalog(item?.categoryAlias, item?.link, item?.title.orEmpty())
    }

    // The result is not returned here; it arrives through the onStateChanged callback registered
    // in start, which stores it and rebuilds.
    fun loadRecentlyViewedProducts() {
        viewModelScope.launch {
            recentlyViewedProductsDelegate.loadRecentlyViewedProducts()
        }
    }

    // Sets the loading state synchronously, then fetches the promo code count and catalog in
    // viewModelScope and finishes either with buildState or with an error state offering a retry.
    fun loadCatalog() {
        val isZooEnabled = isZooEnabled()
        // With zoo 2.1 on, progress is shown by the zoo delegate's Loading state, so the
        // screen-wide state stays Idle; otherwise Progress covers the screen.
        if (isZooEnabled) {
            zooLoadState.value = RequestState.Idle
            catalogZoo21Delegate.updateLoadState(ZooLoadState.Loading)
        } else {
            zooLoadState.value = RequestState.Progress()
        }

        // True only in a zoo build with both the tile view and zoo 2.1 off; it is sent to the
        // request and later swaps the promo codes icon.
        val hideCatalog = buildConfigProvider.isZooBuild() && !catalogTileViewFlag && !isZooEnabled()

        viewModelScope.launch {
            // Any failure in the catalog request lands in result, so the success and error blocks
            // below are mutually exclusive.
            val result = runCatching {
                // Nested runCatching: a failing promo code count falls back to 0 and does not stop
                // the catalog request.
                val newPromoCodesCount = runCatching {
                    // The key is "region.iso:" followed by the region's iso code, for example iso
                    // "XX" gives "region.iso:XX".
                    val regionKey = "region.iso:" + catalogPromocodesInteractor.regionRepository.getRegion().iso
                    val countModel: PersonalPromoCodesCountModel =
                        withContext(catalogPromocodesInteractor.dispatcher) {
                            catalogPromocodesInteractor.loadPersonalPromoCodesCount(regionKey, false)
                        }
                    countModel.new
                }.getOrDefault(0)

                // isDmFromZoo is checked first, so such screens always fetch the DM type;
                // isZooEnabled is false for them anyway, and the last branch uses the default type
                // with hideCatalog.
                when {
                    isDmFromZoo -> catalogRepository.fetchRootCatalog(
                        type = CatalogPromoCodesSource.RootCatalogType.DM,
                        hideCatalog = false,
                        promoCodesCount = newPromoCodesCount,
                    )
                    isZooEnabled() -> loadZoo(newPromoCodesCount)
                    else -> catalogRepository.fetchRootCatalog(
                        hideCatalog = hideCatalog,
                        promoCodesCount = newPromoCodesCount,
                    )
                }
            }.onFailure {
                // Reporting happens inside onFailure, but the exception stays in result for the
                // error block below.
                generalExceptionHandlerDelegate.handleException(it, defaultErrorSource(), false, true)
            }

            result.onSuccess { loadedItems ->
                var items = loadedItems
                // When the catalog is hidden, the promo codes entry gets the gift icon while every
                // other entry stays as loaded.
                if (hideCatalog) {
                    items = items.map { item ->
                        if (item.categoryAlias == CatalogItemView.CategoryInfo.PROMOCODES.categoryAlias) {
                            item.copy(iconRes = UikitR.drawable.ic_gift_promocode)
                        } else {
                            item
                        }
                    }
                }
                // Stored before buildState because buildState reads only this field, not the
                // loaded list.
                catalogItems = items
                catalogItems?.filter { !it.tilePhoto.isNullOrEmpty() }
                // Opened as DM-from-zoo, the ZOOZAVR entry is removed so the user cannot open the
                // zoo catalog again from within it.
                if (isDmFromZoo) {
                    catalogItems = catalogItems?.toMutableList()?.filter {
                        it.categoryAlias != CatalogItemView.CategoryInfo.ZOOZAVR.categoryAlias
                    }
                } else if (isZooEnabled()) {
                    catalogZoo21Delegate.updateLoadState(ZooLoadState.Success)
                }
                buildState()
                // The onboarding bottom sheet is considered only in a zoo build for an
                // unauthorised user while the stored flag is still at its default true.
                if (buildConfigProvider.isZooBuild() &&
                    !isAuthorizedUseCase.execute() &&
                    dmPreferences.preferences.getBoolean(ZOO_ONBOARDING_BOTTOM_SHEET_SHOWED_KEY, true)
                ) {
                    val onboardingLink = dmPreferences.getDmZooOnboardingState().zooOnboardingLink
                    // With an empty link the flag is left untouched, so the check repeats on the
                    // next successful load.
                    if (!onboardingLink.isNullOrEmpty()) {
                        // Clearing the flag before showing the sheet limits it to one display for
                        // as long as the preference is kept.
                        dmPreferences.preferences.edit()
                            .putBoolean(ZOO_ONBOARDING_BOTTOM_SHEET_SHOWED_KEY, false)
                            .apply()
                        navZooOnBoardingInDm.showZooOnboarding()
                    }
                }
                // A successful load also writes a monitoring event, as a NormalMessage because the
                // throwable is null.
                logCatalogError(null)
            }

            // The error branch does not call buildState, so the previously published list stays
            // visible beneath the error state.
            val error = result.exceptionOrNull()
            if (error != null) {
                if (isZooEnabled()) {
                    catalogZoo21Delegate.updateLoadState(ZooLoadState.Error)
                }
                logCatalogError(error)
                // The retry button calls loadCatalog again, which resets the load state before the
                // new request.
                zooLoadState.value = RequestState.Error(
                    message = resManager.getString(R.string.general_error),
                    iconRes = UiR.drawable.ic_something_wrong,
                    onButtonClick = ::loadCatalog,
                )
            }
        }
    }

    // Recomputes the entire list from catalogItems, recentlyViewedState, flags and delegate state
    // and publishes it; safe to call repeatedly because nothing accumulates between calls.
    fun buildState() {
        val list: MutableList<Any>
        // The zoo 2.1 branch builds sections, then DM tiles or zoo tile rows, then the popular
        // brands carousel, in that order.
        if (isZooEnabled()) {
            val isCatalogZoo21 = catalogZoo21Flag
            val zooDelegate = catalogZoo21Delegate
            val zooItems = buildList<Any> {
                // An anonymous catalog skips sections and tiles and maps only the delegate's
                // anonymous items, which are treated as already loaded.
                if (zooDelegate.isAnonymousCatalog) {
                    addAll(
                        zooDelegate.zooTileRowMapper.map(
                            items = emptyList(),
                            anonymousItems = zooDelegate.anonymousCatalogItems ?: emptyList(),
                            catalogType = CatalogTileType.ZOO_ANONYMOUS,
                            aliasState = null,
                            processLoad = ZooLoadState.Success,
                            onClick = zooDelegate::onClickAnonymousItem,
                        ),
                    )
                } else {
                    // Items are sorted by their position in categoriesOrder and then only
                    // tileIsEnabled == true is kept; aliases missing from the order get index -1
                    // and sort first, for example order [b, a] and items [a, c, b] give [c, b, a].
                    val enabledItems = catalogItems
                        ?.let { items ->
                            if (zooDelegate.categoriesOrder.isNotEmpty()) {
                                items.sortedBy { zooDelegate.categoriesOrder.indexOf(it.categoryAlias) }
                            } else {
                                items
                            }
                        }
                        ?.filter { it.tileIsEnabled == true }
                    // A synthetic DM goods section is appended after the enabled items; with no
                    // enabled items the list stays empty and no DM section appears either.
                    val sectionItems: List<RootCatalogItem> = enabledItems?.let { filtered ->
                        if (filtered.isEmpty()) {
                            emptyList()
                        } else {
                            filtered.toMutableList().apply {
                                add(
                                    RootCatalogItem(
                                        "",
                                        null,
                                        CatalogItemView.CategoryInfo.GOODSDM.categoryAlias,
                                        null,
                                        iconRes = UikitR.drawable.ic_other_alternative_store,
                                        tileTitle = zooDelegate.resManager.getString(R.string.root_catalog_goods_dm_title),
                                    ),
                                )
                            }
                        }
                    } ?: emptyList()

                    // The focused section falls back to the first one when nothing was selected yet
                    val firstItem = sectionItems.firstOrNull()
                    // An empty stored alias or title falls back to the first section's values, or
                    // to an empty string when there are no sections.
                    val focusAlias = zooDelegate.catalogZoo21AliasState.alias.ifEmpty { firstItem?.categoryAlias ?: "" }
                    val focusTitle = zooDelegate.catalogZoo21AliasState.title.ifEmpty { firstItem?.tileTitle ?: "" }
                    // Focus is restored only when the delegate asks for it and its load already
                    // succeeded.
                    val restoreFocus = zooDelegate.isFocusRestoreNeeded && zooDelegate.processLoad is ZooLoadState.Success
                    if (restoreFocus) {
                        // buildState writes the fallback focus back into the delegate, so later
                        // steps and later rebuilds see it as chosen.
                        zooDelegate.catalogZoo21AliasState = CatalogZoo21AliasState(focusAlias, focusTitle)
                    }
                    // Scrolls to the section whose alias and title both match the focus; with no
                    // match the position is null while the delegate's offset is still passed.
                    val sectionsScrollKeeper = if (restoreFocus) {
                        val focusIndex = sectionItems.indexOfFirst {
                            it.categoryAlias == focusAlias &&
                                (it.tileTitle ?: "") == zooDelegate.catalogZoo21AliasState.title
                        }
                        ScrollKeeper(if (focusIndex == -1) null else focusIndex, zooDelegate.scrollOffset)
                    } else {
                        ScrollKeeper()
                    }

                    val sectionMapper = zooDelegate.sectionMapper
                    val processLoad = zooDelegate.processLoad
                    val animateBackground = zooDelegate.animateBackground
                    val aliasState = zooDelegate.catalogZoo21AliasState
                    val onClickSectionItem = zooDelegate::onClickSectionItem
                    val onAnimationEnd = zooDelegate::onAnimationEnd
                    // Sections use a linear layout with argument 0; brand shimmers and brand items
                    // below use the same value.
                    val sectionsLayout = RecyclerContainerItem.LayoutType.Linear(0)
                    val sectionsDecorations = listOf(sectionMapper.decoration)
                    // The section row follows the delegate's load state: placeholders while
                    // loading, nothing on error, real sections on Success or Idle.
                    val sections: List<Any> = when (processLoad) {
                        is ZooLoadState.Loading -> sectionMapper.shimmerItems ?: buildList(10) {
                            repeat(10) { index ->
                                add(
                                    SectionCatalogItem.State(
                                        id = "\$index_item_id_$index",
                                        condition = SectionCatalogItem.Condition.Simmer,
                                        selectedColorValue = sectionMapper.selectedColor,
                                        unselectedColorValue = sectionMapper.unselectedColor,
                                        image = null,
                                    ),
                                )
                            }
                        }.also { sectionMapper.shimmerItems = it }
                        is ZooLoadState.Error -> emptyList()
                        is ZooLoadState.Success, ZooLoadState.Idle -> sectionItems.mapIndexed { index, item ->
                            val tileTitle = item.tileTitle ?: item.title ?: ""
                            // Idle shows sections without animation; after loading,
                            // animateBackground chooses a background animation over an image
                            // animation.
                            val condition = when {
                                processLoad is ZooLoadState.Idle -> SectionCatalogItem.Condition.Idle
                                animateBackground -> SectionCatalogItem.Condition.AnimateLoadingBackground
                                else -> SectionCatalogItem.Condition.AnimateLoadingImage
                            }
                            // With no stored alias only index 0 receives its own alias, so the
                            // first section is selected by default and the others get null.
                            val itemFocusAlias: String? = aliasState.alias.ifEmpty {
                                if (index == 0) item.categoryAlias else null
                            }
                            val itemFocusTitle = aliasState.title.ifEmpty { item.tileTitle } ?: ""
                            // The DM goods section uses DM colour tokens and a built-in logo
                            // instead of the mapper's colours and the tile photo.
                            val isGoodsDm = item.categoryAlias == CatalogItemView.CategoryInfo.GOODSDM.categoryAlias
                            val selectedColor: ColorValue = if (isGoodsDm) {
                                ColorToken.Common.DM.normal
                            } else {
                                sectionMapper.selectedColor
                            }
                            val unselectedColor: ColorValue = if (isGoodsDm) {
                                ColorToken.Common.DM.light4
                            } else {
                                sectionMapper.unselectedColor
                            }
                            val photoUrl = item.tilePhoto?.let { ImageValue.Url(it) }
                            // Selection needs both alias and title to match, so two sections
                            // sharing an alias but with different tile titles are never both
                            // selected.
                            val isSelected = item.categoryAlias == itemFocusAlias && tileTitle == itemFocusTitle
                            // The DM logo switches to its inverse variant when that section is
                            // selected.
                            val image: ImageValue? = if (isGoodsDm) {
                                ImageValue.Res(
                                    if (isSelected) {
                                        UikitR.drawable.ic_logo_dm_text_inverse_in_the_centre_2
                                    } else {
                                        UikitR.drawable.ic_logo_dm_text_in_the_centre_2
                                    },
                                )
                            } else {
                                photoUrl
                            }
                            SectionCatalogItem.State(
                                "index_item_id_$index",
                                tileTitle,
                                condition,
                                selectedColor,
                                unselectedColor,
                                image,
                                isGoodsDm,
                                item,
                                isSelected,
                                onAnimationEnd,
                                onClickSectionItem,
                            )
                        }
                    }
                    // A fixed container id keeps the section row identifiable across rebuilds.
                    add(
                        RecyclerContainerItem.State(
                            "selection_catalog_zoo_2_1_container_item",
                            sectionsScrollKeeper,
                            false,
                            false,
                            layoutType = sectionsLayout,
                            items = sections,
                            padding = DpRectPresets.listItemRect,
                            decorations = sectionsDecorations,
                        ),
                    )

                    // When the DM goods section has focus, DM tiles replace the zoo tile rows
                    // beneath the sections.
                    if (zooDelegate.catalogZoo21AliasState.alias == CatalogItemView.CategoryInfo.GOODSDM.categoryAlias) {
                        // A failed zoo load leaves the DM area empty regardless of the DM load
                        // state.
                        val dmItems: List<Any> = if (zooDelegate.processLoad == ZooLoadState.Error) {
                            emptyList()
                        } else {
                            val dmMapper = zooDelegate.dmCatalogMapper
                            val dmProcessLoad = zooDelegate.dmProcessLoad
                            val onClickCatalogTileRowItem = zooDelegate::onClickCatalogTileRowItem
                            val onClickReload = zooDelegate::loadDmRootCatalog
                            val tileDelegate = dmMapper.catalogTileDelegate
                            when (dmProcessLoad) {
                                is DmLoadState.Loading -> dmMapper.shimmerItems ?: tileDelegate.mapTiles(
                                    buildList(18) {
                                        repeat(18) { add(CatalogTile("", null, "", null, null, null, 0)) }
                                    },
                                    false,
                                    null,
                                    onClickCatalogTileRowItem,
                                ).also { dmMapper.shimmerItems = it }
                                is DmLoadState.Error -> listOf(
                                    RequestState.Error(
                                        height = ZooDmCatalogMapper.ERROR_HEIGHT,
                                        onButtonClick = onClickReload,
                                    ),
                                )
                                is DmLoadState.Success -> tileDelegate.mapTiles(
                                    dmProcessLoad.items,
                                    false,
                                    null,
                                    onClickCatalogTileRowItem,
                                )
                            }
                        }
                        addAll(dmItems)
                    } else {
                        // Otherwise the zoo tile rows are mapped from the same ordered sections
                        // with the current focus and load state.
                        addAll(
                            zooDelegate.zooTileRowMapper.map(
                                items = sectionItems,
                                aliasState = zooDelegate.catalogZoo21AliasState,
                                processLoad = zooDelegate.processLoad,
                                isCatalogZoo21 = isCatalogZoo21,
                                onClick = zooDelegate::onClickCatalogTileRowItem,
                            ),
                        )
                    }
                }

                // The brands carousel is built in both the anonymous and the regular case.
                val brandsMapper = zooDelegate.popularBrandsMapper
                val brandsScrollKeeper = zooDelegate.scrollKeeperFor("popular_list_brands_keeper")
                val popularBrandsProcessLoad = zooDelegate.popularBrandsProcessLoad
                val onClickReload = zooDelegate::loadPopularBrands
                val onClickPopularBrandItem = zooDelegate::onClickPopularBrandItem
                val brandsResManager = brandsMapper.resManager
                // run returns null when brands loaded successfully but the list is empty, and the
                // carousel is then omitted.
                val brandsCarousel: CarouselItem.State? = run {
                    val container = when (popularBrandsProcessLoad) {
                        is PopularBrandsLoadState.Loading -> {
                            // Ten brand shimmers are built once and cached on the brands mapper.
                            val shimmers = brandsMapper.shimmerItems ?: buildList(10) {
                                repeat(10) { index ->
                                    add(
                                        ShimmerItem.State(
                                            "popular_brand_shimmer_$index",
                                            brandsMapper.itemSize(),
                                            brandsMapper.itemSize(),
                                            UikitR.drawable.uikit_background_white_rounded_8,
                                        ),
                                    )
                                }
                            }.also { brandsMapper.shimmerItems = it }
                            RecyclerContainerItem.State(
                                "popular_list_brands_container_item",
                                brandsScrollKeeper,
                                false,
                                false,
                                layoutType = RecyclerContainerItem.LayoutType.Linear(0),
                                items = shimmers,
                                padding = DpRectPresets.brandsListRect,
                                decorations = listOf(brandsMapper.decoration),
                            )
                        }
                        is PopularBrandsLoadState.Success -> {
                            val brands = popularBrandsProcessLoad.brands
                            if (brands.isEmpty()) {
                                return@run null
                            }
                            // Each brand becomes a square item sized by the mapper, keyed by the
                            // brand id.
                            val brandItems = brands.map { brand ->
                                val thumbnail = brand.pictures?.firstOrNull()?.thumbnail
                                    ?: brand.pictures?.firstOrNull()?.thumbnail
                                PopularBrandItem.State(
                                    "popular_brand_${brand.id}",
                                    "",
                                    thumbnail,
                                    brand,
                                    brandsMapper.itemSize(),
                                    brandsMapper.itemSize(),
                                    onClick = onClickPopularBrandItem,
                                )
                            }
                            RecyclerContainerItem.State(
                                "popular_list_brands_container_item",
                                brandsScrollKeeper,
                                false,
                                false,
                                layoutType = RecyclerContainerItem.LayoutType.Linear(0),
                                items = brandItems,
                                padding = DpRectPresets.brandsListRect,
                                decorations = listOf(brandsMapper.decoration),
                            )
                        }
                        is PopularBrandsLoadState.Error -> {
                            // The error item takes the brand item height and retries through the
                            // delegate's brand loader.
                            val error = RequestState.Error(
                                height = brandsMapper.itemSize(),
                                backgroundColor = R.color.primary_light4,
                                onButtonClick = onClickReload,
                            )
                            RecyclerContainerItem.State(
                                "popular_list_brands_container_item",
                                brandsScrollKeeper,
                                false,
                                false,
                                layoutType = RecyclerContainerItem.LayoutType.Linear(),
                                items = listOf(error),
                                padding = DpRectPresets.brandsListRect,
                            )
                        }
                    }
                    // The carousel background colour is resolved from resources through
                    // ContextCompat using the brands mapper's context.
                    val color = ContextCompat.getColor(brandsResManager.context, R.color.primary_light4)
                    val title = CarouselItem.TextState(
                        brandsResManager.getString(R.string.root_catalog_popular_brands),
                        textAppearance = R.style.Bold_160B_BaseDark,
                    )
                    CarouselItem.State(
                        "popular_list_brands_carousel_item",
                        null,
                        container,
                        color,
                        padding = DpRectPresets.carouselRect,
                        title = title,
                    )
                }
                if (brandsCarousel != null) {
                    add(brandsCarousel)
                }
            }
            // Copied into a mutable list because the receiving control and search field are
            // inserted later.
            list = zooItems.toMutableList()
        } else if (catalogTileViewFlag) {
            // Null catalogItems go to the mapper as is.
            val tiles = catalogTileMapper.map(catalogItems)
            // The tile type changes only with the three-high flag.
            val tileType = if (threeHighTileMenuFlag) {
                CatalogTileType.THREE_HIGH_TILE_MENU
            } else {
                CatalogTileType.STANDARD
            }
            // Cast because the rest of buildState adds items to this list in place.
            @Suppress("UNCHECKED_CAST")
            list = catalogTileDelegate.mapTiles(tiles, false, tileType, ::gotoRootCatalog) as MutableList<Any>
        } else {
            // Outside DM-from-zoo, a zoo build gets an extra DM goods entry whose title and alias
            // come from resources.
            val items = catalogItems?.toMutableList()?.also {
                if (buildConfigProvider.isZooBuild() && !isDmFromZoo) {
                    it.add(
                        RootCatalogItem(
                            resManager.getString(R.string.root_catalog_goods_dm_title),
                            null,
                            resManager.getString(R.string.root_catalog_goods_dm_alias),
                            null,
                            iconRes = UikitR.drawable.ic_other_alternative_store,
                        ),
                    )
                }
            }
            // With null catalogItems this list stays empty and the screen shows only the search
            // field and optional extras.
            val categories = ArrayList<Any>()
            if (items != null) {
                categories.addAll(
                    items.map { item ->
                        val mobileIcon = item.mobileIcon
                        // A non-empty mobile icon URL wins, then the item's icon resource, then
                        // the placeholder.
                        val icon: ImageValue = if (!mobileIcon.isNullOrEmpty()) {
                            ImageValue.Url(mobileIcon)
                        } else {
                            ImageValue.Res(item.iconRes ?: UikitR.drawable.ic_other_cat_placeholder)
                        }
                        CategoryItem.State(
                            item.categoryAlias ?: "",
                            TextValueState(item.title ?: ""),
                            leftImage = ImageState(icon, size = RE_32_32),
                            rightImage = ImageValue.Res(UikitR.drawable.ic_24_arrow_short_right),
                            counter = if (item.count > 0) item.count else null,
                            data = item,
                            onClick = ::onCatalogItemClick,
                            padding = DpRectPresets.listItemRect,
                        )
                    },
                )
            }
            list = categories
        }

        // Recently viewed products always come last in the content.
        recentlyViewedState?.let { list.add(it) }

        // With the third-stage flag the receiving control goes to index 0 and the search field to
        // 1, otherwise the search field alone goes to 0.
        if (requiredAddressThirdStageFlag) {
            val requiredAddress: RequiredAddressDataModel? = dmPreferences.getRequiredAddressData()
            // The title is computed from the stored required address and both address flags.
            val receivingControlTitle = getReceivingControlTitle(
                info = requiredAddress,
                thirdStageEnabled = requiredAddressThirdStageFlag,
                buildConfigProvider = buildConfigProvider,
                resourceProvider = resManager,
                optionalRequiredAddressEnabled = optionalRequiredAddressFlag,
            )
            val isActionAreaVisible = optionalRequiredAddressFlag
            val storeType: ReceivingStoreType? = requiredAddress?.storeType
            val addressType: RequiredAddressType? = requiredAddress?.type
            // The control kind is mapped from the stored store type and address type, either of
            // which may be null when no address is saved.
            list.add(
                0,
                ReceivingControlItemV2.State(
                    id = "required_address_receiving_control",
                    title = receivingControlTitle,
                    kind = receivingControlMapper.toControlKind(
                        receivingStoreType = storeType,
                        requiredAddressType = addressType,
                    ),
                    shape = DpRectPresets.presetRect100,
                    isActionAreaVisible = isActionAreaVisible,
                    onAddressControlClick = { openRequiredAddress() },
                ),
            )
            list.add(1, searchField())
        } else {
            list.add(0, searchField())
        }

        // Publishing also sets the load state to Idle, which clears Progress and also replaces an
        // earlier Error when a rebuild comes from another trigger.
        resultsState.value = list
        zooLoadState.value = RequestState.Idle
    }

    fun isZooEnabled(): Boolean {
        // Zoo 2.1 is off whenever the screen is opened as DM-from-zoo, even with the flag on.
        return catalogZoo21Flag && !isDmFromZoo
    }

    companion object {
        /**
         * Saved state key read into isDmFromZoo; a missing value means false.
         */
        const val DM_FROM_ZOO_ARG = "CATALOG_DM_FROM_ZOO"

        /**
         * Exchanger key whose updates trigger a rebuild while the third-stage address flag is on.
         */
        private const val PERFORM_ACTIONS_AFTER_SAVE_LOCATION_KEY = "PERFORM_ACTIONS_AFTER_SAVE_LOCATION"

        /**
         * Preference holding whether the zoo onboarding bottom sheet may still be shown; it
         * defaults to true and is set to false once shown.
         */
        private const val ZOO_ONBOARDING_BOTTOM_SHEET_SHOWED_KEY = "IS_ZOO_ONBOARDING_BOTTOM_SHEET_SHOWED"

        /**
         * Shared by analyticsPage, the init page tracking and the recently viewed delegate.
         */
        private val PAGE = AnalyticsPage.CATALOG_ROOT
    }

    // The recently viewed callbacks are registered before loading starts so the first result is
    // stored and rendered.
    override fun start() {
        super.start()
        recentlyViewedProductsDelegate.initRecentlyViewed(
            onStateChanged = { state ->
                recentlyViewedState = state
                buildState()
            },
            onReload = ::loadRecentlyViewedProducts,
            analyticsPage = PAGE,
        )

        // Both loads start independently; each success ends in buildState, so the list is rebuilt
        // once per completed load.
        loadRecentlyViewedProducts()
        loadCatalog()

        // Only registered when the third-stage flag is on, matching the removal in onCleared.
        if (requiredAddressThirdStageFlag) {
            exchanger.observeKey(PERFORM_ACTIONS_AFTER_SAVE_LOCATION_KEY) { buildState() }
        }

        // Goods updates trigger a full rebuild.
        goodsDelegate.postponeAllGoods { buildState() }
        // The trigger logic is bound here and unbound in onStop, so trigger sheets only target
        // this screen between start and stop.
        triggerDisplayLogicDelegate.bindHost(triggerBottomSheetDelegate)
    }

    override fun onStop() {
        super.onStop()

        triggerDisplayLogicDelegate.bindHost(null)
    }

    // Every id is forwarded to the SimpleProvider created in the field above.
    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperProvider.scrollKeeperFor(id)

    // A reload refetches the catalog, while refresh below only rebuilds from current data.
    override fun reload() {
        loadCatalog()
    }

    override fun refresh() {
        buildState()
    }

    // The exchanger key is removed under the same flag that guarded its registration, then the
    // goods delegate is cleared before the base class finishes.
    override fun onCleared() {
        if (requiredAddressThirdStageFlag) {
            exchanger.removeKey(PERFORM_ACTIONS_AFTER_SAVE_LOCATION_KEY)
        }
        goodsDelegate.clear()
        super.onCleared()
    }

    // A successful screen callback only rebuilds the list and fetches nothing.
    override fun onScreenSuccess() {
        buildState()
    }
}
