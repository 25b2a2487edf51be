/*
 * Ignores the value it receives and sets the request state to Idle, which hides the fragment's
 * progress bar.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.problems

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ErrorResetConsumer<T : Any>(private val viewModel: OrderProblemsViewModel) : Consumer<T> {
    override fun accept(t: T) {
        viewModel.requestStateLiveData.value = RequestState.Idle
    }
}
