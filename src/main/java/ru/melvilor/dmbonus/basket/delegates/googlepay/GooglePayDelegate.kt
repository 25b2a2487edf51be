/*
 * Starts a Google Pay purchase for the basket and routes its outcome to callbacks supplied by the
 * caller. setPendingPayment stores the order in the exchanger under the order transport key and
 * emits it once through pendingPayment. showDeliveryPrice then checks Play services status and
 * runs the purchase mapper on the io scheduler. The result comes back later through the
 * exchanger's result key to a GooglePayResultObserver, which reads the stored order back and calls
 * the matching callback. An error in the purchase chain instead reads that order and calls
 * onErrorCallback. onDestroy drops the result callbacks.
 */
package ru.melvilor.dmbonus.basket.delegates.googlepay

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.basket.api.BasketLifecycleObserver
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.payment.googlepay.GooglePayDependencies
import ru.melvilor.dmbonus.domain.payment.googlepay.GooglePayPurchaseMapper
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.DisposableManager
import ru.melvilor.dmbonus.utils.ViewModelDisposables

class GooglePayDelegate(
    val exchanger: DataMediator,
    private val googlePayInteractor: GooglePayDependencies
) : BasketLifecycleObserver, LifecycleObserver, ViewModelDisposables by DisposableManager() {

    /**
     * Defaults to a no-op, so a payment started before setPaymentCallbacks signals nobody that the
     * request began.
     */
    private var onPaymentRequestStarted: () -> Unit = {}
    var onErrorCallback: ((orderTransport: OrderTransport) -> Unit)? = null
    var onCancelledCallback: ((orderTransport: OrderTransport) -> Unit)? = null
    var onSuccessCallback: ((orderTransport: OrderTransport, token: String) -> Unit)? = null
    /**
     * Carries the order and total for one setPendingPayment call only, and holds null the rest of
     * the time.
     */
    val pendingPayment = MutableLiveData<Pair<OrderTransport, Price>>()
    /**
     * One instance serves every observeKey registration, including the one it makes again after
     * each result.
     */
    private val resultObserver = GooglePayResultObserver(this)

    fun subscribeToResult() {
        exchanger.observeKey("GOOGLE_PAY_RESULT_KEY", resultObserver)
    }

    fun setPendingPayment(orderTransport: OrderTransport, totalPrice: Price) {
        // Both the result observer and the error path read the order back from this key; if it is
        // absent, neither calls any callback.
        exchanger.setValueForKey(orderTransport, "GOOGLE_PAY_ORDER_TRANSPORT")
        pendingPayment.value = orderTransport to totalPrice
        // Resetting at once means only observers active during the previous line get the pair, and
        // any observer attached later sees null. Both calls must run on the main thread, as
        // LiveData's setValue requires.
        pendingPayment.value = null
    }

    fun unsubscribeFromResult() {
        exchanger.removeKey("GOOGLE_PAY_RESULT_KEY")
    }

    override fun showDeliveryPrice(activity: FragmentActivity, orderId: String, totalPrice: Price) {
        // Errors are logged and reported to onErrorCallback with the stored order transport.
        safeSubscribe(null) {
            // The status feeds GooglePayPurchaseMapper, whose Completable performs the purchase.
            // Only its errors are handled here, because the outcome arrives through the exchanger
            // instead.
            googlePayInteractor.googlePlayServicesRepository.getStatus()
                .flatMapCompletable(GooglePayPurchaseMapper(googlePayInteractor, activity, orderId, totalPrice))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Fires when the chain is subscribed, before the status check has produced
                    // anything.
                    onPaymentRequestStarted()
                }
                .subscribeBy(onError = { throwable ->
                    AppLogger.logException(throwable)
                    exchanger.consumeValue<OrderTransport>("GOOGLE_PAY_ORDER_TRANSPORT")?.let { onErrorCallback?.invoke(it) }
                })
        }
    }

    fun setPaymentCallbacks(
        onPaymentRequestStarted: () -> Unit,
        onErrorCallback: ((orderTransport: OrderTransport) -> Unit)?,
        onCancelledCallback: ((orderTransport: OrderTransport) -> Unit)?,
        onSuccessCallback: ((orderTransport: OrderTransport, token: String) -> Unit)?
    ) {
        this.onPaymentRequestStarted = onPaymentRequestStarted
        this.onErrorCallback = onErrorCallback
        this.onCancelledCallback = onCancelledCallback
        this.onSuccessCallback = onSuccessCallback
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        // onCleared comes from the delegated ViewModelDisposables. onPaymentRequestStarted is
        // kept, while the three result callbacks are cleared.
        onCleared()
        onErrorCallback = null
        onCancelledCallback = null
        onSuccessCallback = null
    }
}
