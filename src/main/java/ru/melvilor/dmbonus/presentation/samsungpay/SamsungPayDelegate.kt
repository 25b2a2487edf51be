/*
 * Runs a Samsung Pay payment for one order at a time. It checks availability first. When
 * activation or an update is needed, it starts that and stops without paying. Otherwise it fetches
 * payment data and sends the result to onToken or onError. As a lifecycle observer, it disposes
 * the running flow on destroy and drops both callbacks, so late results are ignored.
 */
package ru.melvilor.dmbonus.presentation.samsungpay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

import samsungpay.SamsungPayInteractor

import ru.melvilor.dmbonus.model.commons.Price
import ru.melvilor.dmbonus.model.domain.payment.SamsungPayAvailability
import ru.melvilor.dmbonus.model.domain.payment.SamsungPayResult

import rx.applyDefaults

class SamsungPayDelegate(
    private val samsungPayInteractor: SamsungPayInteractor,
    private val onPaymentRequestStarted: () -> Unit,
    private var onError: ((orderId: String, error: SamsungPayResult.Error) -> Unit)? = null,
    private var onToken: ((orderId: String, token: String) -> Unit)?
) : LifecycleObserver {
    private var disposable: Disposable? = null

    /**
     * Deferring dispatch into a Completable keeps it inside the chain, so it runs only on
     * subscription. Null callbacks after onDestroy make the result a no-op.
     */
    private fun onSamsungPayResult(orderId: String, samsungPayResult: SamsungPayResult): Completable {
        return Completable.fromAction {
            when(samsungPayResult){
                is SamsungPayResult.Success ->{
                    onToken?.invoke(orderId, samsungPayResult.token)
                }
                is SamsungPayResult.Error -> {
                    onError?.invoke(orderId, samsungPayResult)
                }
            }
        }
    }

    /**
     * doOnSubscribe runs on the subscribing thread whatever observeOn says. Only the result
     * dispatch in flatMapCompletable is moved to the main thread.
     */
    private fun requestPaymentData(orderId: String, totalPrice: Price): Completable{
        return samsungPayInteractor.repository.getPaymentData(orderId, totalPrice)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onPaymentRequestStarted() }
            .flatMapCompletable{
                onSamsungPayResult(orderId, it)
            }
    }

    /**
     * The result is true only for Available. NeedActivation and NeedToUpdate first run the
     * repository action and then give false. UnAvailable fails the Single.
     */
    fun checkAvailability(): Single<Boolean>{
        return samsungPayInteractor.isSamsungPayAvailable()
            .flatMap {
                when(it){
                    SamsungPayAvailability.Available -> {
                        Single.just(true)
                    }
                    SamsungPayAvailability.NeedActivation -> {
                        samsungPayInteractor.repository.activate()
                            .andThen(Single.just(false))
                    }
                    SamsungPayAvailability.NeedToUpdate -> {
                        samsungPayInteractor.repository.update()
                            .andThen(Single.just(false))
                    }
                    SamsungPayAvailability.UnAvailable -> {
                        Single.error(IllegalStateException("Samsung Pay is unavailable"))
                    }
                }
            }
    }

    fun openSamsungPayPayment(orderId: String, totalPrice: Price) {
        // Disposing the previous flow stops a second call from running two payment requests in
        // parallel.
        disposable?.dispose()
        disposable = checkAvailability()
            .flatMapCompletable {
                if(it) {
                    requestPaymentData(orderId, totalPrice)
                } else {
                    // False means activation or an update was started. The flow completes without
                    // calling either callback.
                    Completable.complete()
                }
            }
            .applyDefaults()
            .subscribeBy(onError = {
                onError?.invoke(orderId, SamsungPayResult.Error.Unknown(it))
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposable?.dispose()
        // The callbacks are cleared after disposing so that any result already in flight finds
        // null handlers.
        onError = null
        onToken = null
    }
}
