/*
 * Receives the subscription's Disposable when the load is subscribed. It marks the address request
 * as Progress and refreshes the buttons, and any other value fails the cast.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class ProgressStartConsumer<T : Any>(private val viewModel: DeliveryFilterViewModel) : Consumer<T> {
    override fun accept(result: T) {
        result as Disposable
        viewModel.addressRequestState = RequestState.Progress()
        viewModel.updateButtonsState()
    }
}
