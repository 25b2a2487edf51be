/*
 * Shows the details of one order. The screen arguments supply an order id, guid or phone and an
 * unpaid-order count. loadOrders fetches the order, the current user and the payment content on
 * the IO dispatcher, then stores the results in mutable fields: order, authorizedUser,
 * paymentContent, familyProfileInfo and hasReceipts. renderOrders rebuilds every piece of UI state
 * from those fields: recycler items, the payment-wait item and the main button. updateState
 * re-renders with the last page and end flag, so callbacks and later async results can change a
 * field and then call updateState to refresh the screen without fetching again. Several flags keep
 * analytics and navigation from repeating.
 */
package ru.melvilor.dmbonus.orders.presentation.orderspage

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerItem
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import ru.melvilor.dmbonus.BlocksHost
import ru.melvilor.dmbonus.UnauthorizedError
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.order.PurchaseAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductReporter as ProductAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.orders.TriggerOrdersListener as OrdersTriggerAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.orders.trackable.TrackableOrder
import ru.melvilor.dmbonus.apm_api.ApmEvent
import ru.melvilor.dmbonus.apm_api.ApmManager
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.RequestStateLiveData
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.basket.delegates.PayDelegateProvider
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.deviceid.DeviceIdRepository
import ru.melvilor.dmbonus.domain.analytics.AnalyticsInteractor
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.basket.BasketDataSource
import ru.melvilor.dmbonus.domain.basket.GetPaymentStateInteractor
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.exceptions.OtherUserOrderException
import ru.melvilor.dmbonus.domain.legacy.model.family.FamilyProfileInfo
import ru.melvilor.dmbonus.domain.loyalty.LoyaltyInteractor
import ru.melvilor.dmbonus.domain.orders.GetNeedToShowSurveyInteractor
import ru.melvilor.dmbonus.domain.orders.GetSelectedPaymentInteractor
import ru.melvilor.dmbonus.domain.orders.GetShortPaymentsInteractor
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.domain.orders.OrdersModelMapper
import ru.melvilor.dmbonus.domain.orders.OrdersPaymentInteractor
import ru.melvilor.dmbonus.domain.payment.ChangePaymentTypeAnalyticsInteractor
import ru.melvilor.dmbonus.domain.payment.PaymentContentProvider
import ru.melvilor.dmbonus.domain.payment.PaymentMethodsInteractor
import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentInteractor
import ru.melvilor.dmbonus.domain.payment.googlepay.GooglePayInteractor
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.domain.receipts.IsOrderHasReceiptsInteractor
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersapi.family.FamilyRepository
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.ioToMain
import ru.melvilor.dmbonus.feature.mediachooser.command.ExchangerHandler
import ru.melvilor.dmbonus.featureflags.CelestaFeatureDomain
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.domain.payment.PaymentStatus
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.domain.payment.WaitCardPaymentException
import ru.melvilor.dmbonus.model.order.AvailableActions
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.model.order.OrdersModel
import ru.melvilor.dmbonus.model.payment.OrderPaymentStatus
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.orders.delegate.OrderCancelDelegateImpl
import ru.melvilor.dmbonus.orders.delegate.OrdersTimerDelegateImpl
import ru.melvilor.dmbonus.orders.mapper.GoToBasketClick
import ru.melvilor.dmbonus.orders.mapper.OrderItemMainButtonMapper
import ru.melvilor.dmbonus.orders.mapper.OrderItemStateMapper
import ru.melvilor.dmbonus.orders.mapper.RepeatOrderClick
import ru.melvilor.dmbonus.orders.mapper.UniversalInfoStateMapper
import ru.melvilor.dmbonus.orders.presentation.base.BaseOrdersViewModel
import ru.melvilor.dmbonus.orders.presentation.base.OrderActionHandler
import ru.melvilor.dmbonus.orders.presentation.orderrate.OrderSurveyItemDelegate
import ru.melvilor.dmbonus.ordersapi.OrdersTimerDelegate
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor
import ru.melvilor.dmbonus.productdelegate.mappers.ProductDelegateParamsMapperImpl
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.utils.BuildConfigUtils
import ru.melvilor.dmbonus.utils.DmPaddings
import ru.melvilor.dmbonus.utils.ErrorLogger
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * Most constructor dependencies are passed straight to BaseOrdersViewModel. Parameters declared as
 * val are also used directly by this class. In init the view model registers itself as the timer
 * delegate's listener, and renderOrders starts that delegate's timers for the shown order.
 */
