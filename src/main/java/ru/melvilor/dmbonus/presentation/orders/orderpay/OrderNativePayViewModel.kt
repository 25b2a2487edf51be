/*
 * Drives a screen that pays an existing order through Google Pay or Samsung Pay. start reads the
 * order id, the cancel flag and the provider from the arguments, then loads the order to fill the
 * total row, the price to charge and the reAuthenticate flag. The pay button opens the chosen
 * provider's delegate, and the delegate hands its token to onToken. onToken sends the token,
 * checks the payment status and opens the success page. The UI observes LiveData for the total
 * row, the button, whether the screen can be cancelled and a one-shot executed signal.
 */
package ru.melvilor.dmbonus.presentation.orders.orderpay

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import orders.OrdersInteractor
import payment.PaymentInteractor
import samsungpay.SamsungPayInteractor
import googlepay.GooglePayInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.analytics.Analytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.model.commons.Price
import ru.melvilor.dmbonus.model.domain.payment.CardPaymentProvider
import ru.melvilor.dmbonus.model.domain.payment.PaymentProviderStatus
import ru.melvilor.dmbonus.model.domain.payment.PaymentStatus
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.googlepay.GooglePayDelegate
import ru.melvilor.dmbonus.presentation.samsungpay.SamsungPayDelegate
import ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItem
import ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItemStateMapper
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.zoo.R

