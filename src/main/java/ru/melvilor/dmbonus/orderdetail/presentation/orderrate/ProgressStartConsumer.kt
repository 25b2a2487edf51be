/*
 * Runs when a subscription starts and sets the view model's requestState to a new Progress;
 * IdleResetConsumer sets it back to Idle on error.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressStartConsumer(private val viewModel: OrderRateViewModel2) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        viewModel.requestState = RequestState.Progress()
    }
}
