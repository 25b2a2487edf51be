/*
 * Runs the order actions of a cabinet orders screen: paying, extending storage, confirming a
 * partial order, switching to cash, taking an order apart, and putting goods or whole orders into
 * the basket. The public methods start repository or interactor calls through safeSubscribe. Their
 * lambdas report progress either through the shared globalLoading LiveData or through the
 * prolongationLoading flag and repeatOrderLoadingList, and they report results through the
 * Navigator. Subclasses supply updateState, reloadOrders and the provider-status flag. start must
 * be called first so that basket changes reach updateState and can prune repeatedOrders. onDestroy
 * and onCleared release the subscriptions.
 */
package ru.melvilor.dmbonus.presentation.cabinet.orders

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import g10.GooglePayInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import io.reactivex.rxjava3.disposables.Disposable
import ru.melvilor.dmbonus.nav.Navigator
import kotlin.reflect.KMutableProperty0
import m10.OrdersInteractor
import my.BasketRepository
import r00.PaymentInteractor
import r10.SamsungPayInteractor
import retrofit2.HttpException
import ru.melvilor.dmbonus.model.basket.BasketErrorResponse
import ru.melvilor.dmbonus.model.commons.Price
import ru.melvilor.dmbonus.model.domain.payment.CardPaymentProvider
import ru.melvilor.dmbonus.model.domain.payment.SamsungPayResult
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderEntry
import ru.melvilor.dmbonus.model.order.Time
import ru.melvilor.dmbonus.network.shop.request.PutItemsToBasketRequest
import ru.melvilor.dmbonus.presentation.googlepay.GooglePayDelegate
import ru.melvilor.dmbonus.presentation.orders.base.CardPaymentDelegate
import ru.melvilor.dmbonus.presentation.samsungpay.SamsungPayDelegate
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import w20.DateParser
import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.DisposableHost
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.ViewUtils
import ru.melvilor.dmbonus.analytics.Analytics

/**
 * Abstract holder of order actions; it takes its subscription handling from DisposableHost by
 * forwarding loadDisposable, compositeDisposable and safeSubscribe to one DisposableDelegate.
 */
