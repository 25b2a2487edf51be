/*
 * Exposes the receiving CheckoutProductsDelegate's pendingDisposable as its own read-write value,
 * storing nothing itself.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import io.reactivex.rxjava3.disposables.Disposable

internal class DisposableProperty(private val receiver: CheckoutProductsDelegate) {

    var value: Disposable?
        get() = receiver.pendingDisposable
        set(value) {
            receiver.pendingDisposable = value
        }
}
