/*
 * Runs the screen shown after a basket order is placed. It loads the order, retrying while the
 * server answers 404, together with a fresh basket status, then publishes LiveData and StateFlow
 * states for the order card, gift block, remaining goods, notification switch, authorize prompt
 * and buttons. Order actions (pay now, pay on receipt, disassemble) go through confirm dialogs and
 * ordersInteractor. Each action keeps its own request state, which handleRS merges into one
 * requestState. setArguments must supply the order id before start triggers any reload. Purchase
 * analytics go out at most once per view model, after the first successful load.
 */
package ru.melvilor.dmbonus.presentation.cart.successpage

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.TimeUnit
import auth.AuthStateInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import my.BasketRepository
import navigation.Navigation
import orders.OrdersInteractor
import payment.PaymentInteractor
import ru.melvilor.dmbonus.preferences.AppPreferences
import retrofit2.HttpException
import rocket.RocketAnalyticsInteractor
import rx.RxUtils
import ru.melvilor.dmbonus.analytics.Analytics
import utils.Dimensions
import ru.melvilor.dmbonus.utils.ViewUtils
import ru.melvilor.dmbonus.mapper.giftcard.CabinetGiftCardListItemMapper
import ru.melvilor.dmbonus.mapper.orderinfocardmapper.OrderInfoCardItemMapper
import ru.melvilor.dmbonus.model.auth.AuthorizationReason
import ru.melvilor.dmbonus.model.basket.BasketRequest
import ru.melvilor.dmbonus.model.basket.BasketStatus
import ru.melvilor.dmbonus.model.basket.availableItemsCount
import ru.melvilor.dmbonus.model.basket.filterItems
import ru.melvilor.dmbonus.model.basket.unAvailableItemsCount
import ru.melvilor.dmbonus.model.commons.PaymentType
import ru.melvilor.dmbonus.model.domain.payment.CardPaymentProvider
import ru.melvilor.dmbonus.model.giftcard.BasketGiftCard
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestStateHelper
import ru.melvilor.dmbonus.presentation.notifications.NotificationManager
import ru.melvilor.dmbonus.presentation.orders.base.CardPaymentDelegate
import ru.melvilor.dmbonus.ui.basketgift.BasketGiftItem
import ru.melvilor.dmbonus.ui.basketgift.BasketGiftItemStateFormatter
import ru.melvilor.dmbonus.ui.basketorderinfo.BasketOrderInfoCardItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper
import ru.melvilor.dmbonus.ui.notification.NotificationItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.switchitem.SwitchItem
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.zoo.R as ZooR

