/*
 * Presents the main page as one list of recycler items plus header controls: search field,
 * notification bell, feedback button, catalog button and receiving control. Construction builds
 * the header states and registers the block delegates, some only when their feature flags are on.
 * start then binds trigger communication, watches authorization changes and reloads blocks when a
 * reload is pending or two minutes have passed. loadData cancels running loads, refreshes
 * delegates and collects MainPageBlocksUseCase through ResultStateCollector. itemsState is the
 * shared list that combineBlocksFlows, showItems, showProgress, onSuccess and refresh overwrite,
 * while lastLoadedItems keeps the last combined block items.
 */
package ru.melvilor.dmbonus.mainpage.main

import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.ScreenController.ScreenListener
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.scanner.ScannerReporter
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.main.MainTrackingListener
import ru.melvilor.dmbonus.analytics2api.reporters.user.mainpage.MainPageReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthorizedFlowUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.debugmenu.api.DebugMenuActions
import ru.melvilor.dmbonus.domain.chat.ChatDependencies
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.usersapi.requiredaddress.getReceivingControlTitle
import ru.melvilor.dmbonus.downtime.api.domain.model.DowntimeScope
import ru.melvilor.dmbonus.downtime.presentation.notification.delegate.DowntimeNotificationDelegate
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.mainpage.api.MainPageNavigation
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.mainpage.domain.blocks.BlocksRepository
import ru.melvilor.dmbonus.mainpage.domain.blocks.MainPageBlocksUseCase
import ru.melvilor.dmbonus.mainpage.main.delegates.ActiveOrdersDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageResult
import ru.melvilor.dmbonus.mainpage.main.delegates.BannerCarouselCompactDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.BannersCarouselDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.BannersColumnDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.BannersTilesDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.BirthdayBannerDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.BrandsDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.CategoriesBlockDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.CumulativeDiscountsDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.CyberdaysListBlockDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.DeepDiscountBlockDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.FavoritesBlockDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.FavoritesDiscountDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPagePetsDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.OffersAndDiscountsDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.OrdersBlockPresenter
import ru.melvilor.dmbonus.mainpage.main.delegates.PendingReviewsDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.PromoCodesBlockDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.PurchasedProductsDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.RecentlyViewedProductsDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.SaleAtFavoriteStoreDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.SalesProductsDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.ScoringBlockDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.ShortcutsDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.StoriesDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.ZoozavrBlockDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.banner.RecommendationBannerDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.marketing.RecommendationsViewModel
import ru.melvilor.dmbonus.mainpage.main.delegates.raffle.RaffleBannerDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.requiredaddressfix.RequiredAddressFixDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.requiredaddressfix.RequiredAddressFixLambda
import ru.melvilor.dmbonus.preferences.OneTimePrefs
import ru.melvilor.dmbonus.mainpage.main.delegates.zoo.OffersBlockDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.zoo.PetBirthdayBannerDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.zoo.ZooActiveOrdersDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.zoo.ZooViewModel
import ru.melvilor.dmbonus.mainpage.mapper.common.BlockDataUuids
import ru.melvilor.dmbonus.mainpage.prefetch.GoodItemPrefetchViewModel
import ru.melvilor.dmbonus.mainpage.utils.MainPageDependencies
import ru.melvilor.dmbonus.model.blocks.BlocksLayoutResponse
import ru.melvilor.dmbonus.model.blocks.BlocksTypeResponse
import ru.melvilor.dmbonus.model.notificationscenter.NotificationCenterPage
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.NotificationCenterNavigator
import ru.melvilor.dmbonus.notifications.domain.usecase.GetNotificationsUseCase
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.productnotification.delegate.ProductNotificationDelegate
import ru.melvilor.dmbonus.productsearch.core.nav.ProductViewNavigator
import ru.melvilor.dmbonus.requiredaddress.api.RequiredAddressApi2
import ru.melvilor.dmbonus.requiredaddress.common.api.RequiredAddressCommonApi
import ru.melvilor.dmbonus.requiredaddress.presentation.mapper.ReceivingControlKindMapper
import ru.melvilor.dmbonus.scanner.api.BarcodeNavigation
import ru.melvilor.dmbonus.triggercommunication.api.TriggerController
import ru.melvilor.dmbonus.triggercommunication.api.ui.bottomsheet.TriggerBottomSheetInitState
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.badge.BadgeItem
import ru.melvilor.dmbonus.uikit.base.IconForButton
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackPollDelegate
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import ru.melvilor.dmbonus.zooonboardingindm.ZooOnboardingViewModel
import ru.melvilor.dmbonus.zoo.R as ZooR

/**
 * Delegates passed as plain parameters are only handed to initDelegates in init, while those kept
 * as properties are also called directly. The class implements ProductDelegateView mostly with
 * empty answers, and answers the pets delegate's parent listener through isEligible.
 */