class OrderNativePayViewModel(
    private val app: Application,
    private val ordersInteractor: OrdersInteractor,
    private val totalItemStateMapper: BasketTotalItemStateMapper,
    private val nav: Navigator,
    private val paymentInteractor: PaymentInteractor,
    private val analytics: Analytics,
    exchanger: Exchanger,
    googlePayInteractor: GooglePayInteractor,
    samsungPayInteractor: SamsungPayInteractor
) : BaseViewModel() {
    /**
     * Set in start and read when the button is clicked, so the button only works after start has
     * run.
     */
    private lateinit var orderId: String
    /**
     * Worked out from the loaded order in refreshReAuthenticate and passed with each token sent.
     */
    private var reAuthenticate: Boolean = false

    /**
     * Stays null until the order loads, and also when the order has no total cost; while it is
     * null, a button click does nothing.
     */
    private var totalPrice: Price? = null

    /**
     * Stays Google Pay unless the arguments name another provider.
     */
    private var paymentProvider: CardPaymentProvider = CardPaymentProvider.GooglePay

    /**
     * Both delegates lock cancelling and show button progress while a payment is open, then undo
     * both when it ends; each tags its token with its own provider.
     */
    val googlePayDelegate = GooglePayDelegate(
        exchanger = exchanger,
        googlePayInteractor = googlePayInteractor,
        onPaymentStart = {
            _isCancellableState.value = false
            _payButtonState.value = createPayButtonState(true)
        },
        onPaymentEnd = {
            _isCancellableState.value = true
            _payButtonState.value = createPayButtonState(false)
        },
        onToken = { orderId: String, token: String ->
            onToken(
                orderId = orderId,
                token = token,
                provider = CardPaymentProvider.GooglePay,
            )
        }
    )
    val samsungPayDelegate = SamsungPayDelegate(
        samsungPayInteractor = samsungPayInteractor,
        onPaymentStart = {
            _isCancellableState.value = false
            _payButtonState.value = createPayButtonState(true)
        },
        onPaymentEnd = { _, _ ->
            _isCancellableState.value = true
            _payButtonState.value = createPayButtonState(false)
        },
        onToken = { orderId: String, token: String ->
            onToken(
                orderId = orderId,
                token = token,
                provider = CardPaymentProvider.SamsungPay,
            )
        }
    )

    private val _totalItemState = MutableLiveData<BasketTotalItem.State>()
    private val _payButtonState = MutableLiveData<BigButtItem.State>()
    private val _isCancellableState = MutableLiveData<Boolean>()
    private val _isExecutedState = MutableLiveData<Boolean>()
    val totalItemState: LiveData<BasketTotalItem.State> = _totalItemState
    val payButtonState: LiveData<BigButtItem.State> = _payButtonState
    val isCancellableState: LiveData<Boolean> = _isCancellableState
    val isExecutedState: LiveData<Boolean> = _isExecutedState

    /**
     * The icon follows paymentProvider when the state is built, but the click reads
     * paymentProvider and totalPrice when it fires. For Card there is no icon and a click does
     * nothing.
     */
    private fun createPayButtonState(inProgress: Boolean): BigButtItem.State {
        val iconRes: Int? = when (paymentProvider) {
            CardPaymentProvider.GooglePay -> R.drawable.ic_google_pay_button
            CardPaymentProvider.SamsungPay -> R.drawable.ic_samsung_pay_button
            CardPaymentProvider.Card -> null
        }
        val onClick = { it: Price ->
            when (paymentProvider) {
                CardPaymentProvider.GooglePay -> {
                    googlePayDelegate.openGooglePayPayment(orderId, it)
                }
                CardPaymentProvider.SamsungPay -> {
                    samsungPayDelegate.openSamsungPayPayment(orderId, it)
                }
                CardPaymentProvider.Card -> {}
            }
        }

        return BigButtItem.State(
            id = "button_pay",
            bgViewColor = BigButtItem.BLACK_COLOR,
            bgButton = R.drawable.action_button_background,
            logo = iconRes,
            margin = DesignTokens.buttonMargin,
            textColor = R.color.colorWhite,
            progressBarTintColor = if (inProgress) R.color.colorWhite else null,
            onButtonClick = { totalPrice?.let { onClick(it) } }
        )
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // A missing id becomes an empty string, which is still used for the order request.
        orderId = arguments.getString("ORDER_ID_KEY", "") ?: ""
        // Defaults to false when the key is absent.
        _isCancellableState.value = arguments.getBoolean("IS_CANCELLABLE_KEY")
        arguments.getParcelable<CardPaymentProvider>("PAYMENT_PROVIDER_KEY")?.let {
            this.paymentProvider = it
        }

        loadOrder()
    }

    /**
     * map runs on the io scheduler and stores totalPrice and reAuthenticate as side effects before
     * it builds the total row, so both are set before the row is shown.
     */
    private fun loadOrder() = launch {
        ordersInteractor.getOrder(orderId)
                .map { order ->
                    totalPrice = order.costs?.total?.let { Price(it.value, it.currency) }
                    refreshReAuthenticate(order)

                    totalItemStateMapper.fromOrder(
                        id = "total",
                        leftMargin = DesignTokens.totalItemMargin,
                        order = order,
                        withPriceText = true
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The button shows progress while the order loads; doFinally clears it on
                    // success and on error alike.
                    _payButtonState.value = createPayButtonState(true)
                }
                .doFinally { _payButtonState.value = createPayButtonState(false) }
                .subscribeBy({
                    // On failure only a general error is shown, and totalPrice stays null, so the
                    // button stays inert.
                    nav.showError(app.getString(R.string.general_toast_error), true)
                }) {
                    _totalItemState.value = it
                }
    }

    private fun navToSuccessPage() {
        nav.openPaymentSuccess(orderId)
    }

    /**
     * The request uses the orderId the delegate passes in, while the success page uses the field
     * set in start. The status check runs only after the token send completes.
     */
    private fun onToken(orderId: String, token: String, provider: CardPaymentProvider) {
        launch {
            paymentInteractor.paymentRepository.sendPaymentToken(orderId, token, provider, reAuthenticate)
                .andThen(paymentInteractor.checkPaymentStatus(orderId, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // Sets true and then null, so observers get a single pulse and the stored
                    // value does not stay true for later observers.
                    _isExecutedState.value = true
                    _isExecutedState.value = null
                }
                .subscribeBy({
                    // Any failure, in sending or in checking, ends here with a general error and
                    // no navigation.
                    nav.showError(app.getString(R.string.general_toast_error), true)
                }, {
                    analytics.trackOrderPaid()
                    navToSuccessPage()
                    // The paid message is posted 500 ms after navigation to the success page
                    // starts.
                    Handler(Looper.getMainLooper()).postDelayed({
                        nav.showMessage(app.getString(ru.melvilor.dmbonus.ui.R.string.order_payed), true)
                    }, 500)
                })
        }
    }

    /**
     * Looks only at payments with method "card" and the current provider's value. The flag is true
     * only when at least one such payment exists and each one is either settled (not Unknown, not
     * InProcess) or has provider status FAILED. Example: one InProcess payment with FAILED gives
     * true; one InProcess payment with any other provider status gives false; no matching payments
     * gives false.
     */
    private fun refreshReAuthenticate(order: Order) {
        val cardPayments = order.payments
                ?.filter { it.method == "card" && it.provider == paymentProvider.value }
                .orEmpty()
        reAuthenticate = cardPayments.isNotEmpty() && cardPayments.all {
                    (it.status != PaymentStatus.Unknown &&
                            it.status != PaymentStatus.InProcess) ||
                            it.providerStatus == PaymentProviderStatus.FAILED
                }
    }
}
