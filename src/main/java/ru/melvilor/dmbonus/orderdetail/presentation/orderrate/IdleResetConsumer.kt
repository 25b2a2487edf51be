/*
 * On an error, puts the view model's requestState back to Idle, ending the Progress state that
 * ProgressStartConsumer sets.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class IdleResetConsumer(private val viewModel: OrderRateViewModel2) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        viewModel.requestState = RequestState.Idle
    }
}