class OrdersPageViewModel(
    exchanger: Exchanger,
    ordersInteractor: OrdersUseCase,
    goodsDelegate: GoodsDelegate,
    basketListInteractor: BasketListFacade,
    paymentProcessInteractor: PaymentMethodsInteractor,
    val ordersPaymentInteractor: OrdersPaymentInteractor,
    val changePaymentTypeAnalyticsInteractor: ChangePaymentTypeAnalyticsInteractor,
    googlePayInteractor: GooglePayInteractor,
    nav: Navigator,
    analytics: Analytics,
    dmPreferences: AppPreferences,
    val feature: FeatureFlags,
    val orderItemStateMapper: OrderItemStateMapper,
    val orderSurveyItemDelegate: OrderSurveyItemDelegate,
    val userRepository: UserRepository,
    recipientsInteractor: BasketDataSource,
    deviceIdRepository: DeviceIdRepository,
    val productAnalytics: ProductAnalytics,
    purchaseAnalytics: PurchaseAnalytics,
    val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    val basketRecipientsInteractor: BasketDataSource,
    val familyRepository: FamilyRepository,
    val universalInfoStateMapper: UniversalInfoStateMapper,
    val loyaltyInteractor: LoyaltyInteractor,
    getPaymentStateInteractor: GetPaymentStateInteractor,
    val getNeedToShowSurveyInteractor: GetNeedToShowSurveyInteractor,
    val authStateInteractor: AuthStateInteractor,
    val timerDelegate: OrdersTimerDelegateImpl,
    resManager: ResourceManager,
    val clipboardManager: ClipboardHelper,
    val triggerOrdersAnalytics: OrdersTriggerAnalytics,
    val analyticsInteractor: AnalyticsInteractor,
    val orderItemMainButtonMapper: OrderItemMainButtonMapper,
    payDelegateProvider: PayDelegateProvider,
    minOrderQuantityInteractor: MinOrderQuantityInteractor,
    val productDelegateParamsMapper: ProductDelegateParamsMapperImpl,
    val basketPaymentInteractor: BasketPaymentInteractor,
    val getShortPaymentsInteractor: GetShortPaymentsInteractor,
    val getSelectedPaymentInteractor: GetSelectedPaymentInteractor,
    val isOrderHasReceiptsInteractor: IsOrderHasReceiptsInteractor,
    val getPaymentContentInteractor: PaymentContentProvider,
    val orderCancelDelegate: OrderCancelDelegateImpl,
    val buildConfigProvider: BuildConfigProvider,
    val apmManager: ApmManager
) : BaseOrdersViewModel(
    exchanger,
    ordersInteractor,
    goodsDelegate,
    basketListInteractor,
    paymentProcessInteractor,
    googlePayInteractor,
    nav,
    analytics,
    purchaseAnalytics,
    feature,
    dmPreferences,
    recipientsInteractor,
    deviceIdRepository,
    generalExceptionHandlerDelegate,
    getPaymentStateInteractor,
    resManager,
    payDelegateProvider,
    minOrderQuantityInteractor,
    productDelegateParamsMapper,
    apmManager
), OrdersTimerDelegate.Listener, BlocksHost.BannerView {

    // Each flag is read on first access and then cached for the life of the view model, so a flag
    // change after that first read has no effect here.
    val isTrackingEnabled: Boolean by lazy { feature(CelestaFeatureDomain.ORDER_TRACKING_F) }
    val isFeedbackEnabled: Boolean by lazy { feature(CelestaFeatureDomain.APP_FEEDBACK_F) }
    // LazyThreadSafetyMode.NONE skips synchronization, so this flag must only be read from one
    // thread.
    val isSurveyEnabled: Boolean by lazy(LazyThreadSafetyMode.NONE) { feature(CelestaFeatureDomain.ORDER_SURVEY_F) }
    val isDeliveryEnabled: Boolean by lazy { feature(CelestaFeatureDomain.DELIVERY_SERVICE_F) }
    val isInstorePlusEnabled: Boolean by lazy { feature(CelestaFeatureDomain.INSTORE_PLUS_F) }
    val isShortPaymentsEnabled: Boolean by LazyDelegates.create { feature(CelestaFeatureDomain.SHORT_PAYMENTS_F) }
    val isNotificationsEnabled: Boolean by lazy { feature(CelestaFeatureDomain.MOBILE_NOTIFICATIONS_F) }

    // Filled from the screen arguments. When set, empty results show the phone-specific empty
    // text.
    var orderPhone: String? = null
    // When non-null, the order is fetched by code instead of by guid. The survey check also runs
    // only when this is set.
    var orderId: String? = null
    var orderGuid: String? = null
    // Makes start read the arguments only on its first call, so later starts keep the values
    // already parsed.
    var argumentsRead: Boolean = false
    // Replaced after every successful load. It becomes null when the user is anonymous.
    var authorizedUser: UserSelf.Authorized? = null
    var familyProfileInfo: FamilyProfileInfo? = null
    // The last loaded order. renderOrders, the notifications receipts lookup and the
    // delivery-failed check all read it.
    var order: Order? = null

    var paymentContent: PaymentContent? = null

    // True when the loaded model lists any pending review product ids. It is passed to the survey
    // callbacks on each render.
    var hasPendingReview = false

    // Makes trackOrderView and orderPageViewed fire at most once for this view model, because
    // nothing resets it.
    var analyticsTracked: Boolean = false

    // Holds the latest survey subscription so onCleared can dispose it.
    var needSurveyDisposable: Disposable? = null

    // Together with the shown flag below, this keeps the delivery-failed screen from opening more
    // than once. The job is non-null from the first launch, and the flag is set after navigation.
    var instorePlusDeliveryFailedJob: Job? = null

    var instorePlusDeliveryFailedShown: Boolean = false

    // Set by onPaymentFinished and cleared by the next successful load. That load may then show
    // the instore-plus payment success message once.
    var paymentWaitFinished: Boolean = false

    // Stays false unless the notifications flag is on and the receipts lookup for the current
    // order code has finished.
    var hasReceipts: Boolean = false

    // Cached after the first render that picks a variant. renderOrders asks
    // getSelectedPaymentInteractor only while this is null, so later payment data does not replace
    // the choice.
    var paymentVariant: PaymentVariant? = null

    // Taken from UNPAID_ORDERS_COUNT, which defaults to 1. It is passed to the payment callbacks.
    var pageLoadOrderCount = 1

    // Paging state for the recycler. updateState reads its page and endReached values back to
    // re-render.
    val orderData = RecyclerInfinityLiveData(
        InfinityState()
    )

    // Carries the loading, error, empty and idle states. Error states include a reload callback.
    val requestStateLiveData = RequestStateLiveData(null)

    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val actionsHandler = ActionsHandler(this)
    // Built once at construction from a MutableStateFlow that nothing else references, so the
    // toolbar never changes afterwards. The feedback text and its notifications-center click are
    // present only when the feedback flag is on.
    val toolbarState: StateFlow<DmToolbar.ToolbarState> = MutableStateFlow(
        DmToolbar.ToolbarState(
            title = resManager.getString(R.string.orders_state),
            leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            rightText = if (isFeedbackEnabled) resManager.getString(R.string.feedback) else null,
            leftIconClicked = this::pop,
            rightTextClicked = if (isFeedbackEnabled) this::goToNotificationsCenter else null,
            rightTextAppearance = R.style.Bold_100B_Secondary
        )
    ).asStateFlow()
    // Non-null only while the order payment status is AWAITING. It is cleared at the end of every
    // normal render and by the wait item's own click.
    val paymentWaitMutable = MutableStateFlow<PaymentWaitItem.State?>(null)
    val paymentWaitFlow: StateFlow<PaymentWaitItem.State?> = paymentWaitMutable.asStateFlow()
    val paymentSheetMutable = MutableStateFlow<PaymentSheetOptions?>(null)
    val paymentSheetFlow: StateFlow<PaymentSheetOptions?> = paymentSheetMutable.asStateFlow()
    // Holds the main button under the list. It is null when the order is not resolved or when no
    // button applies.
    val buttonStateMutable = MutableStateFlow<ButtonItem.State?>(null)
    val buttonStateFlow: StateFlow<ButtonItem.State?> = buttonStateMutable.asStateFlow()

    // Expansion state per order code. renderOrders creates entries lazily, so a list's expanded or
    // collapsed state survives re-renders and reloads.
    val orderEntriesStates = mutableMapOf<String?, OrderEntriesState>()

    val needSurveyLiveData: LiveData<Boolean> = orderSurveyItemDelegate.needSurvey

    // Mirrors the delegate's surveyState. Referring to surveyItemState inside the source lambda
    // works because the lambda only runs after the property has been assigned.
    val surveyItemState: MediatorLiveData<SurveyOrderItem.State> =
        MediatorLiveData<SurveyOrderItem.State>().apply {
            // Each new survey state from the delegate is copied into this mediator's value.
            addSource(orderSurveyItemDelegate.surveyState) { state -> surveyItemState.value = state }
        }

    // Reset to true on each start and set false only after a loaded order has been tracked. Until
    // then, every loadOrders call fires orderPageOpened again, for example after a failed load and
    // a reload.
    var isFirstLoad: Boolean = true

    // Parsed from ORDER_VIEW_FROM_KEY in start and passed to trackOrderView.
    var orderViewFrom: Analytics.OrderViewFrom = Analytics.OrderViewFrom.UNKNOWN

    // Short payments are offered only when both this and the short payments flag are true.
    var isShortPaymentsAllowed = true

    // Status of the first-page load. It becomes LOADING when page 0 starts, READY on success and
    // CANCEL on failure, and start resets it to NONE.
    var apmState = LoadStatus.NONE

    // The coroutine collecting payment state. It is cancelled and cleared in onCleared.
    var loadJob: Job? = null

    init {
        // Runs the notifications reset in a coroutine on the view model scope.
        viewModelScope.launch { loadFlowsOnStart() }
        timerDelegate.listener = this

        // The cancel delegate is registered with the base so it can take part in this view model's
        // work.
        initDelegates(orderCancelDelegate)
        loadJob?.cancel()
        // Each payment-state emission re-renders from the stored fields without fetching again. If
        // an emission arrives before the first load, order is still null and no order items are
        // produced.
        loadJob = viewModelScope.launch {
            basketPaymentInteractor.observePaymentState().collect { updateState() }
        }
    }

    // super.start runs first. The APM state and the first-load flag are reset on every call, while
    // the arguments are parsed only once. Every start then reloads the first page.
    override fun start(arguments: Bundle, savedBundle: Bundle?) {
        super.start(arguments, savedBundle)
        apmState = LoadStatus.NONE
        isFirstLoad = true
        if (!argumentsRead) {
            argumentsRead = true
            orderId = arguments.getString("ORDER_ID_KEY", null)
            orderPhone = arguments.getString("ORDER_PHONE_KEY", null)
            orderGuid = arguments.getString("ORDER_GUID_KEY", null)
            pageLoadOrderCount = arguments.getInt("UNPAID_ORDERS_COUNT", 1)

            // valueOf throws on an unknown name. A missing key reads as "", and valueOf("") falls
            // back to UNKNOWN.
            orderViewFrom = try {
                Analytics.OrderViewFrom.valueOf(arguments.getString("ORDER_VIEW_FROM_KEY", ""))
            } catch (e: Exception) {
                Analytics.OrderViewFrom.UNKNOWN
            }
        }
        loadOrders(page = INITIAL_PAGE)
    }

    // Registers handlers for four exchanger keys and starts the cancel delegate's observers.
    fun startObservers() {
        exchanger.subscribe("GROUP_PROLONGATION", groupProlongation)
        exchanger.subscribe("ORDER_ACTION_BOTTOM_SHEET_KEY", OrderActionHandler(this))
        exchanger.subscribe("INSTORE_PLUS_CANCEL_ORDER_KEY", instorePlusCancel)
        exchanger.subscribe("OrdersPage_KEY", ExchangerHandler(this, 1))
        orderCancelDelegate.startObservers()
    }

    // Only OrdersPage_KEY is unsubscribed here. The other keys are left to super.stopObservers.
    override fun stopObservers() {
        super.stopObservers()
        exchanger.unsubscribe("OrdersPage_KEY")
        orderCancelDelegate.stopObservers()
    }

    // Applies only when the notifications flag is on. It marks the notifications control as not
    // paused and as not needing to be shown.
    private fun loadFlowsOnStart() {
        if (isNotificationsEnabled) {
            setNotificationsControlPausedStatus(isPaused = false)
            setNeedToShowNotificationsControl(isNeedToShow = false)
        }
    }

    // Records that payment waiting has ended. The success message itself is decided by the next
    // successful load.
    override fun onPaymentFinished() {
        paymentWaitFinished = true
    }

    // Any change reported for the order reloads the first page.
    override fun onOrderChanged() {
        loadOrders(page = INITIAL_PAGE)
    }

    override fun isFromOrdersPage(): Boolean {
        return true
    }

    override fun onCleared() {
        super.onCleared()
        needSurveyDisposable?.dispose()
        loadJob?.cancel()
        loadJob = null
    }

    // Stops the order timers while the screen is stopped. The next render starts them again.
    override fun onStop() {
        super.onStop()
        timerDelegate.timerJob?.cancel()
    }

    // Returns true only for a WaitCardPaymentException whose status is InstorePlusDeliveryFailed.
    // In that case the order is reloaded to show the new state, and the base handler is skipped.
    // Every other error goes to the base handler, and the method returns false.
    override fun handlePaymentError(error: Throwable): Boolean {
        if (error is WaitCardPaymentException) {
            val paymentStatus = error.paymentStatus
            if (paymentStatus != null && paymentStatus == PaymentStatus.InstorePlusDeliveryFailed) {
                loadOrders(page = INITIAL_PAGE)
                return true
            }
        }

        super.handlePaymentError(error)
        return false
    }

    override fun reload() {
        loadOrders(page = INITIAL_PAGE)
    }

    // Used as the reload callback of the error state.
    private fun reloadOrders() {
        loadOrders(page = INITIAL_PAGE)
    }

    // Marks the page as loading, then fetches the data in one coroutine. On success the stored
    // fields are updated and the page is rendered; missing and foreign orders show the empty
    // state; other failures show an error state with a reload action.
    fun loadOrders(page: Int) {
        if (page == 0) {
            apmState = LoadStatus.LOADING
        }
        // The id and guid are copied to locals so the IO block works with the values current at
        // call time.
        val orderId = this.orderId
        val orderGuid = this.orderGuid
        orderData.toPageLoading(page)
        // The current item count is passed along so the request state can tell a first-page load
        // from loading more items.
        requestStateLiveData.toLoading(page, orderData.value?.items?.size ?: 0)

        if (isFirstLoad && isTrackingEnabled) {
            triggerOrdersAnalytics.orderPageOpened()
        }

        viewModelScope.launch {
            val result = try {
                Result.success(
                    withContext(Dispatchers.IO) {
                        // Payment content loads in parallel with the order. loadPaymentContent
                        // turns its failures into null, so those failures never fail the whole
                        // load.
                        val paymentContentDeferred = async { loadPaymentContent() }
                        // When neither an id nor a guid is present, an empty model is built. It
                        // ends in the empty state.
                        val ordersModel = if (orderId == null) {
                            if (orderGuid != null) {
                                ordersInteractor.getOrderByGuid(orderGuid).await()
                            } else {
                                OrdersModel(null, emptyList())
                            }
                        } else {
                            val region = ordersInteractor.regionInteractor.getCurrentRegion()
                            // Codes of 10 characters, or longer ones when enabled, are requested from the server
                            val orderSingle = if (orderId.length != 10 &&
                                (!ordersInteractor.isLongOrderCodesEnabled || orderId.length <= 10)
                            ) {
                                // An empty model here leads to showEmptyState, for example for an
                                // 8-character code.
                                Single.just(OrdersModel(null, emptyList()))
                            } else {
                                // For example, with only the reviewed field enabled, the fields
                                // string becomes "price,products,reviewed".
                                val fields = StringBuilder("price,products")
                                if (ordersInteractor.isReviewedFieldEnabled) {
                                    fields.append(",reviewed")
                                }
                                if (ordersInteractor.isProductsFieldEnabled || ordersInteractor.isLongOrderCodesEnabled) {
                                    fields.append(",products")
                                }
                                ordersInteractor.ordersApi.getOrder(orderId, fields.toString(), region.iso)
                                    .map(OrdersModelMapper)
                            }
                            orderSingle.await()
                        }
                        // The user is fetched after the order, not in parallel with it.
                        val userSelf = userRepository.getUserSelfSuspend()
                        // Payment data is loaded before returning so that renderOrders can read
                        // ordersPaymentInteractor.paymentData synchronously.
                        if (ordersModel.order?.isNeedPay != null) {
                            ordersPaymentInteractor.loadPaymentData(ordersModel.order)
                        }
                        OrderData(ordersModel, userSelf, paymentContentDeferred.await())
                    }
                )
            } catch (e: Throwable) {
                // Any failure in the block is reported here and wrapped in a Result. The code
                // below then handles it.
                generalExceptionHandlerDelegate.handleError(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                Result.failure<OrderData>(e)
            }

            result.onSuccess { data ->
                if (page == 0) {
                    apmState = LoadStatus.READY
                }
                val ordersModel = data.order
                paymentContent = data.paymentContent
                // The family profile loads in its own coroutine and triggers a second render when
                // it arrives, so the first render may not have it.
                if (isDeliveryEnabled) {
                    viewModelScope.launch {
                        familyProfileInfo = familyRepository.getFamilyProfileInfo()
                        updateState()
                    }
                }
                // The when is exhaustive over the two user types, so authorizedUser is always
                // reassigned.
                authorizedUser = when (val userSelf = data.userSelf) {
                    is UserSelf.Authorized -> userSelf
                    is UserSelf.Anonymous -> null
                }
                if (ordersModel.order != null) {
                    order = ordersModel.order
                    hasPendingReview = ordersModel.pendingReviewProductsIds.isNotEmpty()
                    // For example, page 0 gives 1 < 10, which is true. The value is true for every
                    // non-negative page.
                    val endReached = 1 < (page + 1) * 10
                    val loadedOrder = ordersModel.order
                    // The survey check runs only when the order was opened by id, is Resolved and
                    // reports needShowSurvey. It reads the user again through an Rx single, and
                    // errors are ignored.
                    if (this@OrdersPageViewModel.orderId != null && loadedOrder != null) {
                        if (loadedOrder.orderStatus is OrderStatus.Resolved && loadedOrder.needShowSurvey) {
                            needSurveyDisposable = userRepository.userSelfSingle().ioToMain()
                                .subscribe(SurveyUserConsumer(this@OrdersPageViewModel, loadedOrder), ErrorIgnoringConsumer)
                        }
                    }
                    if (loadedOrder != null) {
                        // Clearing isFirstLoad here stops the orderPageOpened and orderViewed
                        // events from firing again until the next start.
                        if (isFirstLoad && isTrackingEnabled) {
                            isFirstLoad = false
                            // Product fields that are missing become "" or an empty list, so the
                            // trackable order never holds nulls.
                            val entries = loadedOrder.entries?.map { entry ->
                                TrackableOrder.Entry(
                                    entry.collectedCount,
                                    entry.product?.productId ?: "",
                                    entry.product?.goodsBrand?.id ?: "",
                                    entry.product?.categoriesIds ?: emptyList()
                                )
                            }
                            triggerOrdersAnalytics.orderViewed(
                                TrackableOrder(
                                    loadedOrder.code,
                                    loadedOrder.status ?: "",
                                    loadedOrder.creationTime ?: "",
                                    entries ?: emptyList()
                                )
                            )
                        }
                        // The order counts as instore-plus delivery only when the flag is on and
                        // the order offers that action.
                        if (!analyticsTracked) {
                            val isInstorePlusDelivery = isInstorePlusEnabled &&
                                loadedOrder.availableActions?.contains(AvailableActions.INSTORE_PLUS_DELIVERY) == true
                            analytics.trackOrderView(orderViewFrom, loadedOrder.code, isInstorePlusDelivery)
                            purchaseAnalytics.orderPageViewed(loadedOrder.code)
                            analyticsTracked = true
                        }
                        // The success message needs an active instore-plus order that is already
                        // paid. The flag is cleared whether or not the message is shown.
                        if (paymentWaitFinished) {
                            val instorePlus = loadedOrder.instorePlus
                            if (instorePlus?.isInstorePlusActive == true && loadedOrder.isPayed) {
                                navigator.showMessage(resManager.getString(R.string.instore_plus_delivery_pay_succes), true)
                            }
                            paymentWaitFinished = false
                        }
                    }
                    renderOrders(page, endReached)
                } else {
                    showEmptyState()
                }
                // The receipts lookup uses the last stored order code. An anonymous user's phone
                // is sent as "". The result re-renders the page when it arrives.
                if (isNotificationsEnabled) {
                    val code = order?.code
                    if (code != null) {
                        val phone = authorizedUser?.user?.phone ?: ""
                        viewModelScope.launch {
                            hasReceipts = isOrderHasReceiptsInteractor(code, phone)
                            updateState()
                        }
                    }
                }
            }

            result.exceptionOrNull()?.let { error ->
                ErrorLogger.log(error)
                if (page == 0) {
                    apmState = LoadStatus.CANCEL
                }
                // An order that belongs to another user, or an HTTP 404, shows the empty state
                // instead of an error.
                if ((error as? UnauthorizedError)?.reason is OtherUserOrderException) {
                    showEmptyState()
                } else if (error is HttpException && error.code() == 404) {
                    showEmptyState()
                } else {
                    // Other errors mark the page as failed and show a generic error with a reload
                    // action. They also send a critical APM event, whose message reads "orderGuid:
                    // null" when no guid was given.
                    orderData.toPageError(page)
                    val reloadClicked = this@OrdersPageViewModel::reloadOrders
                    val itemsCount = orderData.value?.items?.size ?: 0
                    val errorState = RequestState.Error(
                        text = resManager.getString(ru.melvilor.dmbonus.model.R.string.general_error),
                        image = ru.melvilor.dmbonus.ui.R.drawable.ic_path_bullet_attention,
                        page = page,
                        itemsCount = itemsCount,
                        onReload = reloadClicked
                    )
                    requestStateLiveData.value = errorState
                    apmManager.sendEvent(
                        ApmEvent("order_info_error", "orderGuid: $orderGuid", ApmEvent.ApmEventLevel.CRITICAL, error)
                    )
                }
            }
        }
    }

    // Builds all UI state from the stored fields alone, with no network calls, so it can run as
    // often as updateState asks.
    fun renderOrders(page: Int, isEnd: Boolean) {
        val status = orderPaymentStatus

        // While payment is awaited, only the wait item is published and the method returns early.
        // The list, button, timers and onboarding are left as they were.
        if (status == OrderPaymentStatus.AWAITING) {
            // TIMEOUT is chosen when the payment request state is Idle. Any other request state
            // gives WAIT.
            val type = if (status == OrderPaymentStatus.AWAITING && paymentRequestState.value == RequestState.Idle) {
                PaymentWaitItem.Type.TIMEOUT
            } else {
                PaymentWaitItem.Type.WAIT
            }
            // The click opens my orders for an authorized user and the auth screen otherwise. It
            // then clears the awaiting status and the wait item.
            val state = PaymentWaitItem.State("PaymentWaitItem", type) {
                if (authStateInteractor.userState.isAuthorized()) {
                    navigator.openMyOrders()
                } else {
                    navigator.openAuth(resManager.getString(R.string.auth_offer_text_new), AuthorizationReason.MyOrders)
                }
                orderPaymentStatus = null
                paymentWaitMutable.value = null
            }
            paymentWaitMutable.value = state
            return
        }

        val list = arrayListOf<RecyclerItem>()
        val order = this.order
        var isInstorePlus = false
        if (order != null) {
            // Timers start again for the current order on every render.
            timerDelegate.startTimers(listOf(order))

            // The first render of a code stores a collapsed state for both entry lists.
            val entriesState = orderEntriesStates[order.code] ?: OrderEntriesState(
                availableEntriesExpanded = false,
                unavailableEntriesExpanded = false
            ).also { orderEntriesStates[order.code] = it }

            isInstorePlus = order.availableActions?.contains(AvailableActions.INSTORE_PLUS_DELIVERY) == true

            // The selected variant is computed from the provider type and the known variants only
            // while no variant is cached.
            val variant = paymentVariant ?: getSelectedPaymentInteractor(
                order.onlinePaymentProvider?.type,
                ordersPaymentInteractor.paymentData.paymentVariants
            )

            paymentVariant = variant

            val pageCount = pageLoadOrderCount
            val orderPaymentContent = paymentContent
            val code = order.code
            val trackerNumberItem = OrderItemStateMapper.Callbacks.TrackNumber(
                this::onTrackNumberClicked,
                this::onTrackOrderBtnClick
            )

            val deliveryInfoItem = OrderItemStateMapper.Callbacks.Survey(
                hasPendingReview,
                orderSurveyItemDelegate.orderSurveyState.value,
                SurveyClickListener(this)
            )

            val entriesItem = OrderItemStateMapper.Callbacks.Entries(
                entriesState.availableEntriesExpanded,
                entriesState.unavailableEntriesExpanded,
                this::changeAvailableEntries,
                this::changeAvailableEntries,
                this::changeUnavailableEntries,
                this::changeUnavailableEntries
            )
            val familyItem = OrderItemStateMapper.Callbacks.Shop(
                ShowOnMapListener(this),
                this::showShopOnMap
            )
            val familyActionsItem = OrderItemStateMapper.Callbacks.Family(
                familyProfileInfo?.orders?.button?.title != null,
                this::openActionFamilyBottomSheet,
                ShareAddressListener(this)
            )
            val instorePlusItem = OrderItemStateMapper.Callbacks.InstorePlus(
                this::onInstorePlusClicked,
                this::requestDeclineInstorePlusDelivery
            )
            // When short payments are allowed, the short list replaces the full variant list. The
            // non-null check also tells the payment callbacks which list they received.
            val shortPaymentVariants = if (isShortPaymentsEnabled && isShortPaymentsAllowed) {
                val paymentData = ordersPaymentInteractor.paymentData
                getShortPaymentsInteractor(
                    paymentData.paymentVariants,
                    paymentData.shortPaymentsParams,
                    order.onlinePaymentProvider?.type
                )
            } else {
                null
            }
            val zeroPaymentItem = OrderItemStateMapper.Callbacks.Payment(
                this::requestChangePaymentMethod,
                this::localPay,
                shortPaymentVariants ?: ordersPaymentInteractor.paymentData.paymentVariants,
                pageCount,
                this::onPaymentVariantClick,
                shortPaymentVariants != null,
                this::onMorePaymentButtonClick,
                paymentVariant,
                orderPaymentContent
            )
            val orderHeaderItem = OrderItemStateMapper.Callbacks.Actions(
                this::requestDisassembleOrder,
                orderCancelDelegate::onCancelClicked,
                this::confirmPartialOrder,
                OrderCodeClickListener(this, code),
                OrderActionsClickListener(this),
                navigator::gotoBasket3,
                OrderPrimaryActionListener(this, order),
                OrderSecondaryActionListener(this, order)
            )
            val feedbackItem = OrderItemStateMapper.Callbacks.Receipts(hasReceipts)
            val prolongationAddressItem = OrderItemStateMapper.Callbacks.Prolongation(
                isOrderProlongationAvailable,
                this::orderProlongation
            )
            val linkShareButtonItem = OrderItemStateMapper.Callbacks.CancelState(
                orderCancelDelegate.isCancelEnabled()
            )
            val callbacks = OrderItemStateMapper.Callbacks(
                trackerNumberItem,
                deliveryInfoItem,
                entriesItem,
                familyItem,
                familyActionsItem,
                instorePlusItem,
                orderHeaderItem,
                zeroPaymentItem,
                feedbackItem,
                prolongationAddressItem,
                linkShareButtonItem
            )
            // The mapper turns the order and all the callback groups into the recycler items.
            list.addAll(orderItemStateMapper.map(order, callbacks))

            // The button is null for unresolved orders. Without the redesign, every resolved order
            // gets a button. With the redesign, the order must not be Returned and must have
            // available products. When all order ids are already in the basket or the order was
            // repeated, the button goes to the basket. Otherwise it repeats the order and shows
            // loading while that is in progress.
            buttonStateMutable.update {
                val isRepeated = repeatedOrders.containsKey(code)
                val goToBasket = navigator::gotoBasket3
                val isRepeating = repeatingOrderCodes.contains(code)
                val repeatOrder = RepeatOrderListener(this, code)
                val mapper = orderItemMainButtonMapper
                if (order.isResolved) {
                    val isRedesign = mapper.isRedesign
                    if (!isRedesign || order.orderStatus !is OrderStatus.Returned && order.hasAvailableProducts()) {
                        val isInBasket = mapper.basketInteractor.containsAll(order.ids)
                        if (!isInBasket && !isRepeated) {
                            ButtonItem.State(
                                id = "put_to_basket${order.code}",
                                type = ButtonItem.Type.MAIN_BIG,
                                fill = ButtonItem.Fill.PRIMARY,
                                text = mapper.resManager.getString(R.string.repeat_order),
                                iconRight = if (!isRedesign && !BuildConfigUtils.isCartIconHidden(mapper.buildConfigProvider)) {
                                    ru.melvilor.dmbonus.uikit.R.drawable.ic_tabbar_cart
                                } else {
                                    null
                                },
                                isLoading = isRepeating,
                                onClick = RepeatOrderClick(repeatOrder, order.entries ?: emptyList()),
                                dmPadding = if (isRedesign) DmPaddings.mainButtonRedesign else DmPaddings.mainButton,
                                width = ViewDimension.MatchParent
                            )
                        } else {
                            ButtonItem.State(
                                id = "go_to_basket${order.code}",
                                type = ButtonItem.Type.MAIN_BIG,
                                fill = ButtonItem.Fill.NICE,
                                text = mapper.resManager.getString(R.string.goto_basket),
                                iconRight = if (!isRedesign && !BuildConfigUtils.isCartIconHidden(mapper.buildConfigProvider)) {
                                    ru.melvilor.dmbonus.uikit.R.drawable.ic_tabbar_cart
                                } else {
                                    null
                                },
                                onClick = GoToBasketClick(goToBasket),
                                dmPadding = if (isRedesign) DmPaddings.mainButtonRedesign else DmPaddings.mainButton,
                                width = ViewDimension.MatchParent
                            )
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        }

        // Publishes the list. The list is empty when no order is loaded.
        orderData.toIdle(list, isEnd, page)
        requestStateLiveData.toIdle()

        // Runs on every render, so the onboarding opens each time while its preference is still
        // false.
        openInstorePlusOnboardingIfNeeded(isInstorePlus)

        // The delivery-failed screen opens at most once. The job guard blocks a second launch even
        // before the flag is set.
        if (isInstorePlusEnabled) {
            val currentOrder = this.order
            if (currentOrder != null && currentOrder.instorePlus?.isDeliveryFailed == true) {
                val code = currentOrder.code
                if (!instorePlusDeliveryFailedShown && instorePlusDeliveryFailedJob == null) {
                    instorePlusDeliveryFailedJob = viewModelScope.launch {
                        navigator.openInstorePlusDeliveryFailed(code)
                        instorePlusDeliveryFailedShown = true
                    }
                }
            }
        }

        // Reached only outside the awaiting branch, so the wait item is hidden once the status
        // changes.
        paymentWaitMutable.value = null
    }

    private fun openInstorePlusOnboardingIfNeeded(isInstorePlus: Boolean) {
        if (!isInstorePlusEnabled || !isInstorePlus) {
            return
        }

        // Reads the onboarding flag from preferences, defaulting to false.
        if (!dmPreferences.preferences.getBoolean("INSTORE_PLUS_ONBOARDING_WAS_SHOWN", false)) {
            navigator.openInstorePlusOnboarding()
        }
    }

    private fun showEmptyState() {
        // Marks the list as complete so no further page is requested.
        orderData.toIdle(endReached = true)
        // Orders looked up by phone get their own empty text.
        val textRes = if (orderPhone != null) R.string.orders_list_empty_phone else R.string.orders_list_empty_order
        val empty = RequestState.Empty(
            text = resManager.getString(textRes),
            image = ru.melvilor.dmbonus.ui.R.drawable.dm_art_error_404
        )
        requestStateLiveData.value = empty
    }

    // Flips only the available-entries flag for the code. A code with no stored state stays
    // unchanged, but the page is still re-rendered.
    private fun changeAvailableEntries(code: String) {
        val state = orderEntriesStates[code]
        if (state != null) {
            orderEntriesStates[code] = OrderEntriesState(!state.availableEntriesExpanded, state.unavailableEntriesExpanded)
        }
        updateState()
    }

    // Flips only the unavailable-entries flag for the code, leaving the available-entries flag as
    // it was.
    private fun changeUnavailableEntries(code: String) {
        val state = orderEntriesStates[code]
        if (state != null) {
            orderEntriesStates[code] = OrderEntriesState(state.availableEntriesExpanded, !state.unavailableEntriesExpanded)
        }
        updateState()
    }

    // Reports any failure and returns null, so the page renders without payment content instead of
    // failing.
    private suspend fun loadPaymentContent(): PaymentContent? {
        return try {
            getPaymentContentInteractor()
        } catch (e: Throwable) {
            generalExceptionHandlerDelegate.handleError(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
            null
        }
    }

    // An immutable snapshot. The toggles replace it instead of changing it.
    data class OrderEntriesState(
        val availableEntriesExpanded: Boolean = false,
        val unavailableEntriesExpanded: Boolean = false
    )

    // Bundles the results of the IO block so they can be passed back to the main coroutine
    // together.
    class OrderData(val order: OrdersModel, val userSelf: UserSelf, val paymentContent: PaymentContent?)

    // With no paging value yet, it renders page 0 as the end of the list.
    override fun updateState() {
        renderOrders(
            page = orderData.value?.page ?: 0,
            isEnd = orderData.value?.endReached ?: true
        )
    }

    companion object {
        /**
         * The first page index. loadOrders compares the page with 0 directly, which is the same
         * value.
         */
        const val INITIAL_PAGE = 0
    }
}
