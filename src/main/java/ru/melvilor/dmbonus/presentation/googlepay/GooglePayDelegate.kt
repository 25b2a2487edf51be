/*
 * Drives one Google Pay payment through a host screen and a shared Exchanger. openGooglePayPayment
 * stores the order id under a key and emits a one-shot (orderId, price) event,
 * requestPaymentDataFromUser starts the interactor's request, and the outcome is later read from
 * the Exchanger's result key by an observer. The stored order id links the request to that result.
 * observeGooglePayResult must be called before any result is handled. On ON_DESTROY the delegated
 * subscriptions are cleared and all callbacks are dropped.
 */
package ru.melvilor.dmbonus.presentation.googlepay

import android.app.Activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.DisposableHost

import ru.melvilor.dmbonus.exchanger.Exchanger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

import payment.GooglePayInteractor

import ru.melvilor.dmbonus.model.commons.Price
import ru.melvilor.dmbonus.model.domain.payment.GooglePayResult

/**
 * onCancelled defaults to the onError passed in, so unless a separate handler is given, a
 * cancelled payment is reported the same way as an error.
 */
class GooglePayDelegate(
    private val exchanger: Exchanger,
    private val googlePayInteractor: GooglePayInteractor,
    private val onPaymentRequestStarted: () -> Unit,
    private var onError: ((orderId: String?) -> Unit)?,
    private var onCancelled: ((orderId: String?) -> Unit)? = onError,
    private var onToken: ((orderId: String, token: String) -> Unit)?
) : LifecycleObserver, DisposableHost by DisposableDelegate() {

    /**
     * The value is nullable so it can be reset straight after each emission.
     */
    private val _requestGooglePayPayment: MutableLiveData<Pair<String, Price>?> = MutableLiveData()
    val requestGooglePayPaymentData: LiveData<Pair<String, Price>?>
        get() = _requestGooglePayPayment

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        onCleared()
        // With the callbacks nulled, a result that arrives after destruction reaches only the
        // ?.invoke calls below and does nothing.
        onError = null
        onCancelled = null
        onToken = null
    }

    fun openGooglePayPayment(orderId: String, totalPrice: Price) {
        // The order id is written before the event so onGooglePayResult can read it back by the
        // same key once the result comes in.
        exchanger.put("GOOGLE_PAY_REQUEST_ORDER_ID", orderId)
        _requestGooglePayPayment.value = Pair(orderId, totalPrice)
        // Resetting to null makes the event one-shot: an observer that attaches later gets null
        // rather than the old pair, so observers must ignore null.
        _requestGooglePayPayment.value = null
    }

    /**
     * The request runs on the io scheduler and reports on the main thread. onPaymentRequestStarted
     * fires on subscribe. A success emission is ignored here because the outcome arrives through
     * the Exchanger result key.
     */
    fun requestPaymentDataFromUser(activity: Activity, orderId: String, totalPrice: Price) {
        safeSubscribe {
            // Errors from the request are reported to onError with the requested order id.
            googlePayInteractor.requestPaymentData(activity, orderId, totalPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { onPaymentRequestStarted() }
                .subscribeBy(onError = { onError?.invoke(orderId) })
        }
    }

    // После обработки результата подписка на него восстанавливается
    private val googlePayResultObserver: Observer<GooglePayResult> = Observer { _ ->
        exchanger.get<GooglePayResult>("GOOGLE_PAY_RESULT_KEY")?.let { result ->
            onGooglePayResult(result)
            // Registration is renewed only when a result was present; a null read leaves it as it
            // was.
            observeGooglePayResult()
        }
    }

    private fun onGooglePayResult(googlePayResult: GooglePayResult) {
        // This can be null if openGooglePayPayment was never called.
        val orderId = exchanger.get<String>("GOOGLE_PAY_REQUEST_ORDER_ID")

        when (googlePayResult) {
            is GooglePayResult.Success -> {
                // A Success with no stored order id, or with no token callback, falls back to
                // onError. For example, a Success with a null id calls onError(null).
                if (orderId != null && onToken != null) {
                    onToken?.invoke(orderId, googlePayResult.token)
                } else {
                    onError?.invoke(orderId)
                }
            }
            is GooglePayResult.Error -> {
                onError?.invoke(orderId)
            }
            is GooglePayResult.Cancelled -> {
                onCancelled?.invoke(orderId)
            }
        }
    }

    fun observeGooglePayResult() {
        // Until this runs, results put under the key reach no handler.
        exchanger.observe("GOOGLE_PAY_RESULT_KEY", googlePayResultObserver)
    }

    fun removeObserveGooglePayResult() {
        // The observer is removed by key alone, not by passing the observer instance.
        exchanger.removeObserver("GOOGLE_PAY_RESULT_KEY")
    }
}