abstract class BaseOrdersActions(
    val app: Application,
    exchanger: Exchanger,
    val ordersInteractor: OrdersInteractor,
    val basketRepository: BasketRepository,
    private val paymentInteractor: PaymentInteractor,
    googlePayInteractor: GooglePayInteractor,
    samsungPayInteractor: SamsungPayInteractor,
    val nav: Navigator,
    private val analytics: Analytics
): DisposableHost {

    /**
     * Holds the basket-status subscription made in start, kept apart so that onDestroy can dispose
     * it on its own.
     */
    private var basketDisposable: Disposable? = null
    private var operationsDisposable: Disposable? = null

    /**
     * All the DisposableHost members below read and write this single delegate, so every action
     * here shares its loadDisposable slot.
     */
    private val disposableDelegate = DisposableDelegate()
    override var loadDisposable: Disposable?
        get() = disposableDelegate.loadDisposable
        set(value) { disposableDelegate.loadDisposable = value }
    override val compositeDisposable
        get() = disposableDelegate.compositeDisposable
    override fun safeSubscribe(disposableProperty: KMutableProperty0<Disposable?>?, disposableSource: () -> Disposable) {
        disposableDelegate.safeSubscribe(disposableProperty, disposableSource)
    }

    /**
     * Screen-wide loading state; the payment delegates and the cash, disassembly, payment and
     * partial-order lambdas set it to Progress or back to Idle.
     */
    private val _globalLoading = MutableLiveData<RequestState>(RequestState.Idle)
    val globalLoading: LiveData<RequestState> = _globalLoading

    /**
     * Prolongation reports its progress through this flag plus updateState instead of
     * globalLoading.
     */
    var prolongationLoading = false

    /**
     * Ids of orders whose repeat request is in flight; repeatOrder adds and removes an id here and
     * calls updateState each time.
     */
    val repeatOrderLoadingList = mutableSetOf<String>()
    /**
     * Maps an order id to the goods ids that repeatOrder found in the basket; start's basket
     * observer drops an order once any of those ids leaves the basket.
     */
    val repeatedOrders = mutableMapOf<String, MutableSet<String>>()

    /**
     * The Google Pay flow shows progress, maps failure to the generic error, and hands the token
     * from the wallet to sendToken tagged as GooglePay.
     */
    val googlePayDelegate = GooglePayDelegate(
        exchanger = exchanger,
        googlePayInteractor = googlePayInteractor,
        onPayStarted = { _globalLoading.value = RequestState.Progress() },
        onPayFailed = {
            _globalLoading.value = RequestState.Idle
            nav.showError(app.getString(R.string.general_toast_error), true)
        },
        onPayResult = { _globalLoading.value = RequestState.Idle },
        sendToken = { orderId, token -> sendToken(orderId, token, CardPaymentProvider.GooglePay) }
    )

    /**
     * The Samsung Pay flow works like the Google Pay one; its failure callback is called with two
     * arguments, and only the second decides whether an error is shown.
     */
    val samsungPayDelegate = SamsungPayDelegate(
        samsungPayInteractor = samsungPayInteractor,
        onPayStarted = { _globalLoading.value = RequestState.Progress() },
        onPayFailed = { _, error ->
            // The SDK error code -7 is not reported to the user
            if (error !is SamsungPayResult.Error.FromSdk || error.errorCode != -7) {
                nav.showError(app.getString(R.string.general_toast_error), true)
            }
            _globalLoading.value = RequestState.Idle
        },
        sendToken = { orderId, token -> sendToken(orderId, token, CardPaymentProvider.SamsungPay) }
    )

    /**
     * The card flow runs through the orders and payment interactors itself; on success it records
     * the paid order in analytics and reloads the list, as sendToken does.
     */
    val cardPaymentDelegate = CardPaymentDelegate(
        app = app,
        exchanger = exchanger,
        ordersInteractor = ordersInteractor,
        paymentInteractor = paymentInteractor,
        onPayStarted = { _globalLoading.value = RequestState.Progress() },
        onResultLoaded = { _globalLoading.value = RequestState.Idle },
        onLoadingFailed = {
            _globalLoading.value = RequestState.Idle
            nav.showError(app.getString(R.string.general_toast_error), true)
        },
        onPaySuccess = {
            analytics.trackOrderPaid()
            reloadOrders()
        },
        nav = nav
    )

    /**
     * Sends a wallet token for an order and uses the order's payment status check, built with the
     * subclass's providerStatusAvailable flag. The first lambda given last records the payment and
     * reloads orders, and the other shows the generic error. No disposable property is passed, so
     * the call does not use the loadDisposable slot.
     */
    private fun sendToken(orderId: String, token: String, cardPaymentProvider: CardPaymentProvider) {
        safeSubscribe(disposableSource = {
            paymentInteractor.sendPaymentToken(orderId, token, cardPaymentProvider)
                .c(paymentInteractor.checkPaymentStatus(orderId, providerStatusAvailable()))
                .t(mw.a_2.c)
                .m(nv.b_2.b())
                .j { _globalLoading.value = RequestState.Progress() }
                .g { _globalLoading.value = RequestState.Idle }
                .h { _globalLoading.value = RequestState.Idle }
                .r({
                    analytics.trackOrderPaid()
                    reloadOrders()
                }) { nav.showError(app.getString(R.string.general_toast_error), true) }
        })
    }

    /**
     * Called whenever loading flags, repeatOrderLoadingList, repeatedOrders or the basket change,
     * so the subclass can rebuild what it shows.
     */
    abstract fun updateState()
    /**
     * Called after each successful action that changes an order, and at start.
     */
    abstract fun reloadOrders()
    /**
     * Passed to checkPaymentStatus after a wallet token is sent.
     */
    abstract fun providerStatusAvailable(): Boolean

    /**
     * Draws the state once and loads orders, then subscribes to basket operations and basket
     * status. Each subscription is stored in its own field so that onDestroy can end it.
     */
    fun start() {
        updateState()
        reloadOrders()
        // Any basket operation, whatever its payload, only triggers updateState.
        safeSubscribe(this::operationsDisposable) {
            basketRepository.operations()
                .observeOn(nv.b_2.b())
                .subscribe {
                    updateState()
                }
        }
        // Keeps repeatedOrders in step with the basket. For example, with repeatedOrders {"A":
        // {"x","y"}} and a basket holding only x, the id y is missing, so A is removed and
        // updateState runs once.
        safeSubscribe(this::basketDisposable) {
            basketRepository.basketStatus()
                .observeOn(nv.b_2.b())
                .subscribe {
                    // Nothing to prune when no order was repeated. A null status or a null item
                    // map also leaves the map unchanged.
                    if (repeatedOrders.isNotEmpty()) {
                        val basketItems: Map<String, Goods>? = it?.itemsHashIds
                        if (basketItems != null) {
                            val ordersInBasket = mutableSetOf<String>()
                            // Despite its name, ordersInBasket collects the orders that have at
                            // least one added id no longer in the basket.
                            repeatedOrders.entries.forEach { repeatedOrderEntry ->
                                val itemId = repeatedOrderEntry.value.firstOrNull { !basketItems.containsKey(it) }
                                if (itemId != null) {
                                    ordersInBasket += repeatedOrderEntry.key
                                }
                            }
                            // Orders are removed after the loop so that repeatedOrders is not
                            // changed while its entries are being walked.
                            if (ordersInBasket.isNotEmpty()) {
                                ordersInBasket.forEach {
                                    repeatedOrders.remove(it)
                                }
                                updateState()
                            }
                        }
                    }
                }
        }
    }

    /**
     * Hands cleanup to the delegate; the two basket subscriptions are disposed in onDestroy.
     */
    fun onCleared() {
        disposableDelegate.clear()
    }

    /**
     * Ends only the basket observers started in start; a later start subscribes them again.
     */
    fun onDestroy() {
        operationsDisposable?.dispose()
        basketDisposable?.dispose()
    }

    /**
     * Confirms a partial order through the API; the confirmed Order returned is not used beyond
     * reloading the list and showing success.
     */
    fun confirmPartialOrder(orderGuid: String) {
        safeSubscribe(this::loadDisposable) {
            ordersInteractor.api.confirmPartialOrder(orderGuid)
                .B(mw.a_2.c)
                .u(nv.b_2.b())
                .l { _globalLoading.value = RequestState.Progress() }
                .m { _globalLoading.value = RequestState.Idle }
                .j { _globalLoading.value = RequestState.Idle }
                .z(::onPartialOrderConfirmed, ::onPartialOrderFailed)
        }
    }

    private fun onPartialOrderConfirmed(order: Order) {
        reloadOrders()
        nav.showSuccess(app.getString(R.string.partial_order_confirmed), true)
    }

    private fun onPartialOrderFailed(e: Throwable) {
        nav.showError(app.getString(R.string.general_toast_error), true)
    }

    /**
     * Extends an order's storage. The lambdas set prolongationLoading and call updateState each
     * time, so the subclass can show per-order progress instead of the global one.
     */
    fun orderProlongation(guid: String) {
        safeSubscribe(this::loadDisposable) {
            ordersInteractor.api.prolongOrder(guid)
                .B(mw.a_2.c)
                .u(nv.b_2.b())
                .l {
                    prolongationLoading = true
                    updateState()
                }
                .m {
                    prolongationLoading = false
                    updateState()
                }
                .j {
                    prolongationLoading = false
                    updateState()
                }
                .z({
                    reloadOrders()
                    showSuccesProlongationSnack(it)
                }) {
                    // Only HTTP failures have a server reason to map; any other throwable gets the
                    // generic error.
                    if (it is HttpException) {
                        try {
                            // The error body is parsed into BasketErrorResponse and its message is
                            // mapped to a specific text, with unknown codes falling back to the
                            // generic one. If the body is missing, Gson returns null, reading
                            // message throws, and the catch shows the generic error.
                            val errorText = when (Gson().fromJson(it.response()?.errorBody()?.string()?.trim(), BasketErrorResponse::class.java).message) {
                                "incorrect_order" -> {
                                    R.string.prolongation_error_incorrect_order
                                }
                                "max_prolongations_count_exceeded" -> {
                                    R.string.prolongation_error_max_count_exceeded
                                }
                                "expired_order" -> {
                                    R.string.prolongation_error_expired_order
                                }
                                "request_twice_per_day" -> {
                                    R.string.prolongation_error_request_twice_per_day
                                }
                                else -> {
                                    R.string.general_toast_error
                                }
                            }
                            nav.showError(app.getString(errorText), true)
                        } catch (e: java.lang.Exception) {
                            nav.showError(app.getString(R.string.general_toast_error), true)
                        }
                    } else {
                        nav.showError(app.getString(R.string.general_toast_error), true)
                    }
                }
        }
    }

    /**
     * Builds the success text from the new storage end date and the pickup point's closing time.
     * count >= maxCount picks the last-prolongation wording, so count 2 with maxCount 3 gets the
     * regular text, while missing counts (0 and 0) get the last one.
     */
    private fun showSuccesProlongationSnack(order: Order) {
        val endStorage = FormatUtils.formatDate(order.prolongation?.instoreStorageDate, false)
        val endTemp = order.delivery?.pointOfService?.timeClose
        // Falls back to 21:00 when the order has no pickup point closing time.
        val closeTime = endTemp ?: Time(21, 0)
        val count = order.prolongation?.count ?: 0
        val maxCount = order.prolongation?.maxCount ?: 0
        val text = if (count >= maxCount) {
            app.getString(R.string.order_prolongation_last_success)
        } else {
            app.getString(R.string.order_prolongation_success)
        }.format(endStorage, DateParser.formatTime(closeTime.hours, closeTime.minutes))
        nav.showSuccess(text, true)
    }

    /**
     * Asks for confirmation first; only the positive answer switches the order to cash.
     */
    fun requestChangePaymentMethod(orderGuid: String) {
        nav.showDialog(
            title = app.getString(R.string.change_order_payment_method_dialog_title),
            positiveAnswer = app.getString(R.string.disassemble_order_dialog_yes),
            negativeAnswer = app.getString(R.string.disassemble_order_dialog_no),
            positiveListener = { changePaymentMethod(orderGuid) }
        )
    }

    /**
     * Sets the cash payment method, then shows success and reloads orders, or shows the generic
     * error.
     */
    private fun changePaymentMethod(orderGuid: String) {
        safeSubscribe(this::loadDisposable) {
            ordersInteractor.setCashPaymentMethod(orderGuid)
                .t(mw.a_2.c)
                .m(nv.b_2.b())
                .j { _globalLoading.value = RequestState.Progress() }
                .g { _globalLoading.value = RequestState.Idle }
                .h { _globalLoading.value = RequestState.Idle }
                .r({
                    nav.showSuccess(app.getString(R.string.change_order_payment_method_success), true)
                    reloadOrders()
                }) {
                    nav.showError(app.getString(R.string.general_toast_error), true)
                }
        }
    }

    /**
     * Asks for confirmation first; only the positive answer takes the order apart.
     */
    fun requestDisassembleOrder(orderGuid: String) {
        nav.showDialog(
            title = app.getString(R.string.disassemble_order_dialog_title),
            positiveAnswer = app.getString(R.string.disassemble_order_dialog_yes),
            negativeAnswer = app.getString(R.string.disassemble_order_dialog_no),
            positiveListener = { disassembleOrder(orderGuid) }
        )
    }

    /**
     * After the order is taken apart, the list is reloaded and the basket is opened.
     */
    private fun disassembleOrder(orderGuid: String) {
        safeSubscribe(this::loadDisposable) {
            ordersInteractor.disassembleOrder(orderGuid)
                .t(mw.a_2.c)
                .m(nv.b_2.b())
                .j { _globalLoading.value = RequestState.Progress() }
                .g { _globalLoading.value = RequestState.Idle }
                .h { _globalLoading.value = RequestState.Idle }
                .r({
                    reloadOrders()
                    nav.openBasket()
                }) {
                    nav.showError(app.getString(R.string.general_toast_error), true)
                }
        }
    }

    /**
     * Fetches the order again before paying, so that an order which is already paid is not paid
     * twice. An empty result does nothing. No disposable property is passed, so this call does not
     * use loadDisposable.
     */
    fun pay(orderId: String, orderGuid: String, totalPrice: Price, cardPaymentProvider: CardPaymentProvider) {
        safeSubscribe(disposableSource = {
        ordersInteractor.getOrders(orderId)
            .B(mw.a_2.c)
            .u(nv.b_2.b())
            .l { _globalLoading.value = RequestState.Progress() }
            .m { _globalLoading.value = RequestState.Idle }
            .j { _globalLoading.value = RequestState.Idle }
            .z({ list ->
                if (list.isEmpty()) return@z
                // Only the first order returned is checked, and payment opens only when its online
                // payment had failed; the provider decides which delegate opens.
                if (list[0].isOnlinePayFailed) {
                    when (cardPaymentProvider) {
                        is CardPaymentProvider.Card -> {
                            cardPaymentDelegate.openCardPayment(orderId, orderGuid)
                        }
                        is CardPaymentProvider.GooglePay -> {
                            googlePayDelegate.openGooglePayPayment(orderId, totalPrice)
                        }
                        is CardPaymentProvider.SamsungPay -> {
                            samsungPayDelegate.openSamsungPayPayment(orderId, totalPrice)
                        }
                    }
                } else {
                    // Any other state is treated as already paid: the error is shown and the list
                    // is reloaded so it shows the current status.
                    nav.showError(app.getString(R.string.order_is_payed), true)
                    reloadOrders()
                }
            }) {
                nav.showError(app.getString(R.string.general_toast_error), true)
            }
        })
    }

    /**
     * Adds one unit of a product and judges success by whether the returned basket contains the
     * id, so a call that completes without the item still shows an error.
     */
    fun putToBasket(goodsId: String) {
        safeSubscribe(this::loadDisposable) {
            basketRepository.putItem(goodsId, 1)
                .B(mw.a_2.c)
                .u(nv.b_2.b())
                .z({
                    if (it.itemsHashIds.containsKey(goodsId)) {
                        ViewUtils.vibrate(app)
                        nav.showSuccess(app.getString(R.string.order_goods_put_to_basket_success), true)
                    } else {
                        nav.showError(app.getString(R.string.order_goods_put_to_basket_error), true)
                    }
                    updateState()
                }) {
                    nav.showError(app.getString(R.string.general_toast_error), true)
                }
        }
    }

    /**
     * Puts every entry of an order into the basket in one request, then compares the basket with
     * the request to choose the message and record the added ids in repeatedOrders.
     */
    fun repeatOrder(orderId: String, entries: List<OrderEntry>) {
        // An entry with no product gets an empty sku but still counts toward requestedItemsCount
        // below.
        val items = entries.map {
            PutItemsToBasketRequest(
                sku = it.product?.id.orEmpty(),
                count = it.count
            )
        }
        // Uses loadDisposable like the other single actions, while repeatOrderLoadingList tracks
        // which order shows progress.
        safeSubscribe(this::loadDisposable) {
            basketRepository.putItems(items)
                .B(mw.a_2.c)
                .u(nv.b_2.b())
                .l {
                    repeatOrderLoadingList.add(orderId)
                    updateState()
                }
                .m {
                    repeatOrderLoadingList.remove(orderId)
                    updateState()
                }
                .j {
                    repeatOrderLoadingList.remove(orderId)
                    updateState()
                }
                .z({ status ->
                    ViewUtils.vibrate(app)
                    // Worked case: entries x×2 and y×1 with a basket holding x×1 and no y give
                    // basketItemsCount 1, requestedItemsCount 3 and addedItems {x}.
                    var basketItemsCount = 0
                    var requestedItemsCount = 0
                    val addedItems = mutableSetOf<String>()
                    entries.forEach {
                        val id = it.product?.id.orEmpty()
                        // The basket's quantity for the id is added, capped at the requested count,
                        // so units already in the basket before this call do not count.
                        status.itemsHashIds[id]?.let { basketItem ->
                            basketItemsCount += minOf(basketItem.quantity, it.count)
                            addedItems += id
                        }
                        requestedItemsCount += it.count
                    }
                    // Orders are recorded only when something landed in the basket, so a fully
                    // failed repeat never enters repeatedOrders.
                    if (basketItemsCount > 0) {
                        repeatedOrders[orderId] = addedItems
                    }
                    when {
                        // Branch order matters: one requested unit that arrived gets the
                        // single-item text first; equal counts get the whole-list text, which also
                        // holds for empty entries where both are 0; zero added is an error; and
                        // otherwise, as in the x/y case, the plural is picked by 3 and formatted
                        // with "1" and "3".
                        requestedItemsCount == 1 && basketItemsCount > 0 -> {
                            nav.showSuccess(app.getString(R.string.order_goods_put_to_basket_success), true)
                        }
                        requestedItemsCount == basketItemsCount -> {
                            nav.showSuccess(app.getString(R.string.order_goods_list_put_to_basket_success), true)
                        }
                        basketItemsCount == 0 -> {
                            nav.showError(app.getString(R.string.order_goods_list_put_to_basket_error), true)
                        }
                        else -> {
                            nav.showSuccess(
                                app.resources.getQuantityString(
                                    R.plurals.repeat_order_success_count,
                                    requestedItemsCount,
                                    basketItemsCount.toString(),
                                    requestedItemsCount.toString(),
                                ),
                                true
                            )
                        }
                    }
                }) {
                    nav.showError(app.getString(R.string.general_toast_error), true)
                }
        }
    }
}
