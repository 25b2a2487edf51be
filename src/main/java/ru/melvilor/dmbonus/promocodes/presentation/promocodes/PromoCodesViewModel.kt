/*
 * Drives a paged screen of promo codes. start runs its setup once, then loadPromoCodes fetches
 * promotion texts, the user's personal codes and one page of site-wide codes in parallel, storing
 * them in personalPromoCodes and allPromoCodes. On success fillItems turns those two fields and
 * hasMorePages into recycler rows published through promoCodesListLiveData, while requestState
 * carries the progress, empty and error states. Later pages come through loadRange, the adapter's
 * OperationsCallBack hook. Row clicks and first views go to promoCodesDelegate, and the trigger
 * controller is bound to the bottom-sheet presenter in start and unbound again in onStop and
 * onCleared.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.loyalty.LoyaltyReporter
import ru.melvilor.dmbonus.analytics2api.reporters.loyalty.trackable.ViewCouponListTrackable
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.RequestStateLiveData
import ru.melvilor.dmbonus.basepresentation.toProgress
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor
import ru.melvilor.dmbonus.domain.catalogpromocodes.ClearOfflinePromoCodesAction
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocodes
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.PromotionContentModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.notificationaboutdisabledpush.NotificationAboutDisabledPushViewModel
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.delegate.PromocodeActionsDelegate
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.mapper.PromoCodeMapper
import ru.melvilor.dmbonus.promocodes.ui.PromoCodeQrInfoItem
import ru.melvilor.dmbonus.triggercommunication.api.TriggerController
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.notificationauthorization.NotificationAuthorizationItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem
import ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackPollDelegate
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Serves both as the adapter's paging callback and as the ProductDelegateView that goodsDelegate
 * queries. The ProductDelegateView overrides at the bottom return fixed values or do nothing.
 */
