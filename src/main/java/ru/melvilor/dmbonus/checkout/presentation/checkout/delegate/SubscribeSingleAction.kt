/*
 * Builds a Single's subscription as a no-argument function that returns its Disposable. Threads
 * are switched by applyIoToMainSingle, loading start is signalled on subscribe and idle is
 * restored on dispose. Errors and success go, with the given key, to the delegate's handlers.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

import ru.melvilor.dmbonus.ext.applyIoToMainSingle

class SubscribeSingleAction(private val single: Single<*>, private val delegate: CheckoutProductsDelegate, private val key: String): Function0<Disposable> {
    override fun invoke(): Disposable {
        return single.applyIoToMainSingle().doOnSubscribe(CheckoutProductsDelegate.LoadingStartConsumer(delegate)).doOnDispose(IdleResetAction(delegate)).subscribeBy(onError = ErrorStateHandler(delegate, key), onSuccess = GoodsListStateUpdater(delegate, key))
    }
}
