/*
 * On subscription, pushes a loading pay-button state built from the view model's current price and
 * provider.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class PayButtonLoadingConsumer(private val viewModel: OrderPayViewModel) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        viewModel.buttonState.value = viewModel.buildPayButtonState(true)
    }
}
