/*
 * Drives an orders screen: it adds goods or whole orders to the basket, pays for orders by card,
 * Google Pay or Samsung Pay, switches orders to cash, disassembles, prolongs and confirms partial
 * orders, and shows the outcome through the navigator. Each action runs an Rx chain on the io
 * scheduler, returns to the main thread, and reports progress either through the shared
 * globalLoading state or through its own per-action fields. Subclasses supply reloadOrders and
 * updateState, which are called after most outcomes so the screen redraws. start must run first:
 * it loads the orders and subscribes to basket changes, and onDestroy ends those two
 * subscriptions.
 */
package ru.melvilor.dmbonus.presentation.orders.base

import ru.melvilor.dmbonus.analytics.Analytics
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import basket.BasketRepository
import com.google.gson.Gson
import ru.melvilor.dmbonus.exchanger.Exchanger
import googlepay.GooglePayInteractor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.nav.Navigator
import orders.OrdersInteractor
import payment.PaymentInteractor
import retrofit2.HttpException
import ru.melvilor.dmbonus.model.basket.BasketErrorResponse
import ru.melvilor.dmbonus.model.commons.Price
import ru.melvilor.dmbonus.model.domain.payment.CardPaymentProvider
import ru.melvilor.dmbonus.model.domain.payment.SamsungPayResult
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderEntry
import ru.melvilor.dmbonus.model.order.Time
import ru.melvilor.dmbonus.network.shop.request.PutItemsToBasketRequest
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.googlepay.GooglePayDelegate
import ru.melvilor.dmbonus.presentation.samsungpay.SamsungPayDelegate
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import samsungpay.SamsungPayInteractor
import util.TimeFormatter
import util.formatDate
import util.onGoodsAddedToBasket

/**
 * The three payment delegates are built from constructor arguments and wired to the same loading
 * state and error message. Their token callbacks all go through sendToken.
 */
