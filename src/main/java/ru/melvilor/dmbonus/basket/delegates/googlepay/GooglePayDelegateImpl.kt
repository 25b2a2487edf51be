/*
 * Starts a Google Pay payment through the interactor and maps each result to the success or cancel
 * callbacks. The subscription is held in a DisposableHolder. The order transport is stored in the
 * exchanger under "GOOGLE_PAY_ORDER_TRANSPORT" for errors, cancellations and published results. On
 * ON_DESTROY, subscriptions are disposed first and then every callback is cleared.
 */
package ru.melvilor.dmbonus.basket.delegates.googlepay

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.reflect.KMutableProperty0
import model.OrderTransport
import ru.melvilor.dmbonus.basket.api.GooglePayDelegate
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.payment.googlepay.GooglePayInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.utils.DisposableHolder
import ru.melvilor.dmbonus.utils.SafeSubscriber

/**
 * Helper for retrieving callbacks from Google pay
 */
internal class GooglePayDelegateImpl(
    private val exchanger: Exchanger,
    private val interactor: GooglePayInteractor,
    private val onPaymentRequestStarted: () -> Unit,
    private var onSuccess: ((orderTransport: OrderTransport) -> Unit)?,
    private var onCancel: ((orderTransport: OrderTransport) -> Unit)?,
    private var onSuccessWithOrderId: ((orderTransport: OrderTransport, orderId: String) -> Unit)?
) : GooglePayDelegate, LifecycleObserver, SafeSubscriber {

    /**
     * Owns every subscription made through safeSubscribe and disposes them in onCleared.
     */
    private val subscriptionHolder  = DisposableHolder()

    private val result = MutableLiveData<Pair<OrderTransport, Price>?>()

    private val observer = Observer<Pair<OrderTransport, Price>?> { pair ->
        val (orderTransport, _) = pair ?: return@Observer
        onPaymentRequestStarted.invoke()
        exchanger.put("GOOGLE_PAY_ORDER_TRANSPORT", orderTransport)
        onSuccess?.invoke(orderTransport)
    }

    /**
     * Stores the transport in the exchanger, then sets the pair and immediately resets it to null,
     * so the LiveData does not keep the last pair.
     */
    fun publishResult(orderTransport: OrderTransport, totalPrice: Price) {
        exchanger.put("GOOGLE_PAY_ORDER_TRANSPORT", orderTransport)
        result.value = Pair(orderTransport, totalPrice)
        result.value = null
    }

    override fun startPayment(activity: FragmentActivity, orderId: String, totalPrice: Price) {
        // No property is passed, so the holder keeps the disposable without tracking it in a
        // field.
        safeSubscribe(null) {
            interactor.startOrderInit(activity, orderId, totalPrice).subscribe({ googlePayResult ->
                when (googlePayResult) {
                    is GooglePayInteractor.GooglePayResult.Success -> {
                        // On success the exchanger is not written; the transport and the order id
                        // go directly to the callback.
                        onSuccessWithOrderId?.invoke(googlePayResult.orderTransport, googlePayResult.orderId)
                    }
                    is GooglePayInteractor.GooglePayResult.Error -> {
                        // Error and Cancelled are handled the same way: the transport is stored in
                        // the exchanger, then onCancel is called.
                        exchanger.put("GOOGLE_PAY_ORDER_TRANSPORT", googlePayResult.orderTransport)
                        onCancel?.invoke(googlePayResult.orderTransport)
                    }
                    is GooglePayInteractor.GooglePayResult.Cancelled -> {
                        exchanger.put("GOOGLE_PAY_ORDER_TRANSPORT", googlePayResult.orderTransport)
                        onCancel?.invoke(googlePayResult.orderTransport)
                    }
                }
            }, {
                // Errors are ignored
            })
        }
    }

    override fun onCleared() {
        subscriptionHolder.onCleared()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        // Subscriptions are disposed before the callbacks are cleared, which stops a pending
        // interactor result from being delivered during teardown.
        onCleared()
        onSuccess = null
        onCancel = null
        onSuccessWithOrderId = null
    }

    override fun safeSubscribe(
        property: KMutableProperty0<Disposable?>?,
        disposableSource: () -> Disposable
    ) {
        subscriptionHolder.safeSubscribe(property, disposableSource)
    }
}
