/*
 * Gives read-write access to a ProductPageViewModel's deliveryDisposable through a separate
 * object.
 */
package ru.melvilor.dmbonus.presentation.productpage

import io.reactivex.rxjava3.disposables.Disposable

internal class ProductPageViewModelDeliveryDisposableReference(private val receiver: ProductPageViewModel) {
    /**
     * Holds no copy; every access reads or writes the receiver's field.
     */
    var deliveryDisposable: Disposable?
        get() = receiver.deliveryDisposable
        set(value) {
            receiver.deliveryDisposable = value
        }
}
