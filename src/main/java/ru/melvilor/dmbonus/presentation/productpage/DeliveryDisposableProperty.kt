/*
 * Reading or writing value goes straight to the view model's deliveryDisposable; this object
 * stores no copy of its own.
 */
package ru.melvilor.dmbonus.presentation.productpage

import io.reactivex.rxjava3.disposables.Disposable

class DeliveryDisposableProperty(private val viewModel: ProductPageViewModel) {
    var value: Disposable?
        get() = viewModel.deliveryDisposable
        set(value) {
            viewModel.deliveryDisposable = value
        }
}