class BasketSuccessPageViewModel(
    private val basketRepository: BasketRepository,
    private val ordersInteractor: OrdersInteractor,
    paymentInteractor: PaymentInteractor,
    private val exchanger: Exchanger,
    private val dmPreferences: AppPreferences,
    private val analytics: Analytics,
    private val app: Application,
    private val nav: Navigation,
    private val basketGiftItemStateFormatter: BasketGiftItemStateFormatter,
    private val notificationManager: NotificationManager,
    private val authStateInteractor: AuthStateInteractor,
    private val goodsPreviewMapper: GoodsPreviewMapper,
    private val orderInfoCardMapper: OrderInfoCardItemMapper,
    private val rocketAnalyticsInteractor: RocketAnalyticsInteractor,
    private val giftCardItemStateFormatter: CabinetGiftCardListItemMapper
) : BaseViewModel() {

    /**
     * Retry delays in seconds for loadOrder, indexed by the retry count; counts past the last
     * index reuse 5, so waits run 0, 1, 1, 2, 3, 5, 5, 5 and so on.
     */
    private val fibonacciNumbers = listOf(0L, 1L, 1L, 2L, 3L, 5L)

    // toolbar
    private val _toolbarState = MutableLiveData(
        DmToolbar.ToolbarState(
            closeNav = UiR.drawable.ic_close_16,
            onClickNav = { clickCloseButton() }
        )
    )
    /**
     * Read-only view of the toolbar state; its navigation click logs the close event and then
     * leaves the screen the same way as the main button.
     */
    val toolbarState = _toolbarState as LiveData<DmToolbar.ToolbarState>

    // request states
    private val _requestState = MutableLiveData<RequestState>()
    val requestState = _requestState as LiveData<RequestState>

    // items
    private val _enableOrderNotificationState = MutableLiveData<SwitchItem.State>()
    /**
     * Emits null when order notifications are already enabled, which hides the switch; otherwise
     * carries the switch built by setEnableOrderNotificationState.
     */
    val enableOrderNotificationState: LiveData<SwitchItem.State> =
        _enableOrderNotificationState

    /**
     * This button only logs an analytics event and closes this screen, returning to the basket
     * where the remaining goods can be ordered.
     */
    private val _remainingGoodsOrderButtonState = MutableLiveData(
        BigButtItem.State(
            backgroundColor = BigButtItem.GREEN_COLOR,
            style = BigButtItem.CART,
            textValue = app.getString(UiR.string.success_page_remaining_goods_order_button),
            textSize = BigButtItem.TEXT_SIZE_20,
            foregroundColor = BigButtItem.WHITE_COLOR,
            onClick = { gotoBasketSelectDelivery() }
        )
    )
    val remainingGoodsOrderButtonState: LiveData<BigButtItem.State> =
        _remainingGoodsOrderButtonState

    // gift
    private var giftCards: List<BasketGiftCard>? = null
    private val _basketGiftState = MutableLiveData<BasketGiftItem.State>()
    val basketGiftState: LiveData<BasketGiftItem.State> =
        _basketGiftState

    // to main
    private val _suggestToMainButtonState: MutableStateFlow<BigButtItem.State> =
        MutableStateFlow(BigButtItem.State())
    /**
     * Starts as an empty default state and is filled with the go-to-main button inside
     * viewModelScope during init.
     */
    val suggestToMainButtonState: StateFlow<BigButtItem.State> =
        _suggestToMainButtonState.asStateFlow()

    // when not authorized
    private val _authorizeButtonState = MutableLiveData<NotificationItem.State.Button?>()
    /**
     * Holds the authorize prompt while the user is signed out and null once signed in; driven by
     * observeAuthorizedState for the life of the view model.
     */
    val authorizeButtonState: LiveData<NotificationItem.State.Button?> =
        _authorizeButtonState

    // remaining goods
    private val _orderRemainingGoodsState =
        MutableLiveData<Pair<String, GoodsShortItem.State>?>()
    /**
     * Pair of a plural title and the preview of goods left in the basket; set to null when there
     * is nothing to show.
     */
    val orderRemainingGoodsState =
        _orderRemainingGoodsState as LiveData<Pair<String, GoodsShortItem.State>>

    // order status
    private val _orderInfoCardState: MutableStateFlow<BasketOrderInfoCardItem.State> =
        MutableStateFlow(BasketOrderInfoCardItem.State())
    val orderInfoCardState: StateFlow<BasketOrderInfoCardItem.State> =
        _orderInfoCardState.asStateFlow()

    // request state handlers
    private var disassemblyOrderRS: RequestState = RequestState.Idle
    /**
     * Together with disassemblyOrderRS above, these five fields hold one state per operation
     * instead of writing requestState directly, so one request finishing cannot hide the progress
     * of another still running; handleRS merges them.
     */
    private var changePaymentOrderRS: RequestState = RequestState.Idle
    private var loadOrderRS: RequestState = RequestState.Idle
    private var reLoadOrderRS: RequestState = RequestState.Idle
    private var cardPaymentDelegateRS: RequestState = RequestState.Idle

    /**
     * Set only in setArguments; fetchOrderById and reloadOrder read it, so calling them before a
     * bundle with ORDER_ID_KEY arrives throws UninitializedPropertyAccessException.
     */
    private lateinit var orderId: String

    /**
     * Handle passed by reference to safeSubscribe for the combined order and basket load.
     */
    private var loadOrderDisposable: Disposable? = null

    /**
     * Cleared after the first purchase event so repeated loadOrder calls, such as the retry from
     * the error state, do not count the order twice.
     */
    private var isNeedSendPurchaseAnalyticsEvent: Boolean = true

    val cardPaymentDelegate: CardPaymentDelegate
    /**
     * False until the first start call; every later start call refreshes the order.
     */
    private var restart: Boolean = false

    init {
        // The delegate reports card prepayment through callbacks: progress once prepay begins,
        // idle on prepay success or error; on full payment it logs analytics, reloads the order
        // and shows a vertically centred confirmation.
        cardPaymentDelegate = CardPaymentDelegate(
            app,
            exchanger,
            ordersInteractor,
            paymentInteractor,
            afterPrepay = {
                cardPaymentDelegateRS = RequestState.Progress()
                handleRS()
            },
            onPrepaySuccess = {
                cardPaymentDelegateRS = RequestState.Idle
                handleRS()
            },
            onPrepayError = {
                cardPaymentDelegateRS = RequestState.Idle
                handleRS()
            },
            paySuccessful = {
                analytics.onOrderPaid()
                reloadOrder()
                nav.showMessage(app.getString(UiR.string.order_payed), verticalCenter = true)
            },
            nav = nav
        )
        // Decides once at creation whether the switch is shown; start rebuilds it later only while
        // it is still shown.
        checkOrderNotification()
        viewModelScope.launch {
            _suggestToMainButtonState.value = BigButtItem.State(
                backgroundColor = BigButtItem.GREEN_COLOR,
                textValue = app.getString(UiR.string.success_page_suggest_go_to_main_button),
                textSize = BigButtItem.TEXT_SIZE_20,
                foregroundColor = BigButtItem.WHITE_COLOR,
                onClick = { gotoContinue() }
            )
        }
        observeAuthorizedState()
    }

    private fun checkOrderNotification() {
        val channelId = app.getString(UiR.string.orders_channel_id)
        val isNotificationsEnabled = notificationManager.isNotificationsEnabled(channelId)
        if (isNotificationsEnabled) {
            hideEnableNotificationState()
        } else {
            setEnableOrderNotificationState()
        }
    }

    private fun hideEnableNotificationState() {
        _enableOrderNotificationState.value = null
    }

    /**
     * Rebuilds the switch from the current channel status, which lets start pick up a change the
     * user made in system settings.
     */
    private fun setEnableOrderNotificationState() {
        val channelId = app.getString(UiR.string.orders_channel_id)
        val isNotificationsEnabled = notificationManager.isNotificationsEnabled(channelId)

        // The click turns the switch on at once without checking the outcome; start re-reads the
        // real channel status when the screen is started again.
        _enableOrderNotificationState.value = SwitchItem.State(
            id = "enable_notifications",
            text = app.getText(UiR.string.success_page_enable_notifications_hint),
            switchValue = isNotificationsEnabled,
            paddingStart = ViewUtils.dp(52f),
            paddingEnd = ViewUtils.dp(16f),
            textColor = ZooR.color.colorBlack,
            onSwitchClick = { _, _ ->
                _enableOrderNotificationState.value = _enableOrderNotificationState.value?.copy(
                    switchValue = true
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.areAllNotificationsEnabled()) {
                    // On Android O and later, with app notifications allowed, the orders channel
                    // settings open directly; otherwise the app settings page opens.
                    nav.openNotificationSettings(channelId)
                } else {
                    nav.openAppSettings()
                }
            }
        )
    }

    private fun clickCloseButton() {
        analytics.onCloseClick()
        gotoContinue()
    }

    /**
     * Order matters: the remaining goods block is built from the cached basket for this id,
     * orderId must be assigned before loadOrder reads it, and the delegate learns that card
     * payment may have been opened on the previous screen. A bundle without ORDER_ID_KEY leaves
     * everything unloaded.
     */
    fun setArguments(args: Bundle) {
        args.getString("ORDER_ID_KEY")?.let { id ->
            setOrderRemainingGoodsState(id)
            orderId = id
            cardPaymentDelegate.cardPaymentWasOpenedAtPreviousScreen(id)
            loadOrder()
        }
    }

    /**
     * The first call only sets the flag, leaving the initial fetch to loadOrder; each later call
     * runs reloadOrder.
     */
    override fun start() {
        if (_enableOrderNotificationState.value != null) {
            setEnableOrderNotificationState()
        }

        if (restart) {
            reloadOrder()
        } else {
            restart = true
        }
    }

    private fun gotoBasketSelectDelivery() {
        analytics.onGotoBasketSelectDelivery()
        nav.closeScreen()
    }

    @SuppressLint("CheckResult")
    private fun gotoContinue() {
        // Closes the screen and leaves a FROM_BASKET_SUCCESS flag in the exchanger, then after 100
        // ms pops two more back stack entries on the main thread; the timer subscription is not
        // kept, so clearing the view model does not cancel it.
        nav.closeScreen()
        exchanger.put("FROM_BASKET_SUCCESS", true)
        Single.timer(100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                popBackStackTwice()
            }
            .subscribe()
    }

    private fun onAuthorizeClick() {
        nav.openAuth(
            app.getString(UiR.string.basket_success_page_auth_reason_text),
            AuthorizationReason.BasketSuccessPage,
            false
        )
    }

    /**
     * Clears the basket cache, then zips two io streams: the order fetch with retries and a fresh
     * basket load. Both must succeed before any state is published; if either fails, the load
     * error covers the screen with a retry that runs loadOrder again.
     */
    fun loadOrder() {
        basketRepository.clearCache()
        // Counter shared by the delay calculation and the retry predicate. Trace: the first
        // attempt waits 0 s; a 404 raises the counter to 1 and resubscribes, so fromCallable
        // yields 1 s, then 1, 2, 3 and 5 s, staying at 5 s after that. Any other error ends
        // retrying, and the 60 s timeout bounds the whole chain, retries included.
        val retryCounter = Ref.IntRef()
        // retry while the order is not found yet, waiting by fibonacci delays
        val orderStream = Single.fromCallable { nextFibonacciDelay(retryCounter) }
            .flatMap { delay -> scheduleOrderRetry(delay) }
            .toFlowable()
            .retry { error -> isOrderNotFoundError(retryCounter, error) }
            .singleOrError()
            .timeout(60_000L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribeOn(Schedulers.io())

        // Captured when the load starts, so sendGiftCardAnalytics later reports the cards entered
        // for this order.
        giftCards = basketRepository.getUserInput().giftCards

        val basketStream = basketRepository
            .load(BasketRequest.from(basketRepository.getRequestData()))
            .subscribeOn(Schedulers.io())

        // doOnSuccess runs on the main thread: it stores the new basket status in the repository,
        // publishes the order card and gift state, then sends analytics before clearing progress.
        safeSubscribe(::loadOrderDisposable) {
            Single.zip<Order, BasketStatus, Pair<Order, BasketStatus>>(orderStream, basketStream) { order, status -> order to status }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    loadOrderRS = RequestState.Progress()
                    handleRS()
                }
                .doOnSuccess { pair ->
                    val order = pair.first
                    val basketStatus = pair.second
                    basketRepository.updateBasketStatus(basketStatus)
                    setOrderState(order)
                    sendPurchaseAnalytics(order)
                    sendGiftCardAnalytics(order)
                    loadOrderRS = RequestState.Idle
                    handleRS()
                    analytics.onOrderLoaded()
                }
                .doOnError {
                    // The error state carries a retry action that restarts the whole load,
                    // including the basket reload and a fresh retry counter.
                    loadOrderRS = RequestStateHelper.getDefaultError(app) {
                        loadOrder()
                    }
                    handleRS()
                }
                .subscribe()
        }
    }

    private fun popBackStackTwice() {
        nav.popBack()
        nav.popBack()
    }

    private fun fetchOrderById(): Single<Order> {
        return ordersInteractor.getSimpleOrder(orderId)
    }

    /**
     * Waits the given number of seconds before one fetch, so the first attempt with delay 0 goes
     * out immediately.
     */
    private fun scheduleOrderRetry(delay: Long): Single<Order> {
        return Single.timer(delay, TimeUnit.SECONDS)
            .flatMap { fetchOrderById() }
    }

    /**
     * Counts 0 to 5 index the list directly; any other value falls back to the last entry, 5
     * seconds.
     */
    private fun nextFibonacciDelay(retryCounter: Ref.IntRef): Long {
        return if (retryCounter.element in 0..fibonacciNumbers.lastIndex) {
            fibonacciNumbers[retryCounter.element]
        } else {
            fibonacciNumbers.last()
        }
    }

    /**
     * Called by retry for every error, so the counter rises even for the error that ends retrying;
     * only an HTTP 404 triggers another attempt.
     */
    private fun isOrderNotFoundError(retryCounter: Ref.IntRef, error: Throwable): Boolean {
        retryCounter.element++
        return error is HttpException && error.code() == 404
    }

    /**
     * For each card the new balance is sum minus appliedSum; a card with sum 500 and appliedSum
     * 200 reports 200 spent and 300 left, together with the order code as a BigDecimal.
     */
    private fun sendGiftCardAnalytics(order: Order) {
        giftCards?.forEach {
            val newBalance = it.sum - it.appliedSum
            analytics.sendGiftCardPurchase(
                (it.appliedSum).toFloat(),
                (newBalance).toFloat(),
                BigDecimal(order.code),
                giftCardItemStateFormatter.formatType(it.type)
            )
        }
    }

    /**
     * The order's basket is found in getOrderBaskets by order code; without it nothing is sent,
     * although the once-only flag is already cleared.
     */
    private fun sendPurchaseAnalytics(order: Order) {
        if (!isNeedSendPurchaseAnalyticsEvent) return
        isNeedSendPurchaseAnalyticsEvent = false
        val code = order.code
        val basket = basketRepository.getOrderBaskets()[code] ?: return
        val userInput = basket.userInput
        val prefs = dmPreferences.spFromPM

        // The order counter lives in spFromPM; when it reads 0 the value is copied from
        // legacyPrefs. Example: legacy 3 and current 0 copies 3, then increments to 4, a repeat
        // purchase; with both at 0 the count becomes 1 and firstOrder is true.
        var numberOfOrder = prefs.getInt("number_of_orders", 0)

        if (numberOfOrder == 0) {
            //traverse old keys
            numberOfOrder = dmPreferences.legacyPrefs.getInt("number_of_orders", 0)
            if (numberOfOrder != 0) {
                prefs.edit().putInt("number_of_orders", numberOfOrder).apply()
            }
        }
        numberOfOrder += 1
        prefs.edit { putInt("number_of_orders", numberOfOrder) }
        val firstOrder = numberOfOrder == 1
        val purchaseParams = Analytics.PurchaseParams().apply {
            this.code = code
            this.basketSessionId = basketRepository.getSessionId()
            order.delivery?.method?.let { this.deliveryMethod = it }
            // Falls back to cash when no payment variant was selected.
            this.paymentType = userInput.selectedPaymentVariant?.toPaymentType()?.value
                ?: PaymentType.CASH.value
            // Zero when no donation was entered, so the subtraction below always has a value.
            this.donationAmount = userInput.donationAmount?.let { BigDecimal.valueOf(it.toLong()) }
                ?: BigDecimal.ZERO
            order.costs?.run {
                this.delivery?.value?.let { this@apply.deliveryValue = it }
                this.total?.run {
                    this.currency?.let { this@apply.currency = it }
                    // donationAmount was set above, so a total of 1000 with a donation of 50 gives
                    // 950.
                    this.value?.let { this@apply.totalWithoutDonation = it - this@apply.donationAmount }
                }
            }
            basket.status?.prices?.discountTotal?.price?.let { this.discountTotalPrice = it }
            this.firstOrderFlag = if (firstOrder) 1 else 0
            // The promo code and checkout bonus are reported only when the user actually applied
            // them.
            if (userInput.promoApplied) {
                this.promoCode = userInput.latestPromoEntered
            }
            if (userInput.applyBonusCard) {
                basket.status?.bonusCard?.let { this.checkoutBonus = it.checkoutBonus }
            }
            basket.status?.let {
                this.availableItemsCount = it.availableItemsCount()
            }
            // Each basket item becomes a purchase goods entry; a missing discounted price becomes
            // zero and a missing title an empty string.
            basket.status?.items?.let { items ->
                this.items = items.map { goods ->
                    Analytics.PurchaseGoods(
                        id = goods.id,
                        quantity = goods.quantity,
                        title = goods.title ?: "",
                        rating = goods.rating,
                        raters = goods.reviewCount,
                        goodsCurrency = goods.goodsCurrency,
                        price = goods.prices?.discountTotal?.price ?: BigDecimal.ZERO,
                        goodsPriceWithDiscount = goods.goodsPriceWithDiscount,
                        labels = goods.goodLabels,
                        promotions = goods.goodPromoActions
                    )
                }
            }
        }
        // First and repeat purchase events exclude each other, while the general purchase event is
        // sent in both cases.
        if (firstOrder) {
            analytics.sendFirstPurchase(purchaseParams)
        } else if (!firstOrder) {
            analytics.sendRepeatPurchase(purchaseParams)
        }
        analytics.sendPurchase(purchaseParams)

        // A new basket id is issued after each reported purchase.
        setNewUniqueBasketIdUserProperty()
    }

    /**
     * Sends the cached basket's items with the order code; nothing is sent when no basket is
     * cached under orderId.
     */
    private fun sendRocketAnalytics(order: Order) {
        val basket = basketRepository.getOrderBaskets()[orderId] ?: return
        RxUtils.applyCompletableSchedulers(
            rocketAnalyticsInteractor.repository.sendOrderItems(basket.status?.items, order.code)
        ).subscribe()
    }

    // reset user param with new unique_basket_id value
    private fun setNewUniqueBasketIdUserProperty() {
        // The stored value has the form shortId.revision; only the revision is kept and
        // incremented, so abc.2 becomes a new short id followed by .3. Nothing happens when no id
        // is stored.
        val existingIdWithRevision = dmPreferences.spFromPM.getString("unique_basket_id", null)
        if (existingIdWithRevision != null) {
            val revision = existingIdWithRevision.split(".")[1].toInt() + 1

            val temporaryGuid = UUID.randomUUID().toString()
            val temporaryShortGuid = ViewUtils.shortId(temporaryGuid)

            val newExistingIdWithRevision = "${temporaryShortGuid}.$revision"
            dmPreferences.setUniqueBasketId(newExistingIdWithRevision)
            analytics.setUniqueBasketIdUserProperty(newExistingIdWithRevision)
        }
    }

    /**
     * Built from the basket cached for this order, before loadOrder finishes. filterItems with
     * false picks the goods previewed here; the block is hidden when the basket is unknown or that
     * list is empty, and the plural title counts unAvailableItemsCount.
     */
    private fun setOrderRemainingGoodsState(orderId: String) {
        val orderStatus = basketRepository.getOrderBaskets()[orderId]?.status
        if (orderStatus == null) {
            _orderRemainingGoodsState.value = null
            return
        }

        val unavailableGoods = filterItems(orderStatus.items, false)
        val remainingGoods = unavailableGoods.map { goods ->
            goodsPreviewMapper.fromBasketGoods(goods, false)
        }

        val goodsShortItemState = GoodsShortItem.State(
            "basket",
            remainingGoods,
            1,
            null,
            Dimensions.defaultPadding,
            isExpanded = false
        )
        if (goodsShortItemState.items.isEmpty()) {
            _orderRemainingGoodsState.value = null
            return
        }

        val remainingGoodsCount = orderStatus.unAvailableItemsCount()
        val remainingGoodsTitle = app.resources.getQuantityString(
            UiR.plurals.success_page_remaining_goods_title,
            remainingGoodsCount,
            remainingGoodsCount
        )
        _orderRemainingGoodsState.value = Pair(remainingGoodsTitle, goodsShortItemState)
    }

    /**
     * The card is mapped inside viewModelScope; its three callbacks route the card's buttons to
     * the payment and disassembly flows below.
     */
    private fun setOrderState(order: Order) {
        viewModelScope.launch {
            _orderInfoCardState.value = orderInfoCardMapper.fromOrder(
                order,
                onPayNow = { payNow(it) },
                onPayUponReceipt = { payUponReceipt(it) },
                onDisassembleOrder = { changeOrder(it) }
            )
        }
        setGiftItemState()
    }

    /**
     * Asks for confirmation first; the lambda receives code and guid, but only the guid is passed
     * on.
     */
    private fun payUponReceipt(order: Order) {
        ViewUtils.safeLet(order.code, order.guid) { _, orderGuid ->
            nav.showConfirmDialog(
                title = app.getString(UiR.string.change_order_payment_method_dialog_title),
                positiveName = app.getString(UiR.string.disassemble_order_dialog_yes),
                negativeName = app.getString(UiR.string.disassemble_order_dialog_no),
                positiveListener = { changePaymentMethod(orderGuid) }
            )
        }
    }

    private fun changeOrder(order: Order) {
        ViewUtils.safeLet(order.code, order.guid) { _, orderGuid ->
            nav.showConfirmDialog(
                title = app.getString(UiR.string.disassemble_order_dialog_title),
                positiveName = app.getString(UiR.string.disassemble_order_dialog_yes),
                negativeName = app.getString(UiR.string.disassemble_order_dialog_no),
                positiveListener = { disassembleOrder(orderGuid) }
            )
        }
    }

    /**
     * Progress is cleared on both outcomes before subscribe's callbacks run; success navigates
     * back and failure shows a general error toast.
     */
    private fun disassembleOrder(orderGuid: String) {
        safeSubscribe(::loadDisposable) {
            ordersInteractor.disassembleOrder(orderGuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    disassemblyOrderRS = RequestState.Progress()
                    handleRS()
                }
                .doOnComplete {
                    disassemblyOrderRS = RequestState.Idle
                    handleRS()
                }
                .doOnError {
                    disassemblyOrderRS = RequestState.Idle
                    handleRS()
                }
                .subscribe({
                    nav.goBack()
                }, {
                    nav.showError(app.getString(UiR.string.general_toast_error), true)
                })
        }
    }

    /**
     * The 7000 ms delay holds the progress state that long after setCashPayment completes, after
     * which a success message is shown and the order reloaded to show the new payment method.
     */
    private fun changePaymentMethod(orderGuid: String) {
        safeSubscribe(::loadDisposable) {
            ordersInteractor
                .setCashPayment(orderGuid)
                .delay(7000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    changePaymentOrderRS = RequestState.Progress()
                    handleRS()
                }
                .doOnComplete {
                    changePaymentOrderRS = RequestState.Idle
                    handleRS()
                }
                .doOnError {
                    changePaymentOrderRS = RequestState.Idle
                    handleRS()
                }
                .subscribe({
                    nav.showMessage(app.getString(UiR.string.change_order_payment_method_success), true)
                    reloadOrder()
                }, {
                    nav.showError(app.getString(UiR.string.general_toast_error), true)
                })
        }
    }

    /**
     * Card payments go through the in-screen delegate, other providers open a separate payment
     * screen, and an order without an online provider does nothing.
     */
    private fun payNow(order: Order) {
        val paymentType = order.onlinePaymentProvider
        ViewUtils.safeLet(order.code, order.guid) { orderId, orderGuid ->
            when (paymentType) {
                CardPaymentProvider.Card -> {
                    cardPaymentDelegate.openCardPayment(orderId, orderGuid)
                }
                null -> {}
                else -> {
                    nav.openPayment(paymentType, orderGuid, true)
                }
            }
        }
    }

    /**
     * A single fetch without the 404 retries, basket reload or analytics of loadOrder; a failure
     * only clears progress and shows no error.
     */
    private fun reloadOrder() {
        track {
            ordersInteractor
                .getSimpleOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    reLoadOrderRS = RequestState.Progress()
                    handleRS()
                }
                .subscribe({
                    setOrderState(it)
                    reLoadOrderRS = RequestState.Idle
                    handleRS()
                }, {
                    reLoadOrderRS = RequestState.Idle
                    handleRS()
                })
        }
    }

    /**
     * Priority: a failed initial load shows its error over everything else; otherwise any of the
     * five operations in progress shows progress; only when all are idle does the screen become
     * idle. Reload and action failures never reach requestState as errors.
     */
    private fun handleRS() {
        val loadState = loadOrderRS

        // when load fails just show error about it
        if (loadState is RequestState.Error) {
            _requestState.value = loadState
            return
        }
        // while any request is running show progress
        if (disassemblyOrderRS is RequestState.Progress ||
            changePaymentOrderRS is RequestState.Progress ||
            loadState is RequestState.Progress ||
            reLoadOrderRS is RequestState.Progress ||
            cardPaymentDelegateRS is RequestState.Progress
        ) {
            _requestState.value = RequestState.Progress()
            return
        }
        // all over, make idle
        _requestState.value = RequestState.Idle
    }

    private fun observeAuthorizedState() {
        track {
            RxUtils.applyObservableSchedulers(authStateInteractor.observeAuthorized())
                .subscribeBy(
                    onNext = this::setAuthorizedState
                )
        }
    }

    private fun setAuthorizedState(authorized: Boolean) {
        _authorizeButtonState.value =
            if (!authorized) {
                NotificationItem.State.Button(
                    id = "success_page_authorize_button",
                    title = app.getString(UiR.string.success_page_authorize_button_title),
                    description = app.getString(UiR.string.success_page_authorize_button_description),
                    background = UiR.drawable.background_button_notification,
                    onClick = { onAuthorizeClick() }
                )
            } else {
                null
            }
    }

    /**
     * The gift block comes entirely from the formatter; its click logs analytics and opens the
     * gift screen.
     */
    private fun setGiftItemState() {
        _basketGiftState.value = basketGiftItemStateFormatter.format(onClickListener = {
            analytics.onGiftClick()
            nav.openGift(it, app)
        })
    }
}
