/*
 * Drives the screen shown after an order is placed: it loads the placed orders, any remaining
 * goods and the payment content, and turns them into a list of recycler items for the UI. start
 * launches the first load. Each step moves one of several LoadState fields, then calls
 * updateLoadState to combine them and buildRecyclerItems to publish a fresh list on successFlow.
 * Payment delegates, banner delegates and a one-minute ticker feed back into the same rebuild
 * through updateView. When no active, uncancelled and unhandled order is left, the rebuild leaves
 * the page once through gotoOrders.
 */
package ru.melvilor.dmbonus.successpage.presentation

import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import java.math.BigDecimal
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import model.DeliveryTypeVariants
import model.OrderTransport
import ru.melvilor.dmbonus.BlocksHost
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.cart.CartReporter as CartAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.GoodsTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.order.OrderAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.TriggerCartListener as TriggerCartAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.trackable.TriggerCartTrackable
import ru.melvilor.dmbonus.apm_api.ApmManager
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basket.api.BasketApi
import ru.melvilor.dmbonus.basket.api.BasketStateHolder
import ru.melvilor.dmbonus.basket.api.SwitchItemMapper
import ru.melvilor.dmbonus.basket.delegates.BasketDelegates
import ru.melvilor.dmbonus.basket.delegates.PayDelegateProvider
import ru.melvilor.dmbonus.basket.delegates.dolyame.DolyameDelegate
import ru.melvilor.dmbonus.basket.mappers.switchitemmapper.SwitchItemMapperImpl
import ru.melvilor.dmbonus.basket.presentation.digitalcheques.DigitalChequesDelegate
import ru.melvilor.dmbonus.basket.ui.remaininggoodscard.RemainingGoodsCardItem
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.checkout.domain.CheckoutInteractor
import ru.melvilor.dmbonus.deviceid.api.DeviceIdProvider
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.basket.BasketDataSource
import ru.melvilor.dmbonus.domain.basket.BasketPromoInteractor
import ru.melvilor.dmbonus.domain.basket.GetPaymentStateInteractor
import ru.melvilor.dmbonus.domain.basket.model.remainingGoodsQuantity
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.cart.successpage.GetRemainingProductsInteractor
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.orders.GetSelectedPaymentForOrderInteractor
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.domain.orders.getOnlinePayAmount
import ru.melvilor.dmbonus.domain.orders.getTotalAmount
import ru.melvilor.dmbonus.domain.payment.ChangePaymentTypeAnalyticsInteractor
import ru.melvilor.dmbonus.domain.payment.PaymentContentProvider
import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentInteractor
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.domain.payment.model.PaymentOrderInfoModel
import ru.melvilor.dmbonus.domain.successpage.CardPaymentFilter
import ru.melvilor.dmbonus.domain.successpage.OtherPaymentFilter
import ru.melvilor.dmbonus.domain.successpage.QuickPayPaymentFilter
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domainmodel.successpage.SuccessPageRemainingGoods
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.LoadState
import ru.melvilor.dmbonus.model.domain.payment.CardPaymentProvider
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.order.LastUnpaidReason
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderPaymentErrorTime
import ru.melvilor.dmbonus.model.order.OrderPaymentErrorTimeWrapper
import ru.melvilor.dmbonus.model.order.OrderPaymentMethod
import ru.melvilor.dmbonus.model.payment.OrderPaymentStatus
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.notificationaboutdisabledpush.NotificationAboutDisabledPushDelegate
import ru.melvilor.dmbonus.notifications.NotificationChannels
import ru.melvilor.dmbonus.notifications.NotificationManager2
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateCallbacks
import ru.melvilor.dmbonus.successpage.mappers.OrderInfoCardItemMapper
import ru.melvilor.dmbonus.successpage.mappers.RemainingGoodsCardItemMapper
import ru.melvilor.dmbonus.successpage.mappers.SuccessPageHeaderMapper
import ru.melvilor.dmbonus.successpage.presentation.delegate.GiftBannerDelegate
import ru.melvilor.dmbonus.successpage.presentation.delegate.RecommendationBannerDelegate
import ru.melvilor.dmbonus.successpage.ui.Get4ClickBannerItem
import ru.melvilor.dmbonus.successpage.ui.successpageheader.SuccessPageHeaderItem
import ru.melvilor.dmbonus.successpage.ui.successpageheaderanimation.SuccessPageHeaderAnimationItem
import ru.melvilor.dmbonus.triggercommunication.TriggerCommunicationBottomSheetDelegate
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.paybutton.PayButtonItem
import ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.retrypayment.ChooseRepayment
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpPaddings
import ru.melvilor.dmbonus.utils.Urls
import ru.melvilor.dmbonus.utils.delegate.unsafeLazy
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.isDebugBuild
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.ux.feedback.api.UxFeedbackInteractor
import ru.melvilor.dmbonus.ux.feedback.api.reporters.CartUxFeedbackReporter
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.model.R as ModelR
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.uikit.R as UikitR