abstract class BaseOrdersViewModel(
    val app: Application,
    exchanger: Exchanger,
    val ordersInteractor: OrdersInteractor,
    val basketRepository: BasketRepository,
    private val paymentInteractor: PaymentInteractor,
    googlePayInteractor: GooglePayInteractor,
    samsungPayInteractor: SamsungPayInteractor,
    val nav: Navigator,
    val analytics: Analytics
) : BaseViewModel() {

    /**
     * True only while an orderProlongation request is in flight. updateState is called after each
     * change.
     */
    var prolongationLoading: Boolean = false
    /**
     * One loading state shared by the payment delegates and by the pay, token, cash-switch,
     * disassemble and partial-confirm flows. Each flow sets Progress on subscribe and Idle on
     * success, completion or error.
     */
    private val _globalLoading = MutableLiveData<RequestState>(RequestState.Idle)
    val globalLoading: LiveData<RequestState>
        get() = _globalLoading

    /**
     * Holds the basket operations subscription opened in start. It is disposed in onDestroy.
     */
    private var operationsDisposable: Disposable? = null
    /**
     * Holds the basket status subscription opened in start. It is disposed in onDestroy.
     */
    private var basketDisposable: Disposable? = null

    /**
     * Ids of orders whose repeat request is in flight. An id is added on subscribe and removed on
     * success or error, so a failed request does not leave it marked.
     */
    val repeatOrderLoadingList = mutableSetOf<String>()
    /**
     * Maps an order id to the goods ids its last repeat put in the basket. The basket status
     * observer in start drops an order once any of those goods leaves the basket.
     */
    val repeatedOrders = mutableMapOf<String, MutableSet<String>>()

    /**
     * Cancel and error both reset loading to Idle, but only the error path shows a message. A
     * created token is sent as a GooglePay payment.
     */
    val googlePayDelegate = GooglePayDelegate(
        exchanger = exchanger,
        googlePayInteractor = googlePayInteractor,
        onLoadingStarted = { _globalLoading.value = RequestState.Progress() },
        onLoadingError = {
            _globalLoading.value = RequestState.Idle
            nav.showError(app.getString(R.string.general_toast_error), true)
        },
        onLoadingCanceled = { _globalLoading.value = RequestState.Idle },
        onTokenCreated = { orderId, token -> sendToken(orderId, token, CardPaymentProvider.GooglePay) }
    )

    /**
     * The start-error callback ignores its first argument and always resets loading to Idle.
     */
    val samsungPayDelegate = SamsungPayDelegate(
        samsungPayInteractor = samsungPayInteractor,
        onLoadingStarted = { _globalLoading.value = RequestState.Progress() },
        onPaymentStartError = { _, result ->
            if (result is SamsungPayResult.Error.FromSdk && result.errorCode == -7) {
                // Do nothing
            } else {
                // A FromSdk error with code -7 shows no message; every other start error shows the
                // general error.
                nav.showError(app.getString(R.string.general_toast_error), true)
            }
            _globalLoading.value = RequestState.Idle
        },
        onTokenCreated = { orderId, token -> sendToken(orderId, token, CardPaymentProvider.SamsungPay) }
    )

    /**
     * A completed card payment is tracked and the orders are reloaded, the same result sendToken
     * gives for wallet tokens.
     */
    val cardPaymentDelegate: CardPaymentDelegate = CardPaymentDelegate(
        app = app,
        exchanger = exchanger,
        ordersInteractor = ordersInteractor,
        paymentInteractor = paymentInteractor,
        onLoadingStart = { _globalLoading.value = RequestState.Progress() },
        onLoadingCanceled = { _globalLoading.value = RequestState.Idle },
        onLoadingError = {
            _globalLoading.value = RequestState.Idle
            nav.showError(app.getString(R.string.general_toast_error), true)
        },
        onPaymentComplete = {
            analytics.trackOrderPaid()
            reloadOrders()
        },
        nav = nav
    )

    /**
     * Adds one unit of the goods. Success is judged by whether the returned basket status contains
     * the goods id, not by the request completing.
     */
    fun putToBasket(goodsId: String) {
        safeSubscribe(::loadDisposable) {
            basketRepository.putItem(goodsId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ status ->
                    if (status.itemsHashIds.containsKey(goodsId)) {
                        // Runs only when the basket reports the goods, before the success message.
                        app.onGoodsAddedToBasket()
                        nav.showSuccess(app.getString(R.string.order_goods_put_to_basket_success), true)
                    } else {
                        // The request succeeded but the goods is absent from the basket status.
                        nav.showError(app.getString(R.string.order_goods_put_to_basket_error), true)
                    }
                    // Runs on both outcomes of a completed request but not on a network error,
                    // which only shows the general message.
                    updateState()
                }, {
                    // Request failures end here without calling updateState.
                    nav.showError(app.getString(R.string.general_toast_error), true)
                })
        }
    }

    /**
     * Puts every entry of the order in the basket with one request, then compares the returned
     * basket with the entries to choose the message.
     */
    fun repeatOrder(orderId: String, entries: List<OrderEntry>) {
        // Each entry keeps its own count. An entry without a product still produces a request
        // through orEmpty.
        val checkoutList = entries.map { PutItemsToBasketRequest(it.product?.id.orEmpty(), it.count) }
        safeSubscribe(::loadDisposable) {
            basketRepository.putItems(checkoutList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Marks the order as loading before the request, so the view can show progress
                    // on that order.
                    repeatOrderLoadingList.add(orderId)
                    updateState()
                }
                .doOnSuccess {
                    repeatOrderLoadingList.remove(orderId)
                    updateState()
                }
                .doOnError {
                    repeatOrderLoadingList.remove(orderId)
                    updateState()
                }
                .subscribe({ status ->
                    app.onGoodsAddedToBasket()
                    // These counters are rebuilt from this response only; earlier basket contents
                    // are not consulted.
                    val addedGoodsIds = mutableSetOf<String>()
                    var addedCount = 0
                    var totalCount = 0
                    for (entry in entries) {
                        // The id is resolved the same way as in checkoutList, so lookups match
                        // what was sent.
                        val goodsId = entry.product?.id.orEmpty()
                        val goods = status.itemsHashIds[goodsId]
                        if (goods != null) {
                            // Sums the quantity the basket reports for each found goods id, capped
                            // at the count requested in the entry, so units already in the basket
                            // are not counted.
                            addedCount += minOf(goods.quantity, entry.count)
                            addedGoodsIds.add(goodsId)
                        }
                        // Entries that are not found still add to totalCount, which is what makes
                        // the partial and error branches reachable.
                        totalCount += entry.count
                    }
                    // An order with nothing added is not recorded, so a failed repeat leaves no
                    // marker.
                    if (addedCount > 0) {
                        repeatedOrders[orderId] = addedGoodsIds
                    }
                    // Checked first, so a total of one gets the single-item message when that
                    // goods reached the basket, and the error below when it did not.
                    // Example: counts 2 and 3 give totalCount 5; if only the first is found, with
                    // quantity 2, the plural message receives 2 and 5.
                    if (totalCount == 1 && addedCount > 0) {
                        // The message reused from putToBasket.
                        nav.showSuccess(app.getString(R.string.order_goods_put_to_basket_success), true)
                    } else if (totalCount == addedCount) {
                        // Reached when every entry was found with at least its full count. With no
                        // entries both totals are 0, so this message is also shown then.
                        nav.showSuccess(app.getString(R.string.order_goods_list_put_to_basket_success), true)
                    } else if (addedCount == 0) {
                        // Entries exist but none were found in the basket.
                        nav.showError(app.getString(R.string.order_goods_list_put_to_basket_error), true)
                    } else {
                        // The plural form is chosen by totalCount, while both numbers are passed
                        // as strings.
                        nav.showSuccess(
                            app.resources.getQuantityString(
                                R.plurals.repeat_order_success_count,
                                totalCount,
                                addedCount.toString(),
                                totalCount.toString()
                            ),
                            true
                        )
                    }
                }, {
                    // On a failed request the loading marker was already removed by doOnError.
                    nav.showError(app.getString(R.string.general_toast_error), true)
                })
        }
    }

    /**
     * Loads the order again before paying, so a stale screen cannot start a second payment for an
     * order that is no longer in a failed online-payment state.
     */
    fun pay(orderId: String, orderGuid: String, totalPrice: Price, cardPaymentProvider: CardPaymentProvider) {
        safeSubscribe {
        ordersInteractor.getOrder(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _globalLoading.value = RequestState.Progress() }
            .doOnSuccess { _globalLoading.value = RequestState.Idle }
            .doOnError { _globalLoading.value = RequestState.Idle }
            .subscribe({ list ->
                if (list.isEmpty()) {
                    // An empty result ends silently, with loading already reset to Idle.
                    return@subscribe
                }
                // Only the first order in the returned list is checked.
                if (list[0].isOnlinePayFailed) {
                    // Card payment is keyed by orderGuid, while the wallet delegates take orderId
                    // and the total price.
                    if (cardPaymentProvider is CardPaymentProvider.Card) {
                        cardPaymentDelegate.openCardPayment(orderId, orderGuid)
                    } else if (cardPaymentProvider is CardPaymentProvider.GooglePay) {
                        googlePayDelegate.openGooglePayPayment(orderId, totalPrice)
                    } else if (cardPaymentProvider is CardPaymentProvider.SamsungPay) {
                        samsungPayDelegate.openSamsungPayPayment(orderId, totalPrice)
                    }
                } else {
                    // The order no longer needs payment, so the list is reloaded to show its
                    // current state.
                    nav.showError(app.getString(R.string.order_is_payed), true)
                    reloadOrders()
                }
            }, { nav.showError(app.getString(R.string.general_toast_error), true) })
        }
    }

    /**
     * Called after payments, prolongation, disassembly and similar changes to fetch the orders
     * again.
     */
    abstract fun reloadOrders()
    /**
     * Called whenever local loading or basket markers change, so the view can redraw from them.
     */
    abstract fun updateState()
    /**
     * Its value is passed to checkPaymentStatus while sendToken builds its chain, before the token
     * is sent.
     */
    abstract fun providerStatusAvailable() : Boolean

    /**
     * Sends a wallet token and then checks the payment status. andThen starts the status check
     * only after the token call completes, and an error in either step skips tracking and reload.
     */
    private fun sendToken(orderId: String, token: String, cardPaymentProvider: CardPaymentProvider) {
        subscribeSafely {
            paymentInteractor.sendToken(orderId, token, cardPaymentProvider)
                .andThen(paymentInteractor.checkPaymentStatus(orderId, providerStatusAvailable()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _globalLoading.value = RequestState.Progress() }
                .doOnComplete { _globalLoading.value = RequestState.Idle }
                .doOnError { _globalLoading.value = RequestState.Idle }
                .subscribe({
                    // Same result as a completed card payment in cardPaymentDelegate.
                    analytics.trackOrderPaid()
                    reloadOrders()
                }, {
                    nav.showError(app.getString(R.string.general_toast_error), true)
                })
        }
    }

    /**
     * Asks for confirmation first; only the positive answer switches the order to cash. The yes/no
     * labels reuse the disassemble dialog strings.
     */
    fun requestChangePaymentMethod(orderGuid: String){
        nav.showDialog(
            title = app.getString(R.string.change_order_payment_method_dialog_title),
            positiveAnswer = app.getString(R.string.disassemble_order_dialog_yes),
            negativeAnswer = app.getString(R.string.disassemble_order_dialog_no),
            positiveListener = { changePaymentMethod(orderGuid) }
        )
    }

    /**
     * Switches the order to cash payment, then shows success and reloads.
     */
    private fun changePaymentMethod(orderGuid: String) {
        safeSubscribe(::loadDisposable) {
            ordersInteractor.setCashPayment(orderGuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _globalLoading.value = RequestState.Progress() }
                .doOnComplete { _globalLoading.value = RequestState.Idle }
                .doOnError { _globalLoading.value = RequestState.Idle }
                .subscribe({
                    nav.showSuccess(app.getString(R.string.change_order_payment_method_success), true)
                    // Reloaded so the order shows its new payment method.
                    reloadOrders()
                }, { nav.showError(app.getString(R.string.general_toast_error), true) })
        }
    }


    /**
     * Asks for confirmation first; only the positive answer disassembles the order.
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
     * Sends the disassemble request for the order guid.
     */
    private fun disassembleOrder(orderGuid: String) {
        safeSubscribe(::loadDisposable) {
            ordersInteractor.disassembleOrder(orderGuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _globalLoading.value = RequestState.Progress() }
                .doOnComplete { _globalLoading.value = RequestState.Idle }
                .doOnError { _globalLoading.value = RequestState.Idle }
                .subscribe({
                    // Reloads the orders before telling the navigator that the order was
                    // disassembled.
                    reloadOrders()
                    nav.onOrderDisassembled()
                }, { nav.showError(app.getString(R.string.general_toast_error), true) })
        }
    }

    /**
     * updateState and reloadOrders run before the basket subscriptions open, so the first render
     * does not wait for basket events.
     */
    override fun start() {
        updateState()
        reloadOrders()

        // Each basket operation triggers a redraw; the emitted value is not read.
        safeSubscribe(::operationsDisposable) {
            basketRepository.operations().observeOn(AndroidSchedulers.mainThread()).subscribe {
                updateState()
            }
        }
        // Keeps repeatedOrders in step with the basket.
        safeSubscribe(::basketDisposable) {
            basketRepository.basketStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The status may be null, and then nothing is pruned.
                    val itemsHashIds = it?.itemsHashIds
                    // Example: order A recorded goods x and y. If the basket later holds only x, A
                    // is removed and updateState runs. If both are still present, nothing changes
                    // and no redraw happens.
                    if (repeatedOrders.isNotEmpty() && itemsHashIds != null) {
                        val removeFromRepeated = mutableSetOf<String>()
                        repeatedOrders.forEach { order ->
                            if (order.value.any { goodId ->
                                    !itemsHashIds.containsKey(goodId)
                                }) {
                                // Keys are collected first and removed afterwards, so the map is
                                // not changed while forEach walks it.
                                removeFromRepeated.add(order.key)
                            }
                        }

                        if (removeFromRepeated.isNotEmpty()) {
                            removeFromRepeated.forEach { repeatedOrders.remove(it) }
                            updateState()
                        }
                    }
                }
        }
    }

    /**
     * Prolongs the order by guid. It reports progress through prolongationLoading rather than
     * globalLoading.
     */
    fun orderProlongation(guid: String) {
        safeSubscribe(::loadDisposable) {
            ordersInteractor.ordersRepository.prolongOrder(guid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    prolongationLoading = true
                    updateState()
                }
                .doOnSuccess {
                    prolongationLoading = false
                    updateState()
                }
                .doOnError {
                    prolongationLoading = false
                    updateState()
                }
                .subscribe({ order ->
                    reloadOrders()
                    // The returned order, not the reloaded list, supplies the date and time for
                    // the message.
                    showSuccesProlongationSnack(order)
                }, {
                    // Only HTTP errors have a body to read. The message field of the parsed body
                    // picks one of four known prolongation texts, and any other value gets the
                    // general error.
                    if(it is HttpException) {
                        // A body that cannot be read or parsed falls through to the catch block
                        // and the general error.
                        try {
                            val err = Gson().fromJson(it.response()?.errorBody()?.string()?.trim(), BasketErrorResponse::class.java)
                            nav.showError(
                                app.getString(
                                    when(err.message) {
                                        "request_twice_per_day" -> R.string.prolongation_error_request_twice_per_day
                                        "expired_order" -> R.string.prolongation_error_expired_order
                                        "max_prolongations_count_exceeded" -> R.string.prolongation_error_max_count_exceeded
                                        "incorrect_order" -> R.string.prolongation_error_incorrect_order
                                        else -> R.string.general_toast_error
                                    }
                                ), true)
                        } catch (e: Exception) {
                            nav.showError(app.getString(R.string.general_toast_error), true)
                        }
                    } else {
                        // Errors without an HTTP response, such as connection failures, show the
                        // general error.
                        nav.showError(app.getString(R.string.general_toast_error), true)
                    }
                })
        }
    }

    /**
     * Builds the prolongation success text from the new storage date and the pickup point's
     * closing time.
     */
    private fun showSuccesProlongationSnack(order: Order) {
        // The date is formatted without the year.
        val dateInstoreStorage = order.prolongation?.instoreStorageDate.formatDate(showYear = false)
        // When the order has no closing time, 21:00 is used.
        val timeClose = order.delivery?.pointOfService?.timeClose ?: Time(hours = 21, minutes = 0)
        // Missing count and maxCount both become 0, and 0 >= 0 picks the last-prolongation text.
        // Example: count 2 and maxCount 3 give the ordinary text, while count 3 gives the last
        // one.
        val nextProlongationText = if ((order.prolongation?.count ?: 0) >= (order.prolongation?.maxCount
                ?: 0)
        ) {
            app.getString(R.string.order_prolongation_last_success)
        } else {
            app.getString(R.string.order_prolongation_success)
        }
        // The chosen text is given the date first and the formatted time second.
        nav.showSuccess(
            String.format(
                nextProlongationText,
                dateInstoreStorage,
                TimeFormatter.formatTime(timeClose.hours, timeClose.minutes)
            ),
            true
        )
    }

    /**
     * Ends only the two basket subscriptions opened in start. Action requests are not disposed
     * here.
     */
    fun onDestroy() {
        operationsDisposable?.dispose()
        basketDisposable?.dispose()
    }

    /**
     * Confirms a partially available order, then reloads the orders and shows the confirmation
     * message.
     */
    fun confirmPartialOrder(orderGuid: String) {
        safeSubscribe(::loadDisposable) {
            ordersInteractor.ordersRepository.confirmPartialOrder(orderGuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _globalLoading.value = RequestState.Progress() }
                .doOnSuccess { _globalLoading.value = RequestState.Idle }
                .doOnError { _globalLoading.value = RequestState.Idle }
                .subscribe({
                    reloadOrders()
                    nav.showSuccess(app.getString(R.string.partial_order_confirmed), true)
                }, { nav.showError(app.getString(R.string.general_toast_error), true) })
        }
    }
}