class PromoCodesViewModel constructor(
    private val mainNavigator: AppNavigator,
    internal val catalogNavigator: CatalogNavigator,
    internal val authNavigator: AuthNavigator,
    internal val catalogPromocodesInteractor: CatalogPromocodesInteractor,
    private val promoCodesMapper: PromoCodeMapper,
    private val loyaltyAnalytics: LoyaltyReporter,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    internal val exceptionHandler: ErrorReporter,
    internal val resManager: ResourceProvider,
    private val dmPreferences: AppPreferences,
    internal val triggerBottomSheetDelegate: TriggerCommunicationPresenter,
    private val triggerDisplayLogicDelegate: TriggerController,
    internal val goodsDelegate: ProductDelegateImpl,
    internal val promoCodesDelegate: PromocodeActionsDelegate,
    internal val notificationAboutDisabledPushDelegate: NotificationAboutDisabledPushViewModel,
    val buildConfigProvider: BuildConfigProvider,
    userFeedbackDelegate: UserFeedbackPollDelegate,
    feature: FeatureFlagManager,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle), RecyclerAdapter.OperationsCallBack, ProductDelegateView {

    companion object {
        /**
         * Page index that marks a fresh load: only this page clears earlier results and requests
         * personal codes and promotion texts.
         */
        private const val INITIAL_PAGE = 0

        /**
         * Sets each code's excusableText from the shared promotion content. The excusable check
         * comes first, so a code flagged both excusable and personal gets the excusable text, and
         * a code flagged neither gets null. With null content, as on every page after the first,
         * each code is returned unchanged, so personal codes processed on the first page keep
         * their text.
         */
        private fun List<CatalogPromocode>.applyPromotionContent(
            promotionContent: PromotionContentModel?
        ): List<CatalogPromocode> {
            return map {
                promotionContent?.let { promotionContent ->
                    it.copy(
                        excusableText = when {
                            it.isExcusable -> promotionContent.excusable
                            it.isPersonal -> promotionContent.personal
                            else -> null
                        }
                    )
                } ?: it
            }
        }
    }

    /**
     * Guards start so the arguments, the app bar and the first load are handled once per ViewModel
     * instead of on every call to start.
     */
    private var started = false
    /**
     * Read from the arguments in start; it picks the section id sent with the coupon-list
     * analytics event.
     */
    private var openedFromCabinet = false
    /**
     * Makes the coupon-list event fire only after the first successful load, not on later pages or
     * reloads.
     */
    private var analyticsSent = false

    /**
     * Latest results, written by the parallel requests in loadPromoCodes and read by fillItems;
     * each stays null when its request was not made.
     */
    private var personalPromoCodes: CatalogPromocodes? = null
    private var allPromoCodes: CatalogPromocodes? = null
    /**
     * Handed to promoCodesListLiveData.toIdle together with the rows; the formula is in
     * loadPromoCodes.
     */
    private var hasMorePages = false

    /**
     * Combined with a stored preference in start to decide whether offline-activated codes are
     * cleared before the first load.
     */
    private val offlineActivateFlag = feature.lazyBooleanFlag(FeatureFlag.OfflineActivatePromoCodes)
    /**
     * Only when this is on does the first page also request the promotion texts used by
     * applyPromotionContent.
     */
    private val workInfoUsersFlag = feature.lazyBooleanFlag(FeatureFlag.PromocodeWorkInfoUsersFeature)
    private val expirationFormatFlag = feature.lazyBooleanFlag(FeatureFlag.NewPromoCodeExpirationFormat)

    /**
     * Recycler rows plus paging state; requestState below holds the progress, empty and error
     * screens.
     */
    val promoCodesListLiveData = RecyclerInfinityLiveData(InfinityState())
    val requestState = RequestStateLiveData(null)

    /**
     * Null until start builds the back-button app bar; exposed read-only as appbarState.
     */
    private val appbarMutableState = MutableStateFlow<AppbarV2Item.State?>(null)
    val appbarState = appbarMutableState.asStateFlow()

    /**
     * Cleared and rebuilt from scratch on every fillItems call.
     */
    private val items = ArrayList<RecyclerItem>()
    private val itemsById = mutableMapOf<ProductUniqueId, RecyclerItem>()

    /**
     * Ids of personal codes whose first on-screen view has already been handled; see
     * onPromoCodeView.
     */
    internal val seenPromoCodeIds = mutableSetOf<String>()

    init {
        // Hands the delegates to the DelegatingViewModel base.
        initDelegates(
            triggerBottomSheetDelegate,
            triggerDisplayLogicDelegate,
            notificationAboutDisabledPushDelegate,
            userFeedbackDelegate
        )
        userFeedbackDelegate.updatePollInfo { }
        // goodsDelegate queries this object through the ProductDelegateView overrides, and the
        // bottom-sheet presenter is given the same delegate instance.
        goodsDelegate.attachProvider(this)
        triggerBottomSheetDelegate.productDelegate = goodsDelegate
    }

    /**
     * Clearing both results on the first page matters when the user is logged out: the personal
     * request below is then skipped, so personalPromoCodes stays null instead of holding codes
     * from an earlier session.
     */
    private fun loadPromoCodes(currentPage: Int) {
        if (currentPage == INITIAL_PAGE) {
            personalPromoCodes = null
            allPromoCodes = null
        }
        // Set by an async child and read after the scope ends, so it is non-null only on the first
        // page with workInfoUsersFlag on and a successful fetch.
        var promotionContent: PromotionContentModel? = null
        viewModelScope.launch {
            promoCodesListLiveData.toPageLoading(currentPage)
            requestState.toProgress(promoCodesListLiveData.value)
            // coroutineScope waits for every child. If any request throws, the siblings are
            // cancelled and the exception reaches the catch, so the success branch, fillItems
            // included, is skipped even if some fields were already written.
            val result = try {
                Result.success(
                    coroutineScope {
                        val deferred = mutableListOf<Deferred<*>>()
                        // Personal codes and promotion texts are fetched only for the first page;
                        // later pages request site codes alone.
                        if (workInfoUsersFlag.value && currentPage == INITIAL_PAGE) {
                            deferred += async {
                                promotionContent = catalogPromocodesInteractor.getPromotionContent()
                            }
                        }
                        if (isAuthorizedUseCase.execute() && currentPage == INITIAL_PAGE) {
                            deferred += async {
                                personalPromoCodes = catalogPromocodesInteractor.loadPromocodes(Contract.CONSULTATIONS_LIMIT)
                            }
                        }
                        // Offset is page times PAGE_LIMIT, e.g. page 2 gives offset 100, and the
                        // result replaces allPromoCodes instead of being merged into it.
                        deferred += async {
                            allPromoCodes = catalogPromocodesInteractor.loadPromocodesForSite(
                                offset = currentPage * Contract.PAGE_LIMIT
                            )
                        }

                        deferred.awaitAll()
                    }
                )
            } catch (e: Throwable) {
                exceptionHandler.reportError(e, CallerFinder.currentCaller(), true, true)
                Result.failure(e)
            }
            result.onSuccess {
                // True only when meta exists and total ≤ (offset + 1) × limit, with missing
                // numbers counted as zero. For example, total 40, offset 0 and limit 50 give 40 ≤
                // 50, so true, while a null meta gives false.
                val meta = allPromoCodes?.meta
                hasMorePages = meta?.run {
                    total.orZeroInt() <= ((offset.orZeroInt() + 1) * limit.orZeroInt())
                } == true

                val promotionContentModel = promotionContent
                // copy keeps a null result null; orEmpty turns a missing code list inside a
                // present result into an empty one.
                allPromoCodes = allPromoCodes?.copy(
                    promoCodes = allPromoCodes?.promoCodes?.applyPromotionContent(promotionContentModel).orEmpty()
                )
                personalPromoCodes = personalPromoCodes?.copy(
                    promoCodes = personalPromoCodes?.promoCodes?.applyPromotionContent(promotionContentModel).orEmpty()
                )

                if (!analyticsSent) {
                    analyticsSent = true

                    // Section id depends on whether the screen was opened from the cabinet; each
                    // count falls back to 0 when its result or list is null.
                    val from = if (openedFromCabinet) {
                        Analytics.PromoSection.PROFILE_PROMO
                    } else {
                        Analytics.PromoSection.PROMOCODE
                    }
                    loyaltyAnalytics.trackCouponList(
                        ViewCouponListTrackable(
                            couponListId = from.value,
                            personalCount = personalPromoCodes?.promoCodes?.size.orZeroInt(),
                            generalCount = allPromoCodes?.promoCodes?.size.orZeroInt()
                        )
                    )
                }
                fillItems()
            }
            // Logs the failure and shows an error whose retry reloads from the first page,
            // whichever page failed.
            result.exceptionOrNull()?.let {
                AppLogger.exception(it)
                requestState.showError(
                    resManager = resManager,
                    reloadClicked = {
                        loadPromoCodes(currentPage = INITIAL_PAGE)
                    }
                )
            }
        }
    }

    /**
     * Builds all rows from the stored results. When both lists are null or empty, it shows the
     * whole-screen empty state with a go-to-catalog button instead of any rows.
     */
    internal fun fillItems() {
        val requestState = requestState
        val resources = resManager
        items.clear()
        val isPersonalEmpty = personalPromoCodes?.promoCodes.isNullOrEmpty()
        val isCommonEmpty = allPromoCodes?.promoCodes.isNullOrEmpty()
        if (isPersonalEmpty && isCommonEmpty) {
            promoCodesListLiveData.toIdle()
            requestState.value = RequestState.Empty(
                emptyText = resources.getString(ru.melvilor.dmbonus.zoo.R.string.catalog_promocodes_empty),
                image = R.drawable.ic_art_promocode,
                customButton = ButtonItem.State(
                    id = Contract.BTN_GO_TO_CATALOG_ID,
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    size = ButtonItem.Size.Medium(),
                    text = resources.getString(ru.melvilor.dmbonus.zoo.R.string.basket_goto_catalog),
                    onClick = { catalogNavigator.openCatalog() },
                    width = ViewDimension.MatchParent
                )
            )
        } else {
            // A 16dp spacer at the top of the list.
            items.add(
                EmptyItem.State(
                    "promocodes_empty_state",
                    heightDp = 16
                )
            )
            // The disabled-push notice row is added only when the delegate returns a state.
            val state = notificationAboutDisabledPushDelegate.createNotificationState(
                textResId = ru.melvilor.dmbonus.zoo.R.string.notification_about_disabled_push_promocodes,
                fill = NotificationItem.Fill.Default,
                paddings = DpRectPresets.notificationPadding,
            )
            state?.let { items.add(it) }
            items.add(
                PromoCodeQrInfoItem.State(
                    id = Contract.ID_HEADER,
                    text = resources.getString(ru.melvilor.dmbonus.zoo.R.string.catalog_promocodes_header),
                    paddings = DpRectPresets.headerPadding
                )
            )

            // Персональные промокоды
            val personalLoaded = personalPromoCodes
            // Personal section, decided in order: not authorized gives the title plus a login
            // prompt; codes present gives the title plus mapped rows; an empty list not from cache
            // gives the title plus an empty notice; an empty cached list leaves the section out.
            val isPersonalPromocodesFromCache = personalLoaded?.meta?.isCache == true
            val personalPromocodes = (personalLoaded?.promoCodes).orEmpty()
            val titleState = TitleItem.State(
                id = Contract.ID_TITLE_PERSONAL,
                title = resources.getString(ru.melvilor.dmbonus.zoo.R.string.personal_promocode),
                titleStyle = ru.melvilor.dmbonus.zoo.R.style.Bold_135B_BaseDark,
                dmPadding = DpRectPresets.titlePadding,
            )
            val isAuthorized = isAuthorizedUseCase.execute()
            if (!isAuthorized) {
                items.add(titleState)
                items.add(
                    NotificationAuthorizationItem.State(
                        id = Contract.ID_AUTHORIZATION,
                        title = null,
                        description = resources.getString(ru.melvilor.dmbonus.zoo.R.string.personal_promocode_not_authorized),
                        image = R.drawable.ic_art_promocode_login,
                        margins = DpRectPresets.contentPadding,
                        isAuthorized = false,
                        onAuthorizationClick = ::authClick
                    )
                )
            }
            else if (personalPromocodes.isNotEmpty()) {
                items.add(titleState)
                // Only personal rows get onView, so only they are tracked in seenPromoCodeIds;
                // both sections route taps to onPromoCodeClick.
                items += promoCodesMapper.mapPromocodes(
                    promoCodes = personalPromocodes,
                    onItemClick = null,
                    fill = null,
                    margins = DpRectPresets.promoCodePadding,
                    screenName = null,
                    blocksData = null,
                    isGrid = false,
                    onPromoCodeClick = {},
                    onPromoCodeTextClick = ::onPromoCodeTextClick,
                    onPromoItemListClick = ::onPromoItemListClick
                ).map { it.copy(onViewClick = ::onPromoCodeClick, onView = ::onPromoCodeView) }
            } else if (!isPersonalPromocodesFromCache) {
                items.add(titleState)
                // The empty-notice art depends on whether this is the zoo build.
                val isZoo = BuildConfigChecks.isZooBuild(buildConfigProvider)
                val iconResId = if (isZoo) R.drawable.ic_art_promocode else R.drawable.ic_art_promocode_no
                items.add(
                    NotificationAuthorizationItem.State(
                        id = Contract.ID_AUTHORIZATION,
                        title = null,
                        description = resources.getString(ru.melvilor.dmbonus.zoo.R.string.personal_promocode_empty),
                        image = iconResId,
                        margins = DpRectPresets.contentPadding,
                        isAuthorized = true,
                        onAuthorizationClick = null
                    )
                )
            }

            // Обычные промокоды
            val allLoaded = allPromoCodes
            // Common section follows the same rule: rows when codes exist, a title and empty text
            // when the empty list is not from cache, and nothing when it is.
            val isAllPromocodesFromCache = allLoaded?.meta?.isCache == true
            val allPromocodes = (allLoaded?.promoCodes).orEmpty()
            val allTitleState = TitleItem.State(
                id = Contract.ID_TITLE,
                title = resources.getString(ru.melvilor.dmbonus.zoo.R.string.all_promocode),
                titleStyle = ru.melvilor.dmbonus.zoo.R.style.Bold_135B_BaseDark,
                dmPadding = DpRectPresets.titlePadding,
            )
            if (allPromocodes.isNotEmpty()) {
                items.add(allTitleState)
                items += promoCodesMapper.mapPromocodes(
                    promoCodes = allPromocodes,
                    onItemClick = null,
                    fill = null,
                    margins = DpRectPresets.promoCodePadding,
                    screenName = null,
                    blocksData = null,
                    isGrid = false,
                    onPromoCodeClick = {},
                    onPromoCodeTextClick = ::onPromoCodeTextClick,
                    onPromoItemListClick = ::onPromoItemListClick
                ).map { it.copy(onViewClick = ::onPromoCodeClick) }
            } else if (!isAllPromocodesFromCache) {
                items.add(allTitleState)
                items.add(
                    DmTextItem.State(
                        id = Contract.ID_TEXT,
                        text = resources.getString(ru.melvilor.dmbonus.zoo.R.string.empty_common_promocode),
                        appearance = ru.melvilor.dmbonus.zoo.R.style.Regular_100_BaseDark
                    )
                )
            }
            // Publishes the rows with the paging flag, then clears the progress state.
            promoCodesListLiveData.toIdle(items, hasMorePages)
            requestState.setIdle()
        }
    }

    /**
     * Unbinds the trigger host and calls selectSize before clearing goodsDelegate.
     */
    override fun onCleared() {
        super.onCleared()
        goodsDelegate.selectSize()
        triggerDisplayLogicDelegate.bindHost(null)
        goodsDelegate.clear()
    }

    override fun onStop() {
        super.onStop()
        // Unbound on every stop; start binds it again on the next call.
        triggerDisplayLogicDelegate.bindHost(null)
    }

    /**
     * May be called many times. Only the first call reads the arguments, builds the app bar and
     * starts loading, while the trigger binding at the end runs on every call.
     */
    override fun start(arguments: Bundle, state: Bundle?) {
        super.start(arguments, state)
        if (!started) {
            // A missing or non-Boolean argument counts as false.
            openedFromCabinet = arguments.get(Contract.ARG_OPENED_FROM_CABINET) as? Boolean ?: false
            val page = BundleCompat.getParcelable(arguments, Contract.ARG_VIEW_FROM, Analytics.ViewCouponFrom::class.java)
            started = true
            val appbarState = AppbarV2Item.State(
                View.generateViewId().toString(),
                AppbarV2Item.Type.onlyBackButton(onBackClick = mainNavigator::pop),
                AppbarV2Item.Fill.Light(background = ColorToken.transparent),
                true,
                true,
                true,
                TextValueState(value = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.catalog_promocodes_title))
            )
            appbarMutableState.value = appbarState
            // Only when both the stored preference and the feature flag are set are the
            // offline-activated codes cleared. The clear finishes inside the same coroutine before
            // the first page is requested.
            if (dmPreferences.sharedPreferences.getBoolean("is_offline_activate_promocodes", false) && offlineActivateFlag.value) {
                viewModelScope.launch {
                    ClearOfflinePromoCodesAction(catalogPromocodesInteractor)()
                    loadPromoCodes(INITIAL_PAGE)
                }
            } else {
                loadPromoCodes(INITIAL_PAGE)
            }
        }
        // Restores the binding dropped in onStop.
        triggerDisplayLogicDelegate.bindHost(
            host = triggerBottomSheetDelegate
        )
    }

    /**
     * Adapter callback for further pages; the page index goes straight into loadPromoCodes.
     */
    override fun loadRange(page: Int) {
        loadPromoCodes(currentPage = page)
    }

    //region clicks

    private fun onPromoCodeClick(item: PromoCodeItem.PromoCodeItemState) {
        // Opens the code's details with the list as the stated source.
        promoCodesDelegate.openPromocodeInfo(item, Analytics.PromocodeSource.PROMOCODE_LIST)
    }

    private fun onPromoCodeTextClick(text: String) {
        // Receives the code text that was tapped and copies it through the delegate.
        promoCodesDelegate.copyPromocode(text)
    }

    private fun onPromoItemListClick(id: String, title: String) {
        // Passes the tapped link's id and title to the delegate.
        promoCodesDelegate.openDeepLink(id, title)
    }

    private fun onPromoCodeView(item: RecyclerItem) {
        // add returns false for a known id, so each personal code runs checkPromoCodeCoroutine at
        // most once per ViewModel. The set is never cleared here, so reloads and scrolling back do
        // not repeat the check.
        if (seenPromoCodeIds.add(item.provideId())) {
            viewModelScope.launch { checkPromoCodeCoroutine(item) }
        }
    }

    //endregion

    //region auth
    private fun authClick() {
        // Bound as onAuthorizationClick on the login prompt shown to unauthorized users.
        AuthSocialFunction(this).invoke()
    }
    //endregion

    //region ProductDelegateView

    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.UNDEFINED
    /**
     * The overrides below give goodsDelegate fixed answers: no product id or name, not loading,
     * favourite, in cart or available, a null state, and UI callbacks that do nothing.
     */
    override fun getProductViewFrom(): Analytics.ProductViewFrom? = null

    override fun getProductId2()           = ""
    override fun isLoading()               = false
    override fun isFavourite()             = false
    override fun isInCart()                = false
    override fun isAvailable()             = false
    override fun showProgress()            = Unit
    override fun hideDialog()              = Unit
    override fun hideProgress()            = Unit
    override fun showSpinner()             = Unit
    override fun showError()               = Unit
    override fun showAddedToCart()         = Unit

    override fun updateCartView()          = Unit
    override fun onCheckoutClick()         = Unit
    override fun onRefresh2()              = Unit

    /**
     * 0: no product of this list is counted.
     */
    override fun getProductCount(id: ProductUniqueId): Int = 0
    override fun onProductSelected(id: ProductUniqueId) = Unit
    override suspend fun loadState(): Any? = null

    override fun getProductName() = ""

    //endregion ProductDelegateView

    object Contract {
        /**
         * Recycler item ids. ID_AUTHORIZATION is shared by the login prompt and the empty personal
         * notice, which come from exclusive branches and never appear together.
         */
        const val ID_HEADER = "promocodes_header_id"
        const val BTN_GO_TO_CATALOG_ID = "go_to_catalog_btn_id"
        const val ID_TITLE = "title_view"
        const val ID_TEXT = "text view"
        const val ID_TITLE_PERSONAL = "personal_title_view"
        const val ID_AUTHORIZATION = "authorization_item"

        /**
         * PAGE_LIMIT scales the site-code offset per page; CONSULTATIONS_LIMIT is passed as the
         * size of the personal list request.
         */
        const val PAGE_LIMIT = 50
        const val CONSULTATIONS_LIMIT = 200

        /**
         * Argument keys read in start.
         */
        const val ARG_OPENED_FROM_CABINET = "OPEN_CATALOG_FROM_CABINET"
        const val ARG_VIEW_FROM = "ARG_VIEW_FROM"
    }
}