class Basket3SuccessPageViewModel(
    private val nav: Navigator,
    private val analytics: Analytics,
    private val cartAnalytics: CartAnalyticsReporter,
    private val purchaseAnalytics: OrderAnalyticsReporter,
    private val exchanger: Exchanger,
    private val dmPreferences: AppPreferences,
    private val feature: FeatureFlags,
    switchItemMapper: SwitchItemMapperImpl,
    notificationManager: NotificationManager2,
    private val orderInfoCardItemMapper: OrderInfoCardItemMapper,
    private val remainingGoodsCardItemMapper: RemainingGoodsCardItemMapper,
    private val authStateInteractor: AuthStateInteractor,
    private val ordersInteractor: OrdersUseCase,
    private val getRemainingProductsInteractor: GetRemainingProductsInteractor,
    private val basketListInteractor: BasketListFacade,
    private val basketPromoInteractor: BasketPromoInteractor,
    private val recipientsInteractor: BasketDataSource,
    deviceIdRepository: DeviceIdProvider,
    digitalChequesDelegate: DigitalChequesDelegate,
    private val expressInteractor: ExpressInteractor,
    checkoutInteractor: CheckoutInteractor,
    private val changePaymentTypeAnalyticsInteractor: ChangePaymentTypeAnalyticsInteractor,
    private val errorHandlerDelegate: GeneralExceptionHandlerDelegate,
    getPaymentStateInteractor: GetPaymentStateInteractor,
    private val successPageHeaderMapper: SuccessPageHeaderMapper,
    private val resManager: ResourceManager,
    goodsDelegate: GoodsDelegateImpl,
    private val triggerCartAnalytics: TriggerCartAnalyticsReporter,
    private val triggerBottomSheetDelegate: TriggerCommunicationPresenter,
    private val notificationAboutDisabledPushDelegate: NotificationAboutDisabledPushDelegate,
    private val basketPaymentInteractor: BasketPaymentInteractor,
    private val getSelectedPaymentForOrderInteractor: GetSelectedPaymentForOrderInteractor,
    private val recommendationBannerDelegate: RecommendationBannerDelegate,
    private val giftBannerDelegate: GiftBannerDelegate,
    private val getPaymentContentInteractor: PaymentContentProvider,
    payDelegateProvider: PayDelegateProvider,
    private val cartUxFeedbackReporter: CartUxFeedbackReporter,
    private val uxFeedbackInteractor: UxFeedbackInteractor,
    private val buildConfigProvider: BuildConfigProvider,
    private val apmManager: ApmManager,
) : BaseViewModel(),
    ProductDelegateCallbacks,
    BlocksHost.BannerView {

    // Groups the three results of the first load; the constructor arguments run one after another,
    // so a failure in an earlier call stops the later ones.
    data class Request(
        val remainingGoods: List<SuccessPageRemainingGoods>,
        val orders: List<Order>?,
        val paymentContent: PaymentContent?,
    )

    // The next five fields take constructor arguments that arrive as concrete types and store them
    // under the narrower interfaces this class calls.
    private val switchItemMapper: SwitchItemMapper = switchItemMapper
    private val notificationManager: NotificationChannels = notificationManager
    private val basketStateHolder: BasketStateHolder = digitalChequesDelegate
    private val basketApi: BasketApi = checkoutInteractor
    private val goodsDelegate: GoodsDelegate = goodsDelegate

    // Set by loadOrders from the first unhandled order that carries a reason, or reset to null;
    // any non-null value keeps the page in its failure header even when paymentStatus is SUCCESS.
    private var lastUnpaidReason: LastUnpaidReason? = null
    // Time in epoch milliseconds of the first payment error for the current order;
    // buildRecyclerItems fills it once from preferences, and the header timer counts down from it.
    private var paymentErrorTime: Long? = null
    // The one-minute ticker that rebuilds the list; buildRecyclerItems checks it so at most one
    // runs at a time.
    private var loadJob: Job? = null

    // Most of these flags guard one-time actions: the success animation, the payment preselection
    // and the navigation away from the page.
    private var isSuccessAnimationShown = false
    private var isRecommendationsShown = false
    private var isNavigatedToOrders = false
    private var paymentShown = false
    private var isOnlinePaymentChecked = false
    private var isPaymentRetryShown = false

    private var headerItem: RecyclerItem? = null
    private var footerItem: RecyclerItem? = null

    // False until the first start; a later start only resets the status and reloads orders instead
    // of running the full first load.
    private var isStarted = false
    private var orderTransport: OrderTransport? = null
    // Cached result of the last successful loadOrders; null means no orders have loaded yet, which
    // buildRecyclerItems treats as still pending.
    private var ordersSuccessResult: List<Order>? = null
    private var isNotificationShown = false
    private var isRemainingGoodsTracked = false
    var paymentContent: PaymentContent? = null

    // Holds the full list for the page; every buildRecyclerItems run that keeps the page replaces
    // it with a new list.
    val successFlow: MutableStateFlow<List<RecyclerItem>> = MutableStateFlow(emptyList())
    // Holds the success animation item, set once on the first success and set back to null when it
    // finishes.
    val animationFlow: MutableStateFlow<RecyclerItem?> = MutableStateFlow(null)

    private val isGet4ClickEnabled by unsafeLazy { feature.isEnabled(FeatureFlag.Get4ClickBanner) }
    private val isRecommendationBannerEnabled by unsafeLazy { feature.isEnabled(FeatureFlag.SuccessPageRecommendations) }

    // Filled by the first load; stays empty when that load fails, so no remaining goods block is
    // built.
    private var remainingGoods: List<SuccessPageRemainingGoods> = emptyList()

    // One state per source of loading; updateLoadState folds them into aggregateState, which picks
    // the branch of buildRecyclerItems.
    private var headerState: LoadState = LoadState.IDLE
    private var ordersState: LoadState = LoadState.IDLE
    private var contentState: LoadState = LoadState.IDLE
    private var progressState: LoadState = LoadState.IDLE
    private var remainingState: LoadState = LoadState.IDLE
    private var paymentState: LoadState = LoadState.IDLE
    private var aggregateState: LoadState = LoadState.IDLE

    // Starts as SUCCESS; the payment delegates can change it, and buildRecyclerItems turns any
    // other value into AWAITING when no unpaid reason is known.
    private var paymentStatus: OrderPaymentStatus = OrderPaymentStatus.SUCCESS
    // Guids of orders the payment delegates report as handled; such orders drop out of the pending
    // check, the order cards and the unpaid reason search.
    private val handledOrderIds: ArrayList<String> = ArrayList()
    // Passed into the header payment parameters; when false the repayment block never offers more
    // payment variants.
    private var canShowMorePayments = true

    private val isTriggerCommunicationEnabled by lazy { feature.isEnabled(FeatureFlag.TriggerCommunication) }
    private val isPaymentPreselectEnabled by unsafeLazy { feature.isEnabled(FeatureFlag.PaymentPreselect) }

    // The callbacks given here let the delegate rebuild the list, reload the orders, or leave for
    // the orders screen.
    private val dolyameDelegate: DolyameDelegate = payDelegateProvider.createDolyameDelegate(
        exchanger,
        analytics,
        recipientsInteractor,
        feature,
        { updateView() },
        { loadSuccessOrdersData() },
        { gotoOrders() },
    )

    // The state callbacks store the payment or progress state and rebuild at once. A reported
    // order id is added to handledOrderIds, so the next rebuild hides that order and may leave the
    // page once no pending order is left.
    val basketDelegates: BasketDelegates = payDelegateProvider.createBasketDelegates(
        exchanger,
        dolyameDelegate,
        ordersInteractor,
        deviceIdRepository,
        { state: LoadState ->
            paymentState = state
            // The new state has to be folded in before the rebuild, or the list would show the
            // previous aggregate state.
            updateLoadState()
            buildRecyclerItems()
        },
        { state: LoadState ->
            progressState = state
            updateLoadState()
            buildRecyclerItems()
        },
        { updateView() },
        { orderId: String ->
            handledOrderIds.add(orderId)
            // If this was the last pending order, this rebuild leads to gotoOrders.
            updateView()
        },
        { status: OrderPaymentStatus ->
            paymentStatus = status
            // A status other than SUCCESS makes the next rebuild go through the payment error time
            // and ticker logic.
            updateView()
        },
        getPaymentStateInteractor = getPaymentStateInteractor,
        errorHandlerDelegate = errorHandlerDelegate,
        nav = nav,
        resManager = resManager,
        apmManager = apmManager,
    )

    // Wires the delegates before any start call, so their items and callbacks are ready for the
    // first rebuild.
    init {
        initDelegates(
            triggerBottomSheetDelegate,
            recommendationBannerDelegate,
            notificationAboutDisabledPushDelegate,
            giftBannerDelegate,
        )

        // Registers this view model as the callbacks for product actions, and hands the same goods
        // delegate to the trigger bottom sheet.
        goodsDelegate.register(this)
        triggerBottomSheetDelegate.goodsDelegate = goodsDelegate

        // The recommendation footer is only observed when its flag is on; even then it is shown
        // only on success and only while the Get4Click banner flag is off.
        if (isRecommendationBannerEnabled) {
            recommendationBannerDelegate.observe { item ->
                footerItem = item
                updateView()
            }
        }

        // The gift banner item goes into the nested container of buildRecyclerItems, after the
        // footer when both exist.
        giftBannerDelegate.observe { item: RecyclerItem? ->
            headerItem = item
            updateView()
        }
    }

    // Reads the order transport from the arguments. On the first call it runs the full load of
    // remaining goods, orders and payment content and then loads the basket state. On later calls
    // it resets the status and reloads only the orders. It also sets up the Get4Click SDK values,
    // reports the trigger screen, and tells the UX feedback reporter which cart the page shows.
    @Suppress("DEPRECATION")
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        orderTransport = arguments.getParcelable("ORDER_TRANSPORT_KEY")
        val deliveryTypes: DeliveryTypeVariants? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getSerializable("DELIVERY_TYPE_VARIANTS_KEY", DeliveryTypeVariants::class.java)
            } else {
                arguments.getSerializable("DELIVERY_TYPE_VARIANTS_KEY") as? DeliveryTypeVariants
            }

        // Gives the payment delegates the order id before any load, so their callbacks refer to
        // this order.
        orderTransport?.orderId?.let {
            basketDelegates.orderId = it
        }
        // A repeated start, for example after the user comes back from a payment screen, assumes
        // success again and lets the reloaded orders and their unpaid reason decide the header.
        if (isStarted) {
            paymentStatus = OrderPaymentStatus.SUCCESS
            loadSuccessOrdersData()
        } else {
            isStarted = true
            // The progress state is published before the suspend calls, so the spinner shows while
            // the three loads run.
            val firstLoad = viewModelScope.launch {
                contentState = LoadState.PROGRESS
                updateLoadState()
                buildRecyclerItems()
                try {
                    // If getRemainingProducts throws, orders and payment content are not requested
                    // and the page ends in the error state; loadPaymentContent handles its own
                    // errors and never ends the load.
                    val request = Request(
                        remainingGoods = getRemainingProductsInteractor.getRemainingProducts(),
                        orders = loadOrders(),
                        paymentContent = loadPaymentContent(),
                    )
                    remainingGoods = request.remainingGoods
                    paymentContent = request.paymentContent
                    contentState = LoadState.IDLE
                } catch (e: Exception) {
                    // Any failure is reported to the shared error handler and turns contentState
                    // into ERROR, which wins over every other state in updateLoadState.
                    errorHandlerDelegate.handleError(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                    contentState = LoadState.ERROR
                }
                updateLoadState()
                buildRecyclerItems()
            }
            // The email is read from ordersSuccessResult once the first load above has ended.
            viewModelScope.launch {
                // Waiting on the first load job ensures that loadOrders has run, or failed, before
                // the email is read.
                firstLoad.join()
                basketStateHolder.load(
                    BasketStateHolder.Source.SUCCESS_PAGE,
                    ordersSuccessResult?.firstOrNull()?.delivery?.customer?.email,
                )
            }
        }
        // The values written here to the Get4Click SDK are read back in buildRecyclerItems when
        // the banner item is created; which pair is used depends only on the build type.
        if (isGet4ClickEnabled) {
            ru.get4click.sdk.a_2.a = if (isDebugBuild(buildConfigProvider)) 1179 else 61
            ru.get4click.sdk.a_2.b["current"] = ru.get4click.sdk.models.b_2()
        }
        if (isTriggerCommunicationEnabled) {
            triggerCartAnalytics.trackTriggerShown(
                TriggerCartTrackable(TriggerCartTrackable.Screen.SUCCESS, null)
            )
        }
        // Builds a path of the base URL host, "cart" and the cart id joined by slashes, for
        // example host, cart and 42 give host/cart/42; with no parseable host the first segment is
        // empty and the path starts with a slash.
        orderTransport?.cartId?.let { id ->
            val host = Uri.parse(Urls.BASE_URL).host
            val realFq = listOf(host ?: "", "cart", id).joinToString("/")
            cartUxFeedbackReporter.onSuccessPageShown(realFq)
        }
    }

    // These values set this page's context for the shared product callbacks: no breadcrumbs, an
    // empty listing name, no view type, and none of the basket, checkout, orders or product page
    // flags.
    override val breadCrumbs: List<Category>? get() = null

    override val listingName: String get() = ""

    override val needTakeAvailableQuantityAfterFinalActionForAddProductToCart: Boolean get() = false

    override fun getTriggerCommunicationBottomSheetDelegate(): TriggerCommunicationBottomSheetDelegate =
        triggerBottomSheetDelegate

    override val viewType: Analytics.ProductViewFrom? get() = null

    override val isFromBasket get() = false

    override val isFromCheckout get() = false

    override val isFromOrdersPage get() = false

    override val isProductPage get() = false

    override fun onSizeSelected(productId: String) {
    }

    override fun onBuyFailure() {
    }

    override fun onPlusFailure() {
    }

    override fun onMinusFailure() {
    }

    override fun onDeleteFailure() {
    }

    override fun onAnyBasketChange(productId: String?) {
    }

    override fun onPostponedAll(postponed: Boolean) {
    }

    override fun sizeSelectionHook(): ((model: SizeSelectionResult, analyticsSource: Analytics.Source) -> Unit)? = null

    // Every delegate and banner callback comes through here, so each change leads to a full
    // rebuild of the list.
    override fun updateView() {
        buildRecyclerItems()
    }

    // The first key uses the same uuid based id that buildSuccessBlocks passes to the payment
    // selection, so it removes the entry that selection uses.
    fun stopObservers() {
        val key = "ChooseOnlinePaymentMethodBottomSheetViewModel_$uuid"
        exchanger.remove(key)
        exchanger.remove("ORDER_ACTION_BOTTOM_SHEET_KEY")
        goodsDelegate.stop()
    }

    // Reloads only the orders, with a progress state on remainingState around the call. On success
    // it clears an earlier content error, so the retry button in the error item can bring the page
    // back. On failure it only ends the progress, and the list is rebuilt from the previous
    // orders.
    fun loadSuccessOrdersData() {
        remainingState = LoadState.PROGRESS
        updateLoadState()
        buildRecyclerItems()

        viewModelScope.launch {
            // Throwable is caught here, wider than the Exception of the first load, and the error
            // is reported before it is wrapped.
            val result = try {
                Result.success(loadOrders())
            } catch (e: Throwable) {
                errorHandlerDelegate.handleError(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                Result.failure(e)
            }
            result.onSuccess {
                ordersSuccessResult = it
                // Only an error is cleared; a content load that is still in progress is left as it
                // is.
                if (contentState == LoadState.ERROR) contentState = LoadState.IDLE
                remainingState = LoadState.IDLE
                updateLoadState()
                buildRecyclerItems()
            }
            // Failure leaves ordersSuccessResult as it was, so the list is rebuilt from the
            // previous orders.
            result.onFailure {
                remainingState = LoadState.IDLE
                updateLoadState()
                buildRecyclerItems()
            }
        }

        // The orders fetch above suspends first, so this reads the orders from before that fetch, or
        // null.
        viewModelScope.launch {
            basketStateHolder.load(
                BasketStateHolder.Source.SUCCESS_PAGE,
                ordersSuccessResult?.firstOrNull()?.delivery?.customer?.email,
            )
        }
    }

    // Stops the UX feedback campaign whenever the screen stops, not only when the view model is
    // cleared.
    override fun onStop() {
        super.onStop()
        uxFeedbackInteractor.stopCampaign()
    }

    // Removes the exchanger entries and stops the goods delegate, then clears it.
    override fun onCleared() {
        super.onCleared()
        stopObservers()
        goodsDelegate.clear()
    }

    override fun reload() {

    }

    // ERROR in contentState wins; otherwise any tracked state in PROGRESS makes the whole page
    // PROGRESS. For example, contentState IDLE with paymentState PROGRESS gives PROGRESS, and
    // contentState ERROR with the same payment state gives ERROR.
    private fun updateLoadState() {
        aggregateState = when {
            contentState == LoadState.ERROR -> LoadState.ERROR
            progressState == LoadState.PROGRESS || paymentState == LoadState.PROGRESS || contentState == LoadState.PROGRESS || remainingState == LoadState.PROGRESS || headerState == LoadState.PROGRESS || ordersState == LoadState.PROGRESS -> LoadState.PROGRESS
            else -> LoadState.IDLE
        }
    }

    // Rebuilds the whole list from the current fields and publishes it on successFlow, or leaves
    // the page when no order is pending. It runs after every state change and once a minute from
    // the ticker, so the steps that must happen only once are guarded by flags. In IDLE it also
    // records the first payment error time and starts the ticker.
    private fun buildRecyclerItems() {
        // Called at the start of every rebuild, before the pending order check.
        basketStateHolder.reset()
        // Local copies let the lambdas below read a fixed list and the null check smart cast.
        val ordersSuccessResult = ordersSuccessResult
        val handledOrderIds = handledOrderIds
        // The page is shown while there is at least one active order that is neither cancelled nor handled.
        val hasPendingOrder = ordersSuccessResult.isNullOrEmpty() || ordersSuccessResult.any {
            it.isActive && it.customerCancellationDate.isNullOrEmpty() && !handledOrderIds.contains(it.guid)
        }
        // isNavigatedToOrders also stops the page from being rebuilt after gotoOrders has been
        // launched.
        if (hasPendingOrder && !isNavigatedToOrders) {
            val items = ArrayList<RecyclerItem>()
            // This channel id is used later for the notification switch and the channel check in
            // buildSuccessBlocks.
            val id = resManager.getString(R.string.orders_channel_id)

            // The aggregate state picks the kind of page: full content in IDLE, a wait item or
            // spinner in PROGRESS, and a retry error item in ERROR.
            when (aggregateState) {
                LoadState.IDLE -> {
                    // The error time and ticker are set up only when the payment is not a clean
                    // success.
                    if (paymentStatus != OrderPaymentStatus.SUCCESS || this.lastUnpaidReason != null) {
                        var lastTimeError: Long? = null
                        orderTransport?.orderId?.let { orderId ->
                            lastTimeError = dmPreferences
                                .getOrderPaymentErrorTimes()
                                ?.find { it.orderId == orderId }
                                ?.time
                        }
                        // The error time is fixed once per view model: it is taken from
                        // preferences if this order already has an entry, otherwise a new entry is
                        // stored with the current time.
                        if (paymentErrorTime == null) {
                            val savedTime = lastTimeError
                            if (savedTime == null) {
                                orderTransport?.orderId?.let { orderId ->
                                    val time = Date().time
                                    // The wrapper is read again here, even though the lookup above
                                    // came from the same preferences.
                                    val wrapper = dmPreferences.getObject(
                                        "order_payment_error_time",
                                        OrderPaymentErrorTimeWrapper::class,
                                    ) as OrderPaymentErrorTimeWrapper?
                                    val isSaved: Boolean? =
                                        if (wrapper?.times?.find { it.orderId == orderId } != null) true else null
                                    // The new entry is written only when the order has no saved
                                    // entry yet, so an earlier first error time is never replaced.
                                    if (!(isSaved == true)) {
                                        val current = Date().time
                                        val tmp = ArrayList<OrderPaymentErrorTime>()
                                        wrapper?.times?.forEach {
                                            // Entries older than one hour (3,600,000 ms) are
                                            // dropped while the list is rewritten. For example, an
                                            // entry 30 minutes old is kept and one 70 minutes old
                                            // is removed.
                                            if ((current - it.time) < 3_600_000L) {
                                                tmp.add(it)
                                            }
                                        }
                                        // The current order is appended with the time taken before
                                        // the lookup, and the whole list replaces the stored
                                        // object.
                                        tmp.add(OrderPaymentErrorTime(orderId, time))
                                        dmPreferences.putObject(
                                            OrderPaymentErrorTimeWrapper(tmp),
                                            "order_payment_error_time",
                                        )
                                    }
                                    // Read back from preferences, so the timer counts from the
                                    // stored value.
                                    paymentErrorTime = dmPreferences
                                        .getOrderPaymentErrorTimes()
                                        ?.find { it.orderId == orderId }
                                        ?.time
                                }
                            } else {
                                paymentErrorTime = savedTime
                            }
                        }
                        // The ticker only starts once an error time exists, and it is started
                        // again if an earlier ticker has ended.
                        if (paymentErrorTime != null) {
                            val job = loadJob
                            if (job == null || !job.isActive) {
                                // Refreshes the payment timer in the header.
                                loadJob = viewModelScope.launch {
                                    while (isActive) {
                                        delay(TimeUnit.MINUTES.toMillis(1))
                                        buildRecyclerItems()
                                    }
                                }
                            }
                        }
                    }
                    // isSuccess needs both a SUCCESS status and no unpaid reason; a non-success
                    // status without a reason is turned into AWAITING, while a status with a
                    // reason keeps the failure header.
                    val status = paymentStatus
                    val isSuccess = status == OrderPaymentStatus.SUCCESS && this.lastUnpaidReason == null
                    if (!isSuccess && status != OrderPaymentStatus.AWAITING && this.lastUnpaidReason == null) {
                        paymentStatus = OrderPaymentStatus.AWAITING
                    }
                    // AWAITING replaces all success blocks with one wait item of type TIMEOUT
                    // whose action leaves for the orders screen.
                    if (paymentStatus != OrderPaymentStatus.AWAITING) {
                        buildSuccessBlocks(items, id, isSuccess)
                    } else {
                        items.add(
                            PaymentWaitItem.State("PaymentWaitItem", PaymentWaitItem.Type.TIMEOUT, ::gotoOrders)
                        )
                    }
                    // The basket state item and a 36 dp transparent spacer are added only on
                    // success, after the blocks.
                    if (isSuccess) {
                        basketStateHolder.getState().item.value?.let { items.add(it) }
                        items.add(
                            EmptyItem.State(
                                id = "empty_end_clean",
                                height = dpToPx(36f),
                                backgroundColor = R.color.colorTransparent,
                            ),
                        )
                    }
                }
                // During loading an AWAITING status shows the WAIT item that opens the orders list
                // directly, instead of the generic spinner.
                LoadState.PROGRESS -> {
                    if (paymentStatus == OrderPaymentStatus.AWAITING) {
                        items.add(
                            PaymentWaitItem.State("PaymentWaitItem", PaymentWaitItem.Type.WAIT, nav::gotoMyOrders)
                        )
                    } else {
                        items.add(
                            RequestState.Progress(
                                bgColor = R.color.baselight5,
                            )
                        )
                    }
                }
                // The retry action reloads only the orders through loadSuccessOrdersData, which
                // also clears the content error on success.
                LoadState.ERROR -> {
                    val string: String = resManager.getString(ModelR.string.general_error)
                    items.add(
                        RequestState.Error(
                            bgColor = R.color.baselight5,
                            text = string,
                            drawable = UiR.drawable.ic_path_bullet_attention,
                            onRetryClick = ::loadSuccessOrdersData,
                        )
                    )
                }
                else -> Unit
            }
            successFlow.value = items
            return
        }
        // Reached only when no order is pending or navigation has already started; gotoOrders
        // ignores repeated calls.
        viewModelScope.launch(Dispatchers.Main) {
            gotoOrders()
        }
    }

    // Adds the page's content blocks to items: the header with payment controls, the push or
    // channel notification, the auth prompt, one card per active order, the remaining goods card,
    // and a nested container for banners, followed by a spacer. The header and its payment
    // controls are built only once orders have loaded. The payment variant is preselected once,
    // and the header shows either a pay button or a repayment chooser, depending on the mapper's
    // flag.
    private fun buildSuccessBlocks(
        items: ArrayList<RecyclerItem>,
        id: String,
        isSuccess: Boolean
    ) {
        val orders = ordersSuccessResult
        if (orders != null) {
            // Active orders minus those already handled; every payment decision below looks only
            // at these.
            val activeOrders = orders.filter { !handledOrderIds.contains(it.guid) && it.isActive }
            val basketApi = basketApi
            // Preselection runs once per view model, so a variant the user picks later is not
            // overwritten by a rebuild.
            if (isPaymentPreselectEnabled && !isOnlinePaymentChecked) {
                // The && binds tighter than ||, so an order counts when its online pay failed with
                // a nonzero group or online amount, or when it has any unpaid reason.
                val unpaidOrder = activeOrders.firstOrNull { order ->
                    order.isOnlinePayFailed && (
                        order.costs?.toPayGroup?.value.orZero().compareTo(BigDecimal.ZERO) != 0 ||
                            order.costs?.toPayOnline?.value.orZero().compareTo(BigDecimal.ZERO) != 0
                        ) || order.lastUnpaidReason != null
                }
                // The provider type comes from that order, then from the transport's provider, and
                // otherwise falls back to Other.
                val type = unpaidOrder?.onlinePaymentProvider?.type
                    ?: orderTransport?.paymentProvider.let { provider ->
                        if (provider != null) provider.type else CardPaymentProvider.Type.Other
                    }
                // The chosen variant is stored in the payment repository, where the header mappers
                // read it below as selectedPaymentVariant.
                val variants = basketApi.getPaymentVariants()
                val variant = getSelectedPaymentForOrderInteractor.getPaymentVariant(type, variants)
                basketPaymentInteractor.repository.selectedPaymentVariant = variant
                isOnlinePaymentChecked = true
            }
            val reason = lastUnpaidReason
            val errorTime = paymentErrorTime
            val forId = "ChooseOnlinePaymentMethodBottomSheetViewModel_$uuid"
            val authorized = authStateInteractor.authRepository.isAuthorized()
            // The retry control stays visible on success only when isPaymentRetryShown is set.
            val isRetryVisible = !isSuccess || isPaymentRetryShown
            // Bundles the payment callbacks, the cart counts and the payment content passed to the
            // header mappers.
            val paymentParams = SuccessPageHeaderMapper.PaymentParams(
                ::groupOrdersPay,
                ::onPaymentVariantClick,
                ::onMorePaymentsButtonClicked,
                canShowMorePayments,
                orderTransport?.paymentProvider,
                basketApi.getCartItemsCount(),
                basketApi.getCartQuantity(),
                paymentContent,
            )
            val mapper = successPageHeaderMapper
            val headerResManager = mapper.resManager
            val title: String?
            val description: String?
            val timer: String?
            if (isSuccess) {
                title = headerResManager.getString(R.string.success_page_header_success_title)
                description = null
                timer = null
            } else if (reason != null) {
                title = reason.title
                description = reason.description
                if (errorTime != null) {
                    // Minutes left to pay, counted from the first payment error.
                    val now = Date().time
                    // The elapsed time is cut to whole minutes. For example, an error 25 min 30 s
                    // ago gives 60 - 25 = 35. With 0 minutes elapsed the result is 60, shown as
                    // 59. With 60 elapsed the result is 0, which the first branch turns into 1.
                    // With 61 or more it goes negative and is clamped to 0.
                    var minutesLeft = 60 - TimeUnit.MILLISECONDS.toMinutes(now - errorTime)
                    if (minutesLeft < 1L && minutesLeft > -1L) {
                        minutesLeft = 1L
                    } else if (minutesLeft < 0L) {
                        minutesLeft = 0L
                    } else if (minutesLeft == 60L) {
                        minutesLeft = 59L
                    }
                    // At zero minutes left the page leaves for the orders screen, while the
                    // current list is still built and published.
                    if (minutesLeft == 0L) {
                        gotoOrders()
                    }
                    // The plural form is chosen from the clamped minutes and formatted into the
                    // timer string.
                    val quantityString = headerResManager.context.resources
                        .getQuantityString(R.plurals.minutes_plural, minutesLeft.toInt())
                    timer = String.format(
                        headerResManager.getString(R.string.success_page_header_timer),
                        minutesLeft.toString(),
                        quantityString,
                    )
                } else {
                    timer = null
                }
            } else {
                title = null
                description = null
                timer = null
            }
            // When the chooser flag is off, the header gets a pay button for the first order that
            // can be repaid or has an unpaid reason, with a card provider as fallback; otherwise
            // it gets a repayment chooser for all such orders.
            val chooseRepaymentState: ChooseRepayment.State?
            val payButtonState: PayButtonItem.State?
            if (!mapper.isChooseRepaymentEnabled) {
                val order = activeOrders.firstOrNull {
                    SuccessPageHeaderMapper.isRepaymentAvailable(it) || it.lastUnpaidReason != null
                }
                val provider = order?.onlinePaymentProvider
                    ?: CardPaymentProvider(OrderPaymentMethod.CARD, CardPaymentProvider.Type.Card)
                val selectedVariant = mapper.basketPaymentInteractor.repository.selectedPaymentVariant
                val orderPayMapper = mapper.orderPayMapper
                // The mapped state carries the order info, price and resume data that the button's
                // click passes to the group pay callback.
                val orderPayState = orderPayMapper.mapOrderPay(
                    order,
                    provider.type,
                    selectedVariant,
                    paymentParams.cartItemsCount,
                    paymentParams.cartQuantity,
                    true,
                    paymentParams.paymentContent,
                )
                val firstUnpaid = activeOrders.firstOrNull {
                    SuccessPageHeaderMapper.isRepaymentAvailable(it) || it.lastUnpaidReason != null
                }
                // With no unpaid order the button has no text; otherwise the text uses the unpaid
                // count and the summed amount.
                val buttonText = if (firstUnpaid == null) {
                    null
                } else {
                    // This count also includes orders whose online pay failed even if repayment is
                    // not available for them.
                    val unpaidCount = activeOrders.count { it.isOnlinePayFailed || it.lastUnpaidReason != null }
                    // Sums the online pay amount over all active orders. When the sum equals
                    // BigDecimal.ZERO, the total amount of the first unpaid order is used.
                    var total = BigDecimal.valueOf(0L)
                    activeOrders.forEach { total = total.add(getOnlinePayAmount(it)) }
                    val totalOrNull = if (total == BigDecimal.ZERO) null else total
                    orderPayMapper.getPayButtonText(
                        firstUnpaid,
                        unpaidCount,
                        totalOrNull ?: getTotalAmount(firstUnpaid),
                        getOnlinePayAmount(firstUnpaid),
                    )
                }
                val buttonState = ButtonItem.State(
                    id = "payment_wait_button",
                    type = ButtonItem.Type.MAIN_BIG,
                    fill = ButtonItem.Fill.NICE,
                    text = buttonText,
                    onClick = {
                        paymentParams.onGroupOrdersPay(
                            orderPayState.paymentOrderInfo,
                            orderPayState.price,
                            provider,
                            orderPayState.resumeData,
                        )
                    },
                    dmPadding = DpPaddings.BUTTON,
                    width = ViewDimension.MatchParent,
                )
                // Payment selection is offered only to authorized users; everyone else gets the
                // Hidden state.
                val selectPaymentState = (if (authorized) orderPayState.selectPaymentState else null)
                    ?: PayButtonItem.State.SelectPaymentState.Hidden
                payButtonState = PayButtonItem.State(
                    "PayButtonItem",
                    selectPaymentState,
                    buttonState,
                    { mapper.openPaymentSelection(orderPayState, forId) },
                    dmPadding = DpPaddings.PAY_BUTTON,
                )
                chooseRepaymentState = null
            } else {
                // Unlike the pay button, the chooser gets every unpaid order, and their count goes
                // to the mapper.
                val unpaidOrders = activeOrders.filter {
                    SuccessPageHeaderMapper.isRepaymentAvailable(it) || it.lastUnpaidReason != null
                }
                val size = unpaidOrders.size
                val order = unpaidOrders.firstOrNull()
                // The provider comes from the first unpaid order, then from the transport, and
                // otherwise falls back to an unknown method of type Other.
                val provider = order?.onlinePaymentProvider
                    ?: paymentParams.paymentProvider
                    ?: CardPaymentProvider(OrderPaymentMethod.UNKNOWN, CardPaymentProvider.Type.Other)
                val mapperBasketApi = mapper.basketApi
                val fullPayments = mapperBasketApi.getPaymentVariants()
                val availablePayments = mapperBasketApi.getAvailablePaymentVariants()
                val type = provider.type
                // More payments are offered only when it is allowed, the type is known and an
                // available list exists.
                val hasMorePayments = if (!paymentParams.canShowMorePayments || type == null || availablePayments == null) {
                    false
                } else {
                    val predicate: (PaymentVariant) -> Boolean =
                        if (type == CardPaymentProvider.Type.Card) {
                            CardPaymentFilter
                        } else if (type == CardPaymentProvider.Type.QuickPay) {
                            QuickPayPaymentFilter
                        } else {
                            OtherPaymentFilter
                        }
                    // Variants are filtered by the predicate for the provider type, and more are
                    // offered when fewer are available than exist. For example, 2 available card
                    // variants out of 4 give true.
                    availablePayments.filter(predicate).size < fullPayments.filter(predicate).size
                }
                // With more to offer the chooser lists only the available variants, otherwise the
                // full list.
                val payments = if (hasMorePayments) {
                    mapperBasketApi.getAvailablePaymentVariants() ?: emptyList()
                } else {
                    mapperBasketApi.getPaymentVariants()
                }
                val selectedVariant = mapper.basketPaymentInteractor.repository.selectedPaymentVariant
                chooseRepaymentState = mapper.chooseRepaymentMapper.mapChooseRepayment(
                    order,
                    payments,
                    size,
                    selectedVariant,
                    paymentParams.onGroupOrdersPay,
                    paymentParams.onPaymentVariantClick,
                    hasMorePayments,
                    paymentParams.onMorePaymentsClick,
                    DpPaddings.REPAYMENT,
                    mapper.getChooseOnlinePaymentInfo(),
                    provider,
                    paymentParams.paymentContent,
                )
                payButtonState = null
            }
            // Added after the basket and notification checks only because they come later in this
            // method; it is always the first item, since it is added to an empty list.
            val headerType = if (isSuccess) SuccessPageHeaderItem.Type.SUCCESS else SuccessPageHeaderItem.Type.FAILURE
            items.add(
                SuccessPageHeaderItem.State(
                    headerType,
                    title,
                    description,
                    timer,
                    isRetryVisible,
                    payButtonState,
                    chooseRepaymentState,
                )
            )
            // isSuccessAnimationShown lets the animation item be emitted only once per view model.
            // The flow is set back to null when the animation finishes.
            if (isSuccess) {
                if (!isSuccessAnimationShown) {
                    animationFlow.value = SuccessPageHeaderAnimationItem.State(
                        "SuccessPageHeaderAnimationItem",
                        true,
                        {},
                        ::onSuccessAnimationFinished,
                    )
                    isSuccessAnimationShown = true
                }
            }
        }

        // A disabled push shows the delegate's notification if it returns one, and the channel
        // switch is skipped.
        if (notificationAboutDisabledPushDelegate.isPushDisabled()) {
            notificationAboutDisabledPushDelegate.createNotificationState(
                titleRes = R.string.notification_about_disabled_push_main_title,
                fill = NotificationItem.Fill.Special(),
                dmPadding = DpPaddings.DEFAULT,
            )?.also {
                items.add(it)
            }
        } else {
            // Once the switch has been shown, isNotificationShown keeps it in later rebuilds, now
            // showing the enabled state, so it does not vanish when the user turns the channel on.
            val notificationsEnabled = notificationManager.isChannelEnabled(id)
            if (!notificationsEnabled || isNotificationShown) {
                isNotificationShown = true
                items.add(
                    switchItemMapper.map(
                        ::gotoChannelNotificationSettings,
                        id,
                        DpPaddings.DEFAULT,
                        notificationsEnabled,
                        R.string.success_page_enable_notifications_hint,
                        UiR.drawable.background_rounded_white_16,
                    )
                )
            }
        }

        // Guests get a prompt to sign in above the order cards.
        if (authStateInteractor.authRepository.isAuthorized().not()) {
            items.add(
                NotificationItem.State(
                    id = "successpage_auth",
                    size = NotificationItem.Size.Medium,
                    text = TextValueState(resManager.getString(R.string.order_action_disassemble_auth_block_title)),
                    fill = NotificationItem.Fill.Special(),
                    image = ImageValue.Res(UikitR.drawable.ic_24_profile),
                    topPadding = true,
                    dmPadding = DpPaddings.DEFAULT,
                    dmContentPadding = DpPaddings.SMALL_TOP,
                    onClick = ::onAuthorizeClick,
                )
            )
        }
        // One card for each active order that is not handled; the top padding is larger when the
        // auth prompt sits above.
        ordersSuccessResult?.filter { handledOrderIds.contains(it.guid).not() }?.let { orders ->
            orders.forEach { item ->
                if (item.isActive) {
                    val topPadding = if (authStateInteractor.authRepository.isAuthorized().not()) DpPaddings.LARGE_TOP else DpPaddings.SMALL_TOP
                    items.add(
                        orderInfoCardItemMapper.map(
                            item,
                            ::payUponReceipt,
                            ::showDisassembleOrderDialog,
                            topPadding,
                        )
                    )
                }
            }
        }
        // The goods are mapped with their current basket quantity for analytics before the card is
        // built.
        if (remainingGoods.isNotEmpty()) {
            // This runs on every rebuild, including the minute ticker, but the goods are reported
            // only once per view model.
            remainingGoods.map {
                val price = it.price
                GoodsTrackable(
                    id = it.productId,
                    categoryName = it.categoryName,
                    name = it.title,
                    available = basketListInteractor.getProductQuantity(it.productId),
                    priceFinal = price.finalPrice,
                    priceActual = price.actualPrice,
                )
            }.also {
                if (!isRemainingGoodsTracked) {
                    isRemainingGoodsTracked = true
                    cartAnalytics.trackRemainingGoodsShown(it)
                }
            }
            // The card appears only when remainingGoodsQuantity is above zero; the title's plural
            // uses that quantity.
            if (remainingGoodsQuantity(remainingGoods) > 0) {
                val goods = remainingGoods
                val remainingGoodsQty = remainingGoodsQuantity(goods)
                val cardResManager = remainingGoodsCardItemMapper.resManager
                val button = ButtonItem.State(
                    id = "",
                    type = ButtonItem.Type.MAIN_BIG,
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    text = cardResManager.getString(R.string.success_page_remaining_goods_order_button),
                    onClick = ::onRemainingGoodsButtonClick,
                    width = ViewDimension.MatchParent,
                )
                val title = cardResManager.getQuantityString(
                    R.plurals.success_page_remaining_goods_title,
                    remainingGoodsQty,
                    remainingGoodsQty,
                )
                // Only goods whose isAddedToCart is exactly false are listed; a null value is
                // filtered out as well.
                val products = goods
                    .filter { it.isAddedToCart == false }
                    .map { remainingGoodsCardItemMapper.goodsMapper.fromRemainingProducts(it, false) }
                items.add(RemainingGoodsCardItem.State(title, products, button))
            }
        }

        // Collects the items of the nested banner container: the footer banner first on success,
        // then the gift banner.
        val array = ArrayList<RecyclerItem>()

        // On success the footer is the Get4Click banner when its flag is on; otherwise it is the
        // observed recommendation item.
        if (isSuccess) {
            val footer: RecyclerItem? = if (isGet4ClickEnabled) {
                val bannerId = if (isDebugBuild(buildConfigProvider)) 3353 else 3316
                // If the value start wrote to a_2.a is zero, or the entry under "current" is
                // missing or of another type, the error is reported and no Get4Click banner is
                // added.
                val result = try {
                    if (ru.get4click.sdk.a_2.a == 0) {
                        throw IllegalArgumentException("You have to set shopId first in initSDK() method")
                    }
                    val params = ru.get4click.sdk.a_2.b["current"]!! as ru.get4click.sdk.models.b_2
                    Result.success(ru.get4click.sdk.models.a_2(bannerId, params))
                } catch (e: Throwable) {
                    errorHandlerDelegate.handleError(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                    Result.failure(e)
                }
                // A failed result gives null here, so no footer is added.
                result.getOrNull()?.let { Get4ClickBannerItem.State(it) }
            } else {
                footerItem
            }
            footer?.let {
                array.add(it)
            }
        }

        headerItem?.let {
            array.add(it)
        }

        // The container goes second, right after the header, or first when nothing came before it.
        // With at most one item its background is transparent and it has no bottom padding.
        items.add(
            if (items.isEmpty()) 0 else 1,
            RecyclerContainerItem.State(
                id = "basket_success_recommendation_banner_recycler_container",
                isNestedScrollingEnabled = false,
                layoutType = RecyclerContainerItem.LayoutType.Linear(1),
                items = array,
                backgroundColorValue = ColorValue.Res(
                    if (array.size <= 1) {
                        // A single banner or an empty container sits on the page background; two
                        // banners get the light grey panel.
                        R.color.colorTransparent
                    } else {
                        R.color.baselight5
                    },
                ),
                horizontalPadding = 16,
                topPaddingComposeDimens = DpPaddings.NONE,
                bottomPaddingComposeDimens = if (array.size <= 1) DpPaddings.NONE else DpPaddings.DEFAULT,
                decorations = listOf(
                    AdaptiveSpacingItemDecoration(dpToPx(8), true),
                ),
            ),
        )
        // A 10 dp spacer in the secondary surface colour always ends the list.
        items.add(
            EmptyItem.State(
                id = "empty_item",
                height = dpToPx(10),
                backgroundColor = R.color.surface_secondary,
            ),
        )
    }

    // Fetches the orders for the transport: by cart id first, then by order number, then by order
    // id, and it throws when none is set. It also updates lastUnpaidReason and caches the list in
    // ordersSuccessResult before returning it.
    private suspend fun loadOrders(): List<Order> {
        val uid = orderTransport?.orderId
        val useFixId = orderTransport?.orderNumber
        val courierId = orderTransport?.cartId
        val fixOrdersInteractor = ordersInteractor
        // A cart request with a null order list gives an empty list, and the single order paths
        // drop a null order.
        val orders: List<Order> =
            when {
                courierId != null ->
                    fixOrdersInteractor.repository.getCartOrders(courierId, "price,products", true).orders
                        ?: emptyList()
                useFixId != null ->
                    listOfNotNull(fixOrdersInteractor.getOrderSingle(useFixId).await().order)
                uid != null ->
                    listOfNotNull(fixOrdersInteractor.getOrder(uid).order)
                else ->
                    throw IllegalArgumentException("Does not have some orders")
            }
        // The first unhandled order that has a reason supplies lastUnpaidReason; if none has one,
        // the field is reset to null, which can turn the header back to success.
        orders.firstOrNull { it.lastUnpaidReason != null && (handledOrderIds.contains(it.guid).not()) }?.let {
            lastUnpaidReason = it.lastUnpaidReason
        } ?: run { lastUnpaidReason = null }
        ordersSuccessResult = orders
        return orders
    }

    // Returns the payment content, or null after reporting the error, so a failure here never
    // fails the first load.
    private suspend fun loadPaymentContent(): PaymentContent? {
        val result = try {
            Result.success(getPaymentContentInteractor.getPaymentContent())
        } catch (e: Throwable) {
            errorHandlerDelegate.handleError(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
            Result.failure(e)
        }
        return result.getOrNull()
    }

    private fun groupOrdersPay(
        orderInfo: PaymentOrderInfoModel,
        price: Price,
        paymentProvider: CardPaymentProvider,
        resumeData: PaymentResumeData,
    ) {
    }

    private fun onPaymentVariantClick(variant: PaymentVariant, forId: String) {
    }

    private fun onMorePaymentsButtonClicked(type: CardPaymentProvider.Type) {
    }

    // Clearing the flow removes the animation; isSuccessAnimationShown keeps it from being emitted
    // again.
    private fun onSuccessAnimationFinished() {
        animationFlow.value = null
    }

    private fun onAuthorizeClick(itemState: NotificationItem.State) {
    }

    private fun payUponReceipt(id: String, v1: String) = Unit
    private fun showDisassembleOrderDialog(id: String, v1: String) = Unit

    private fun onRemainingGoodsButtonClick(buttonState: ButtonItem.State) {
    }

    // Can be reached from the wait item, the dolyame delegate, the zero minute timer, or a rebuild
    // with no pending order left. The flag makes sure only the first call pops the screen.
    private fun gotoOrders() {
        if (isNavigatedToOrders) return
        isNavigatedToOrders = true
        // The success page is popped first, then the orders list opens for signed-in users, or the
        // auth screen with the orders reason for guests.
        nav.pop()
        if (authStateInteractor.authRepository.isAuthorized()) {
            nav.gotoMyOrders()
        } else {
            nav.openAuth(
                resManager.getString(R.string.auth_offer_text_new),
                AuthorizationReason.MyOrders
            )
        }
    }

    private fun gotoChannelNotificationSettings(channelId: String) {

    }
}
