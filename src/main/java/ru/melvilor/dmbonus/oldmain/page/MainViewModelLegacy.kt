/*
 * Builds the legacy main page as a view model that puts together one recycler list from the app
 * bar, raffle, order and birthday-banner sources, and keeps a receiving-control state for the
 * required address. Construction wires the delegates and callbacks and seeds that state. start()
 * then binds the app bar to the view-model scope, subscribes to orders and chat notifications, and
 * loads reviews, onboarding stories, the raffle and favorite categories. Whenever one of the four
 * observed LiveData sources changes, or updateView() is called, the whole list is rebuilt in a
 * fixed order. Most product callbacks are empty or return fixed defaults.
 */
package ru.melvilor.dmbonus.oldmain.page

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.melvilor.recycli.adapters.RecyclerItem

import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.BlocksHost
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.main.MainTrackingListener as TriggerMainPageAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.user.mainpage.MainPageReporter as MainPageUserActionsAnalytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.handle
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.presentation.delegates.SaveLocationCallback
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.chat.ChatInteractor
import ru.melvilor.dmbonus.domain.favoritescategories.UpdateFavoritesCategoriesInteractor
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.stories.StoriesRepository
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateCallbacks
import ru.melvilor.dmbonus.mainpage.main.delegates.DelegateResult
import ru.melvilor.dmbonus.mainpage.main.delegates.raffle.RaffleBannerDelegate as RaffleAdaptiveDelegate
import ru.melvilor.dmbonus.model.notificationscenter.NotificationCenterPage
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.notifications.repository.NotificationsRepository
import ru.melvilor.dmbonus.oldmain.melvilor.delegates.ordermini.OrderMiniDelegate
import ru.melvilor.dmbonus.oldmain.melvilor.delegates.ordermini.OrderSubscriber
import ru.melvilor.dmbonus.oldmain.melvilor.refreshable.Refreshable
import ru.melvilor.dmbonus.oldmain.melvilor.refreshable.RefreshableDelegate
import ru.melvilor.dmbonus.oldmain.page.debug.DebugNavigator
import ru.melvilor.dmbonus.oldmain.page.delegates.AppBarDelegate
import ru.melvilor.dmbonus.oldmain.page.delegates.MainPageDelegate
import ru.melvilor.dmbonus.ordersapi.OrdersStateProvider
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.preferences.data.dm.onboarding.story.DmZooOnboardingState
import ru.melvilor.dmbonus.triggercommunication.BottomSheetState
import ru.melvilor.dmbonus.triggercommunication.TriggerCommunicationBottomSheet
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItem
import ru.melvilor.dmbonus.utils.delegate.lazyValue
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zooonboardingindm.OnboardingCollector
import ru.melvilor.dmbonus.zooonboardingindm.ZooOnBoardingInDmDelegate