class MainPageViewModel(
    val productForReviewDelegate: PendingReviewsDelegate,
    val triggerBottomSheetDelegate: TriggerCommunicationPresenter,
    val mainPageScoringDelegate: ScoringBlockDelegate,
    val resManager: ResourceProvider,
    private val blocksInteractor: MainPageBlocksUseCase,
    private val navMultiFeaturesFacade: NotificationCenterNavigator,
    private val navExternal: AppNavigator,
    private val navDebug: DebugMenuActions,
    private val navBarcode: BarcodeNavigation,
    private val navMain: MainPageNavigation,
    private val navProductSearch: ProductViewNavigator,
    private val navCatalog: CatalogNavigator,
    private val navRequiredAddress: RequiredAddressApi2,
    private val navRequiredAddressCommon: RequiredAddressCommonApi,
    private val debugNavigator: MainPageDependencies,
    private val scannerAnalytics: ScannerReporter,
    val mainPageActionAnalytics: MainPageReporter,
    val getNotificationCountUseCase: GetNotificationsUseCase,
    val chatInteractor: ChatDependencies,
    val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val authObserveStateUseCase: AuthorizedFlowUseCase,
    val dataToIdMapper: BlockDataUuids,
    private val feature: FeatureFlagManager,
    shortcutsDelegate: ShortcutsDelegate,
    val dmPreferences: AppPreferences,
    private val goodsDelegate: ProductDelegateImpl,
    recommendationBannerDelegate: RecommendationBannerDelegate,
    private val exchanger: DataMediator,
    val triggerMainPageAnalytics: MainTrackingListener,
    val mainPagePetsDelegate: MainPagePetsDelegate,
    bannerCarouselCompactDelegate: BannerCarouselCompactDelegate,
    val promoBannersUseCase: BannersCarouselDelegate,
    bannersColumnDelegate: BannersColumnDelegate,
    bannerTilesDelegate: BannersTilesDelegate,
    salesProductsDelegate: SalesProductsDelegate,
    categoriesDelegate: CategoriesBlockDelegate,
    recentlyViewedProductsDelegate: RecentlyViewedProductsDelegate,
    newWithDiscountDelegate: ZooViewModel,
    recommendationsDelegate: RecommendationsViewModel,
    brandsDelegate: BrandsDelegate,
    mainPageOrdersDelegate: OrdersBlockPresenter,
    mainPageBirthdayBannerDelegate: BirthdayBannerDelegate,
    mainPagePromocodesDelegate: PromoCodesBlockDelegate,
    mainPagePetBirthdayDelegate: PetBirthdayBannerDelegate,
    offersDelegate: OffersBlockDelegate,
    offersAndDiscountsDelegate: OffersAndDiscountsDelegate,
    favoritesDelegate: FavoritesBlockDelegate,
    salesFavoriteStoreDelegate: SaleAtFavoriteStoreDelegate,
    specialEventsDelegate: CyberdaysListBlockDelegate,
    favoritesDiscountDelegate: FavoritesDiscountDelegate,
    zoozavrDelegate: ZoozavrBlockDelegate,
    mainPageStoriesDelegate: StoriesDelegate,
    deepDiscountDelegate: DeepDiscountBlockDelegate,
    purchasedProductsDelegate: PurchasedProductsDelegate,
    cumulativeDiscountsDelegate: CumulativeDiscountsDelegate,
    raffleAdaptiveDelegate: RaffleBannerDelegate,
    mainPageZooActiveOrNoActiveOrdersDelegate: ZooActiveOrdersDelegate,
    private val zooOnBoardingInDmDelegate: ZooOnboardingViewModel,
    val mainPagePrefetchDelegate: GoodItemPrefetchViewModel,
    val productNotificationDelegate: ProductNotificationDelegate,
    val requiredAddressInteractor: RequiredAddressInteractor,
    val buildConfigProvider: BuildConfigProvider,
    private val apm: MonitoringApi,
    val downtimeNotificationDelegate: DowntimeNotificationDelegate,
    val userFeedbackDelegate: UserFeedbackPollDelegate,
    private val triggerDisplayLogicDelegate: TriggerController,
    val receivingControlMapper: ReceivingControlKindMapper,
    val requiredAddressRegionFixUseCase: RequiredAddressFixDelegate,
    val generalExceptionHandlerDelegate: ErrorReporter,
    val cacheActiveOrdersDelegate: ActiveOrdersDelegate,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle),
    ScreenListener,
    ProductDelegateView,
    MainPagePetsDelegate.ParentListener {

    // Error heights are converted from dp to pixels once, when the class is first used, and every
    // instance shares them.
    companion object {
        /**
         * Height of the error that stands alone on an empty list; refresh compares the first item
         * with the error built at this height.
         */
        val fullScreenErrorHeight = DimensionUtils.dpToPx(650.dp)
        /**
         * Height used for error and progress items appended under items already shown.
         */
        private val listErrorHeight = DimensionUtils.dpToPx(342.dp)
    }

    // start sets LOADING when it launches a load and CANCEL when the two-minute window skips it;
    // it stays NONE until then.
    var apmScenario = LoadStatus.NONE
    // Time of the last load started by start. The value 0 makes the next start load at once, since
    // the gap from 0 is far above two minutes.
    private var lastRefreshTimeMillis: Long = 0L
    // Set when the authorization state changes away from the one seen at start; the next start
    // then calls loadData instead of the timed load and clears the flag.
    var isReloadPending = false
    // Passed to the active orders delegate on every loadData.
    var cacheKey: String? = null

    /**
     * The key of the recycler view pool that the fragment registers; block loads pass it so that
     * nested lists share that pool. Null until the pool is registered.
     */
    var sharedViewPoolKey: String? = null

    // Job of the coroutine launched by loadData; each new loadData and each timed load in start
    // cancels it before launching again.
    private var refreshOnDowntimeJob: Job? = null
    // Cancelled together with the other load jobs before a new load starts.
    var refreshJob: Job? = null
    // Job of a blocks load launched by start or loadBlocksIfNeeded; loadData and the timed start
    // cancel it.
    var blocksLoadJob: Job? = null
    // Cancelled in onCleared.
    var pendingLoadJob: Job? = null
    // Watch for a guest becoming authorized; it is replaced on each start that finds the user
    // unauthorized.
    var authStateJob: Job? = null
    // Watch for an authorized user signing out; it is replaced on each start that finds the user
    // authorized.
    var guestStateJob: Job? = null

    // Flattened items of the latest combined block results; onSuccess puts them back over progress
    // or error items.
    var lastLoadedItems: List<RecyclerItem>? = null

    // Each flag is read through value. init reads the raffle, trigger communication, disabled push
    // and prefetch flags once, so the delegate set is fixed for the life of this view model.
    private val supportButtonEnabled = feature.lazyBooleanFlag(FeatureFlag.SupportButtonEnable)
    // Read through isPrefetchEnabled; it gates the receiving control updates and the third-stage
    // address title.
    private val requiredAddressThirdStageEnabled =
        feature.lazyBooleanFlag(FeatureFlag.RequiredAddressThirdStage)
    val optionalRequiredAddressEnabled =
        feature.lazyBooleanFlag(FeatureFlag.OptionalRequiredAddress)
    val triggerCommunicationEnabled =
        feature.lazyBooleanFlag(FeatureFlag.TriggerCommunicationFeature)
    // When on, init adds the zoo active orders delegate.
    private val disabledPushNotificationEnabled =
        feature.lazyBooleanFlag(FeatureFlag.NotificationAboutDisabledPush)
    private val raffleEnabled =
        feature.lazyBooleanFlag(FeatureFlag.Raffle)
    // Chooses between an external page and the in-app feedback page in goToFeedbackScreen.
    private val supportButtonRedirectEnabled =
        feature.lazyBooleanFlag(FeatureFlag.SupportButtonRedirect)
    // When on, init adds the prefetch delegate.
    private val prefetchViewEnabled =
        feature.lazyBooleanFlag(FeatureFlag.PrefetchViewMainPageFeature)
    val feedbackFooterEnabled =
        feature.lazyBooleanFlag(FeatureFlag.MainPageFeedbackFooterFeature)
    // When on, init skips the one-time required address region step.
    val updateReceivingMethodsEnabled =
        feature.lazyBooleanFlag(FeatureFlag.UpdateReceivingMethodsMainPage)

    // The getter is renamed on the JVM because a getter named isLoading would clash with the
    // overridden isLoading() function, which has the same name and no parameters.
    @get:JvmName("getIsLoadingFlow")
    val isLoading get() = loadingState.asStateFlow()
    // loadData sets it to the inverse of showErrorView, and a value under the raffle update key
    // clears it; isEligible and canShowStories read it.
    val loadingState = MutableStateFlow(false)
    val items get() = itemsState.asStateFlow()

    // The list the page renders. combineBlocksFlows, showItems, showProgress, onSuccess and
    // refresh each replace it whole.
    val itemsState = MutableStateFlow(listOf<RecyclerItem>())
    val notificationBadge get() = notificationBadgeState.asStateFlow()
    // Starts null and gets a bell state in init; after that only the badge changes with the count.
    private val notificationBadgeState = MutableStateFlow<ButtonIconItem.State?>(null)

    val feedbackButton get() = feedbackButtonState.asStateFlow()
    // Stays null unless the support button flag is on in init.
    private val feedbackButtonState = MutableStateFlow<FeedbackButtonState?>(null)

    // Catalog button whose text is resolved once at construction. The MutableStateFlow is exposed
    // only as a read-only flow, so the state never changes. A click opens the catalog with an
    // empty filter, from position 0 of the main page.
    val catalogButtonState =
        MutableStateFlow<ButtonItem.State?>(
            ButtonItem.State(
                id = "catalog_button",
                kind = ButtonItem.Kind.NORMAL,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(ZooR.string.goods_category_info_label),
                onClick = { navCatalog.openCatalog(filter = GoodsFilter(), from = Analytics.GoodsViewFrom.MAIN(0)) },
                width = ViewDimension.WrapContent,
            )
        ).asStateFlow()

    val receivingControl get() = receivingControlState.asStateFlow()
    // Starts null; updateReceivingControl only copies an existing state, so this code alone leaves
    // it null.
    val receivingControlState = MutableStateFlow<ReceivingControlItemV2.State?>(null)

    val searchState get() = searchStateFlow.asStateFlow()
    // Set once in init to the search field state.
    private val searchStateFlow = MutableStateFlow<TextFieldItem.State?>(null)

    // Exposes the downtime delegate's state unchanged.
    val downtimeNotification = downtimeNotificationDelegate.state

    // Any value under the MAIN_PAGE_REFRESH key triggers a full refresh; init registers it once.
    private val mainPageRefreshObserver by lazy {
        Observer<Any> {
            refresh()
        }
    }

    // One instance for every start: LiveData ignores an observer it already holds, so starts do
    // not add it twice, while a key removed by another screen gets it again on the next start.
    private val afterSaveLocationObserver by lazy {
        Observer<Any> {
            updateReceivingControl()
        }
    }

    val seenItemKeys = mutableSetOf<String>()

    // Version name and server name joined by a slash.
    private val serverDescription = "${buildConfigProvider.versionName} / ${dmPreferences.server.serverName}"

    override val uuid: String = "MainPageViewModel"

    override fun getProductViewFrom(): Analytics.ProductViewFrom? = null

    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.MAIN

    // The product delegate's view calls: the page itself shows no product, so they change nothing.
    override fun isLoading(): Boolean = loadingState.value

    override suspend fun loadState() = Unit

    override fun isFavourite(): Boolean = false

    override fun isInCart(): Boolean = false

    override fun isAvailable(): Boolean = false

    override fun getProductName(): String? = ""

    override fun getGoodsViewFrom(): Analytics.GoodsViewFrom = Analytics.GoodsViewFrom.MAIN(0)

    override fun onProductSelected(id: ProductUniqueId) = Unit

    override fun showProgress() = Unit

    override fun hideProgress() = Unit

    override fun hideDialog() = Unit

    override fun onRefresh2() = Unit

    override fun updateCartView() = Unit

    override fun showSpinner() = Unit

    override fun showError() = Unit

    override fun showAddedToCart() = Unit

    // -1 means the count is not known on this screen.
    override fun getProductCount(id: ProductUniqueId): Int = -1

    // A list holding an error item is treated as empty, so the blocks get loaded again
    fun isEmptyWithoutError(): Boolean = items.value.run {
        // Example: a list of shown items ending in an Error gives true although it is not empty,
        // so loadBlocksIfNeeded shows progress and loads again.
        if (any { it is RequestState.Error }) {
            true
        } else {
            isEmpty()
        }
    }

    // Returns the RequiredAddressThirdStage flag.
    fun isPrefetchEnabled() = requiredAddressThirdStageEnabled.value

    /** The pets tooltip is offered only once the page has loaded. */
    override val isEligible: Boolean get() = !isLoading.value

    // Stories are offered only after loading has ended and only when navMain enables them.
    fun canShowStories(): Boolean {
        return !isLoading.value && navMain.isStoriesEnabled()
    }

    init {
        // This order is the order passed to initDelegates; delegates that depend on flags are
        // appended after it.
        val delegates = mutableListOf<ScreenController>(
            bannerCarouselCompactDelegate,
            promoBannersUseCase,
            bannersColumnDelegate,
            bannerTilesDelegate,
            salesProductsDelegate,
            categoriesDelegate,
            recentlyViewedProductsDelegate,
            newWithDiscountDelegate,
            recommendationsDelegate,
            brandsDelegate,
            mainPageOrdersDelegate,
            mainPageScoringDelegate,
            mainPageBirthdayBannerDelegate,
            mainPagePromocodesDelegate,
            offersDelegate,
            offersAndDiscountsDelegate,
            favoritesDelegate,
            salesFavoriteStoreDelegate,
            specialEventsDelegate,
            favoritesDiscountDelegate,
            zoozavrDelegate,
            mainPageStoriesDelegate,
            deepDiscountDelegate,
            purchasedProductsDelegate,
            cumulativeDiscountsDelegate,
            zooOnBoardingInDmDelegate,
            productNotificationDelegate,
            shortcutsDelegate,
            userFeedbackDelegate,
            recommendationBannerDelegate,
            cacheActiveOrdersDelegate
        )
        // Requests poll info once at construction, with an empty callback.
        userFeedbackDelegate.updatePollInfo { }

        // Flag values are read once here, so turning a flag on later does not add its delegate to
        // this view model.
        if (raffleEnabled.value) {
            delegates.add(raffleAdaptiveDelegate)
        }

        // The presenter and the display controller are added together; start binds the controller
        // to the presenter.
        if (triggerCommunicationEnabled.value) {
            delegates.add(triggerBottomSheetDelegate)
            delegates.add(triggerDisplayLogicDelegate)
        }

        if (disabledPushNotificationEnabled.value) {
            delegates.add(mainPageZooActiveOrNoActiveOrdersDelegate)
        }

        // Pets and pet birthday delegates join only in zoo builds, checked through the pets
        // delegate's build config provider.
        if (mainPagePetsDelegate.buildConfigProvider.isZooBuild()) {
            delegates.add(mainPagePetsDelegate)
            delegates.add(mainPagePetBirthdayDelegate)
        }
        if (prefetchViewEnabled.value) {
            delegates.add(mainPagePrefetchDelegate)
        }

        // Spreads the list into the vararg initDelegates of DelegatingViewModel.
        initDelegates(*delegates.toTypedArray())

        // The goods delegate gets this view model as its provider, and the trigger presenter is
        // given that same delegate.
        goodsDelegate.attachProvider(this)
        triggerBottomSheetDelegate.productDelegate = goodsDelegate

        // Any value under this key refreshes the page through the shared lazy observer.
        exchanger.observeKey("MAIN_PAGE_REFRESH", mainPageRefreshObserver)
        // A raffle data update only clears the loading flag.
        exchanger.observeKey(
            "RAFFLE_UPDATE_DATA_KEY",
            Observer<Any> { loadingState.value = false }
        )

        // Keeps the bell badge in step with the notification count for as long as viewModelScope
        // lives; a failed result shows the bell without a badge.
        viewModelScope.launch {
            getNotificationCountUseCase.getNotificationCount(false)
                .collect { result ->
                    result.onSuccess { updateNotificationBadge(it) }
                        .onFailure { updateNotificationBadge(0) }
                }
        }

        viewModelScope.launch {
            // Once per install, a saved required address of another region than the current one
            // is applied again, unless receiving methods are updated on this page.
            if (!updateReceivingMethodsEnabled.value) {
                // model is the saved required address; a null model gives a null regionIso, so any
                // non-null current iso differs from it.
                val fix = requiredAddressRegionFixUseCase
                val model = fix.dmPreferences.requiredAddressData
                val iso = fix.regionsRepository.getCurrentRegion().iso
                val key = OneTimePrefs.FixKey.SEARCH_8543_FIX_REGION.key
                // The preference is written only after RequiredAddressFixLambda returns, so if the
                // call throws, the key stays false and the step runs again on the next
                // construction.
                if (iso != model?.regionIso && !fix.oneTimeFixPreferences.preferences.getBoolean(key, false)) {
                    RequiredAddressFixLambda(fix, iso, model).invoke()
                    fix.oneTimeFixPreferences.preferences.edit().putBoolean(key, true).apply()
                }
            }
        }
        // The field is not focusable: a click opens product search instead of typing, and the
        // trailing scan icon opens the barcode scanner.
        searchStateFlow.value = TextFieldItem.State(
            id = "main_search_item_view",
            isFocusable = false,
            disableOnClicked = { navProductSearch.open(page = AnalyticsPage.MAIN, from = null) },
            label = resManager.getString(ZooR.string.search_hint),
            inputType = 0,
            size = TextFieldItemSize.ExactSize.Large.copy(height = -2),
            fill = TextFieldItemFill.SpecialOutlined,
            leadingIcon = R.drawable.ic_24_search,
            trailingIcon = IconForButton(
                ImageValue.Res(R.drawable.ic_24_scan_barcode)
            ) { navBarcode.openBarcode() }
        )
        // Shows the bell without a badge until the first count arrives.
        updateNotificationBadge(0)
        // The feedback button appears only with the support button flag; a count of 0 means no
        // badge.
        if (supportButtonEnabled.value) updateFeedbackButton(0)
        // The receiving control is updated here only when prefetch is enabled, the same check that
        // updateReceivingControl makes inside.
        if (isPrefetchEnabled()) {
            viewModelScope.launch {
                updateReceivingControl()
            }
        }
    }

    // Builds the page analytics event from a visible element's data. When mainPageAnalytics is
    // missing, its fields become null, except blockName, which becomes an empty string.
    fun toAnalyticsData(analyticsData: ViewsAnalyticsData) = Analytics.MainPageAnalytics(
        elementId = analyticsData.id,
        elementOrder = analyticsData.position.orZeroInt(),
        selectedCategory = analyticsData.mainPageAnalytics?.selectedCategory,
        sourceOfTransition = Analytics.CatalogSource.MAIN,
        mainPageTitle = analyticsData.mainPageAnalytics?.mainPageTitle,
        blockId = analyticsData.mainPageAnalytics?.mainPageBlockId?.toString(),
        blockOrder = analyticsData.mainPageAnalytics?.mainPageBlockOrder.orZeroInt(),
        blockName = analyticsData.mainPageAnalytics?.mainPageBlockName ?: "",
        blockType = analyticsData.mainPageAnalytics?.run {
            // Matches the raw block type against the enum values, so a known value comes back
            // unchanged and an unknown one gives null. Example: a type matching no
            // BlocksTypeResponse value gives blockType null.
            BlocksTypeResponse.values().find {
                it.value == mainPageBlockType
            }
        }?.value,
        blockLayout = analyticsData.mainPageAnalytics?.run {
            // Same lookup for the block layout.
            BlocksLayoutResponse.values().find {
                it.value == mainPageBlockLayout
            }
        }?.value,
        elementName = analyticsData.mainPageAnalytics?.elementName,
    )

    // Zeroes the refresh time, cancels the pending load and clears the goods delegate's size
    // selection and data.
    override fun onCleared() {
        super.onCleared()
        lastRefreshTimeMillis = 0
        pendingLoadJob?.cancel()
        goodsDelegate.run {
            selectSize()
            clear()
        }
    }

    override fun onStop() {
        super.onStop()
        // Unbinds the trigger presenter while stopped; start binds it again.
        triggerDisplayLogicDelegate.bindHost(null)
    }

    override fun start() {
        // Runs the start of DelegatingViewModel, named explicitly among the supertypes.
        super<DelegatingViewModel>.start()

        // The trigger controller is initialized as expanded and bound to the presenter before the
        // reviews delegate receives it.
        val bottomSheetInitState = TriggerBottomSheetInitState.EXPANDED
        triggerDisplayLogicDelegate.initialize(bottomSheetInitState)
        triggerDisplayLogicDelegate.bindHost(triggerBottomSheetDelegate)
        productForReviewDelegate.triggerCommunication = triggerDisplayLogicDelegate

        // Guests get the review list cleared; authorized users load the products waiting for
        // review.
        if (isAuthorizedUseCase.execute().not()) {
            productForReviewDelegate.clear()
        } else {
            productForReviewDelegate.loadProductsForReview()
        }

        // For a guest, each emission of true marks a reload. onEach runs before
        // distinctUntilChanged, so repeated true values all set the flag.
        if (isAuthorizedUseCase.execute().not()) {
            authStateJob?.cancel()
            authStateJob = authObserveStateUseCase.authorizedFlow()
                .onEach { isAuthorized ->
                    if (isAuthorized) isReloadPending = true
                }
                .distinctUntilChanged { old, new -> old == new }
                .launchIn(viewModelScope)
        }

        // For an authorized user, an emission of false marks a reload for the next start.
        if (isAuthorizedUseCase.execute()) {
            guestStateJob?.cancel()

            guestStateJob = authObserveStateUseCase.authorizedFlow()
                .onEach { isAuthorized ->
                    if (!isAuthorized) isReloadPending = true
                }
                .distinctUntilChanged { old, new -> old == new }
                .launchIn(viewModelScope)
        }
        // A pending auth change reloads through loadData with the loading flag set, skipping the
        // two-minute check and leaving lastRefreshTimeMillis unchanged.
        if (isReloadPending) {
            isReloadPending = false
            loadData(false)
        } else {
            isReloadPending = false
            val currentTimeMillis = System.currentTimeMillis()
            // Example: last load at 1,000,000 ms and now 1,100,000 ms gives 100,000, under
            // 120,000, so the load is skipped with CANCEL.
            val timeInterval = currentTimeMillis - lastRefreshTimeMillis

            // The page is loaded again only when at least two minutes have passed since the last load
            if (timeInterval >= 2 * 60 * 1000) {
                // The load below is stored in blocksLoadJob, so a later refresh or retry cancels it.
                apmScenario = LoadStatus.LOADING
                lastRefreshTimeMillis = currentTimeMillis
                // Running loads are cancelled first so that an older load does not keep writing
                // the list.
                refreshOnDowntimeJob?.cancel()
                refreshJob?.cancel()
                blocksLoadJob?.cancel()
                blocksLoadJob = viewModelScope.launch {
                    loadBlocks(LoadMode.START)
                }
            } else {
                apmScenario = LoadStatus.CANCEL
            }
        }
        // Registered on each start; a value under this key after a location is saved updates the
        // receiving control.
        exchanger.observeKey("PERFORM_ACTIONS_AFTER_SAVE_LOCATION", afterSaveLocationObserver)
    }

    // Rebuilds the whole bell state. A count above 0 shows in the badge, while 0 or less shows
    // none. Example: 3 gives a badge of 3, and 0 gives no badge.
    fun updateNotificationBadge(count: Int) {
        with(notificationBadgeState) {
            value = ButtonIconItem.State(
                id = "MainPageNotificationCenter",
                shape = ButtonIconItem.Shape.SQUARE,
                fill = ButtonIconItem.Fill.NONE,
                icon = ImageValue.Res(
                    R.drawable.ic_24_bell
                ),
                onClick = ::goToNotificationsScreen,
                badge = if (count > 0) {
                    BadgeItem.State(
                        id = "",
                        value = BadgeItem.Value.Present(count),
                        type = BadgeItem.Type.NOTIFICATION
                    )
                } else {
                    null
                }
            )
        }
    }

    // A true showErrorView keeps loadingState false. Order: cancel loads, refresh active orders,
    // start a START load if the list is empty or holds an error, refresh pets, notifications,
    // downtime and the receiving control, then collect a REFRESH load inside this same job.
    fun loadData(showErrorView: Boolean) {
        refreshOnDowntimeJob?.cancel()
        refreshJob?.cancel()
        blocksLoadJob?.cancel()
        refreshOnDowntimeJob = viewModelScope.launch {
            loadingState.value = !showErrorView

            cacheActiveOrdersDelegate.refreshOrders(cacheKey)

            // Launches its own job in blocksLoadJob, separate from this coroutine, so that load
            // runs alongside the REFRESH load below.
            loadBlocksIfNeeded()

            mainPagePetsDelegate.loadPets()
            productNotificationDelegate.getUsersProductNotifications()
            downtimeNotificationDelegate.showNotification(DowntimeScope.MAIN)

            updateReceivingControl()

            // Suspends until the blocks flow ends, so cancelling refreshOnDowntimeJob also stops
            // this load.
            loadBlocks(LoadMode.REFRESH)

        }
    }

    // A single shared handler instance, so errors built at different times carry the same
    // reloadClicked.
    private val retryClickHandler = { loadData(true) }

    // Each element is the latest MainPageResult of one block, in page order: the page shows their
    // items one after another, and a later onSuccess restores this list.
    fun combineBlocksFlows(results: Array<Any?>) {
        // Nulls and entries of other types are dropped. Example: [a result with 2 items, null, a
        // result with 1 item] gives 3 items.
        val items = results.filterIsInstance<MainPageResult>().flatMap { it.items }
        lastLoadedItems = items
        itemsState.value = items
    }

    fun showItems(list: List<RecyclerItem>) {
        // Example: an empty list gets one full-screen error, while a list of 5 items keeps them
        // and gets a shorter error below.
        val errorHeight = if (list.isNotEmpty()) {
            listErrorHeight
        } else {
            fullScreenErrorHeight
        }

        val items = mutableListOf<RecyclerItem>()
        // Copies into a new list, so the flow receives a new instance.
        items.addAll(list)
        items.add(
            buildBigError(errorHeight)
        )
        itemsState.value = items
    }

    // The id carries the height, so the two error sizes get different ids; every error shares
    // retryClickHandler, which reloads with the error view.
    fun buildBigError(height: Int) = RequestState.Error(
        id = "big_error_$height",
        height = height,
        background = ZooR.color.colorMainPageBackground,
        reloadClicked = retryClickHandler
    )

    fun showProgress(list: List<RecyclerItem>) {
        // On an empty list the progress has no height and its id becomes progress_null; otherwise
        // it takes the list error height below the items.
        val progressHeight = if (list.isNotEmpty()) listErrorHeight else null

        val items = mutableListOf<RecyclerItem>()
        items.addAll(list)
        items.add(
            RequestState.Progress(
                id = "progress_$progressHeight",
                height = progressHeight
            )
        )
        itemsState.value = items
    }

    // A delegate's successful load restores the last loaded items; with none stored the current
    // list is kept.
    override fun onSuccess() {
        lastLoadedItems?.let { itemsState.value = it }
    }

    // Reloads without the error view, so the loading flag is set.
    override fun reload() {
        loadData(false)
    }

    // Does nothing unless prefetch is enabled.
    fun updateReceivingControl() {
        if (isPrefetchEnabled()) {
            val address = dmPreferences.requiredAddressData
            // Only a non-null state is copied, with the title, fill and kind taken from the saved
            // required address; a null address still reaches the title and the mapper as null.
            receivingControlState.value = receivingControlState.value?.let { it.copy(
                value = address.getReceivingControlTitle(
                    isRequiredAddressThirdStageEnabled = isPrefetchEnabled(),
                    buildConfigProvider = buildConfigProvider,
                    resManager = resManager,
                    isOptionalRequiredAddressEnabled = optionalRequiredAddressEnabled.value
                ),
                // The icon's background is transparent when the address is optional.
                fill = if (optionalRequiredAddressEnabled.value) ReceivingControlItemV2.Fill.None else it.fill,
                kind = receivingControlMapper.toControlKind(
                    storeType = address?.storeType,
                    addressType = address?.type
                )
            ) }
        }
    }

    // showErrorView is true only when the first item matches the full-screen error, which
    // showItems puts first only for an empty list. The list is then replaced by a single progress
    // item before loading.
    override fun refresh() {
        val showErrorView = items.value.firstOrNull() == buildBigError(fullScreenErrorHeight)
        itemsState.value = listOf(RequestState.Progress())
        loadData(showErrorView)
    }

    // The badge has no value and appears for any count above 0; init passes 0, so the button
    // starts without a badge. The button is hidden in zoo builds.
    fun updateFeedbackButton(count: Int) {
        val buttonState = ButtonIconItem.State(
            id = "",
            shape = ButtonIconItem.Shape.SQUARE,
            fill = ButtonIconItem.Fill.NONE,
            icon = ImageValue.Res(R.drawable.ic_prof_chat),
            onClick = ::goToFeedbackScreen,
            badge = if (count > 0) {
                BadgeItem.State(
                    id = "",
                    value = BadgeItem.Value.None,
                    type = BadgeItem.Type.NOTIFICATION
                )
            } else null
        )

        feedbackButtonState.value = FeedbackButtonState(
            visible = !buildConfigProvider.isZooBuild(),
            state = buttonState,
            onTitleClick = ::goToFeedbackScreen
        )
    }

    // The clicked state is not used; the bell always opens the notifications page.
    private fun goToNotificationsScreen(state: ButtonIconItem.State) {
        navMultiFeaturesFacade.showPage(NotificationCenterPage.NOTIFICATIONS)
    }

    // With the redirect flag on, an external page opens; otherwise the notification center's
    // feedback page opens.
    private fun goToFeedbackScreen(state: ButtonIconItem.State) {
        if (supportButtonRedirectEnabled.value) navExternal.openUrl("https://feedback.shop.example")
        else navMultiFeaturesFacade.showPage(NotificationCenterPage.FEEDBACK)
    }

    //<editor-fold name="Блоки">
    fun loadBlocksIfNeeded() {
        // Shows progress and starts a START load only when the list is empty or shows an error; a
        // list already on screen is left as it is.
        if (isEmptyWithoutError()) {
            showProgress(emptyList())
            blocksLoadJob = viewModelScope.launch {
                loadBlocks(LoadMode.START)
            }
        }
    }

    suspend fun loadBlocks(mode: LoadMode) {
        // The use case is asked for a loading state only when there is nothing valid on screen.
        val params = MainPageBlocksUseCase.Parameters(
            placement = BlocksRepository.MainPagePlacement.RU_HOME_PLACEMENT,
            isNeedLoadingState = isEmptyWithoutError()
        )
        // Each emitted result goes to a ResultStateCollector built with this view model and the
        // mode; the call returns when the flow ends.
        blocksInteractor.execute(params, GeneralExceptionHandlerParams.DEFAULT).collect(
            ResultStateCollector(this, mode)
        )
    }

    // The name and the critical importance are the same either way; only an exception makes it an
    // error message.
    fun reportBlocksError(e: Exception?) {
        apm.sendMessage(
            if (e != null) {
                LogMessage.ErrorMessage(
                    name = "main_page_blocks",
                    importance = LogMessage.MessageImportance.CRITICAL,
                    error = e
                )
            } else {
                LogMessage.NormalMessage(
                    name = "main_page_blocks",
                    importance = LogMessage.MessageImportance.CRITICAL
                )
            }
        )
    }
    //</editor-fold>

    enum class LoadMode {
        /**
         * start and loadBlocksIfNeeded use START, and loadData uses REFRESH.
         */
        START,
        REFRESH
    }

    // Feedback button state together with its visibility and the title click handler, built by
    // updateFeedbackButton.
    class FeedbackButtonState(
        val visible: Boolean,
        val state: ButtonIconItem.State,
        val onTitleClick: ((ButtonIconItem.State) -> Unit)
    )

    // Pairs a position with a deferred flow.
    class LoadRequest(val index: Int, val loadDataDeferred: Deferred<Flow<Any?>?>)
}