class MainViewModelLegacy(
    private val nav: Navigator,
    private val debugNavigator: DebugNavigator,
    private val appBarDelegate: AppBarDelegate,
    private val orderMiniDelegate: OrderMiniDelegate,
    private val analytics: Analytics,
    private val chatInteractor: ChatInteractor,
    private val notificationsRepository: NotificationsRepository,
    private val feature: FeatureFlags,
    private val authInteractor: AuthStateInteractor,
    private val raffleAdaptiveDelegate: RaffleAdaptiveDelegate,
    private val zooOnBoardingInDmDelegate: ZooOnBoardingInDmDelegate,
    private val productForReviewDelegate: MainPageDelegate,
    private val dmPreferences: AppPreferences,
    private val exchanger: Exchanger,
    private val triggerBottomSheetDelegate: TriggerCommunicationPresenter,
    goodsDelegate: GoodsDelegateImpl,
    private val userActionsAnalytics: MainPageUserActionsAnalytics,
    private val triggerMainPageAnalytics: TriggerMainPageAnalytics,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val updateFavoritesCategoriesInteractor: UpdateFavoritesCategoriesInteractor,
    private val resManager: ResourceManager,
    private val requiredAddressInteractor: RequiredAddressInteractor,
    private val buildConfigProvider: BuildConfigProvider
) : BaseViewModel(),
    Refreshable,
    BlocksHost.BannerView,
    ProductDelegateCallbacks {

    /**
     * Later calls go through the interface type. Inside initializers and the init block, the name
     * goodsDelegate still means the constructor parameter of the implementation type, because the
     * parameter shadows this property there.
     */
    private val goodsDelegate: GoodsDelegate = goodsDelegate

    /**
     * Refresh requests and the loading state both go through this delegate, which wraps the app
     * bar and order delegates.
     */
    private val refreshableDelegate = RefreshableDelegate(appBarDelegate, orderMiniDelegate)

    private val favoritesCategoriesEnabled by lazyValue {
        feature.isEnabled(FeatureFlag.FavoritesCategories)
    }

    val ordersState: OrdersStateProvider = orderMiniDelegate.ordersState

    /**
     * Stays null unless init seeds it. updateRequiredAddress only copies a non-null value, so once
     * this is null it stays null.
     */
    private val receivingControlState = MutableStateFlow<ReceivingControlItem.State?>(null)
    val receivingControlFlow = receivingControlState.asStateFlow()

    /**
     * This flag is read at construction. The other flags go through lazyValue.
     */
    private val isReviewsEnabled = feature.isEnabled(FeatureFlag.Reviews2)
    var isBusy = false

    /**
     * A change in any source triggers a full rebuild instead of a merge of just the changed value.
     * The raffle state is not a source here, so a change to it shows up only on the next rebuild
     * caused by another source or by updateView.
     */
    val items = MediatorLiveData<List<RecyclerItem>>().apply {
        addSource(orderMiniDelegate.orderItems) {
            rebuildItems()
        }
        addSource(orderMiniDelegate.surveyOrder.get()) {
            rebuildItems()
        }
        addSource(appBarDelegate.containerState) {
            rebuildItems()
        }
        addSource(appBarDelegate.birthdayBanners) {
            rebuildItems()
        }
    }

    /**
     * Items are appended in this order: app bar container, raffle items, survey order, order
     * items, birthday banners. Null values are skipped. Example: a container, 2 raffle items, no
     * survey, 3 orders and no banners give a list of 6.
     */
    private fun rebuildItems() {
        val updateItems = mutableListOf<RecyclerItem>()
        appBarDelegate.containerState.value?.let { updateItems.add(it) }
        // Raffle items come from the delegate's current result, not from an observed source. The
        // value is cast to DelegateResult, with no null branch like the other sources have.
        updateItems.addAll((raffleAdaptiveDelegate.raffleState.result.value as DelegateResult).items)

        orderMiniDelegate.surveyOrder.get().value?.let { updateItems.add(it) }
        orderMiniDelegate.orderItems.value?.let { updateItems.addAll(it) }

        appBarDelegate.birthdayBanners.value?.let { updateItems.addAll(it) }

        // Setting LiveData.value must happen on the main thread, so every caller of this method
        // has to run there.
        items.value = updateItems
    }

    private val progressVisible = MutableLiveData<Boolean>()

    var chatNotificationDisposable: Disposable? = null
    var orderDisposable: Disposable? = null

    /**
     * The counter starts at ZERO.
     */
    val counter = MutableLiveData(ZERO)
    val bottomSheetState = BottomSheetState.EXPANDED

    private val isTriggerEnabled by lazyValue { dmPreferences.getTriggerEnabled() }
    private val isFeedbackEnabled by lazyValue { dmPreferences.getFeedbackEnabled() }
    private val isRequiredAddressEnabled by lazyValue { dmPreferences.getRequiredAddressEnabled() }
    private val isThirdStageEnabled by lazyValue { dmPreferences.getRequiredAddressThirdStage() }

    /**
     * Registered with the exchanger on each start() under the save-location action key.
     */
    private val saveLocationAction = SaveLocationCallback(this, 1)

    /**
     * The delegates are initialised first. Then this view model is registered with the goods
     * delegate, which is shared with the trigger presenter, and it also becomes the review
     * delegate's callback target.
     */
    init {
        initDelegates(
            triggerBottomSheetDelegate,
            raffleAdaptiveDelegate,
            zooOnBoardingInDmDelegate
        )
        goodsDelegate.register(this)
        triggerBottomSheetDelegate.goodsDelegate = goodsDelegate
        productForReviewDelegate.callbacks = this
        if (isRequiredAddressEnabled) {
            val requiredAddress = dmPreferences.requiredAddress()
            // compareAndSet from null seeds the state only if nothing is set yet. The title is
            // chosen as follows: with no saved address and the third stage on, it is the
            // placeholder string; with a saved address, it is that address's title; otherwise it
            // is null.
            receivingControlState.compareAndSet(
                null,
                ReceivingControlItem.State(
                    title = when {
                        requiredAddress == null && isThirdStageEnabled -> resManager.getString(R.string.required_address_third_stage_empty_title)
                        requiredAddress != null -> requiredAddress.title
                        else -> null
                    },
                    type = requiredAddress?.type,
                    storeType = requiredAddress?.storeType,
                    onClick = ::onReceivingControlClick,
                )
            )
        }
    }

    override fun start() {
        super.start()
        // The scope has to be set before startObserving, because the actions collection below
        // launches in that same scope.
        appBarDelegate.scope = viewModelScope
        appBarDelegate.startObserving()
        // Restart collecting app bar actions in the current scope
        if (appBarDelegate.isActionsEnabled) {
            // Any earlier actions job is cancelled, so a repeated start() does not leave two
            // collectors running on the same flow.
            appBarDelegate.actionsJob?.cancel()
            val delegateScope = appBarDelegate.scope
            if (delegateScope != null) {
                appBarDelegate.actionsJob = appBarDelegate.actionsFlow
                    ?.onEach { appBarDelegate.onActionsLoaded(it) }
                    ?.onEach { appBarDelegate.observeActions(it) }
                    ?.launchIn(delegateScope)
            }
        }
        // Each call passes a reference to the property that should hold the resulting
        // subscription.
        orderMiniDelegate.safeSubscribe(orderMiniDelegate::orderDisposable, OrderSubscriber(orderMiniDelegate))
        safeSubscribe(::chatNotificationDisposable, ChatNotificationSubscriber(this))
        // Reviews are loaded only for an authorized user while the Reviews2 flag is on. Otherwise
        // they are hidden.
        if (isReviewsEnabled) {
            if (authInteractor.authState.isAuthorized()) {
                productForReviewDelegate.scope.launch {
                    productForReviewDelegate.loadReview()
                }
            } else productForReviewDelegate.hideReview()
        }

        // The steps run one after another in one coroutine. collect suspends until the stories
        // flow completes, so loadRaffle waits for the onboarding check and any story collection to
        // finish.
        viewModelScope.launch {
            zooOnBoardingInDmDelegate.checkOnboarding()
            if (zooOnBoardingInDmDelegate.onboardingEnabled.value) {
                val state: DmZooOnboardingState = zooOnBoardingInDmDelegate.preferences.zooOnboardingState()
                // Onboarding stories are loaded only while the onboarding has not been shown yet
                if (state.isShown == false) {
                    zooOnBoardingInDmDelegate.storiesRepository
                        .getStories(StoriesRepository.StoriesFilter(shown = false, visible = false))
                        .collect(
                            OnboardingCollector(
                                zooOnBoardingInDmDelegate
                            )
                        )
                }
            }
            raffleAdaptiveDelegate.loadRaffle()
        }

        if (isTriggerEnabled) {
            triggerMainPageAnalytics.reportShown()
        }

        // This subscribes on every start() call, using the same callback instance.
        exchanger.subscribe("PERFORM_ACTIONS_AFTER_SAVE_LOCATION", saveLocationAction)

        updateRequiredAddress()

        if (favoritesCategoriesEnabled) {
            // needDelete is true only for a guest. For example, an unauthorized user gets
            // needDelete = true, and an authorized one gets false. Errors are routed to the
            // general exception handler.
            updateFavoritesCategoriesInteractor.execute(
                UpdateFavoritesCategoriesInteractor.UpdateFavoritesParams(
                    needDelete = !authInteractor.authState.isAuthorized()
                )
            ).handle(generalExceptionHandlerDelegate, ErrorReporter)
                .launchIn(viewModelScope)
        }
    }

    /**
     * Rebuilds the list from the current values of the sources and refreshes the receiving-control
     * title.
     */
    override fun updateView() {
        rebuildItems()
        updateRequiredAddress()
    }

    /**
     * Disposes orderDisposable, then clears the order and app bar delegates, then stops and clears
     * the goods delegate.
     */
    override fun onCleared() {
        super.onCleared()
        orderDisposable?.dispose()
        orderMiniDelegate.onCleared()
        appBarDelegate.onCleared()
        goodsDelegate.stop()
        goodsDelegate.clear()
    }

    override fun refreshContent() {
        refreshableDelegate.refreshContent()
    }

    override fun reload() = refreshContent()

    override fun getLoadingState() = refreshableDelegate.loadingState
    /**
     * Returning null means size selection from this page runs without a hook.
     */
    override fun sizeSelectionHook(): ((SizeSelectionResult, Analytics.SizeSelectionSource) -> Unit)? {
        return null
    }

    override val needTakeAvailableQuantityAfterFinalActionForAddProductToCart: Boolean
        get() = false

    override fun onSizeSelected(productId: String) {
    }

    override val triggerBottomSheetInitState: BottomSheetState
        get() = bottomSheetState

    override val triggerCommunicationBottomSheetDelegate: TriggerCommunicationBottomSheet
        get() = triggerBottomSheetDelegate

    /**
     * The main page is not a product listing: it has no breadcrumbs, an empty listing name and no
     * view source, and every origin flag below is false.
     */
    override val breadCrumbs: List<Category>?
        get() = null
    override val listingName: String
        get() = ""
    override val viewType: Analytics.ProductViewFrom?
        get() = null
    override val isFromCheckout: Boolean
        get() = false
    override val isProductPage: Boolean
        get() = false
    override val isFromOrdersPage: Boolean
        get() = false
    override val isFromBasket: Boolean
        get() = false

    /**
     * Basket changes and buy, delete, plus, minus and postpone results cause no reaction on the
     * main page.
     */
    override fun onAnyBasketChange(gid: String?) {
    }

    override fun onBuyFailure() {
    }

    override fun onDeleteFailure() {
    }

    override fun onMinusFailure() {
    }

    override fun onPlusFailure() {
    }

    override fun onPostponedAll(postponed: Boolean) {
    }

    fun openNotificationsPage(page: NotificationCenterPage) {
        // When the feedback preference is on, the notifications entry opens an external browser
        // page instead of the in-app notification center.
        if (isFeedbackEnabled) {
            nav.openBrowser("", "https://feedback.store.example")
        } else {
            nav.openNotifications(page)
        }
    }

    /**
     * A click passes the RequiredAddress model to the interactor, which handles the address flow.
     */
    private fun onReceivingControlClick() {
        requiredAddressInteractor.process(RequiredAddressDataModel.RequiredAddress)
    }

    /**
     * Uses the same title rules as init, and copy keeps the existing onClick.
     * isRequiredAddressEnabled is read once, so this check always matches the one made at
     * construction.
     */
    fun updateRequiredAddress() {
        if (isRequiredAddressEnabled) {
            val requiredAddress = dmPreferences.requiredAddress()
            receivingControlState.value = receivingControlState.value?.copy(
                title = when {
                    requiredAddress == null && isThirdStageEnabled -> resManager.getString(R.string.required_address_third_stage_empty_title)
                    requiredAddress != null -> requiredAddress.title
                    else -> null
                },
                type = requiredAddress?.type,
                storeType = requiredAddress?.storeType
            )
        }
    }

    companion object {
        /**
         * Initial value for counter.
         */
        const val ZERO = 0
    }
}
