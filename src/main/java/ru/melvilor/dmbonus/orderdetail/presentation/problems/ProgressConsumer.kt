/*
 * Sets the request state to Progress, which shows the fragment's progress bar and makes button
 * clicks be ignored.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.problems

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressConsumer<T : Any>(private val viewModel: OrderProblemsViewModel) : Consumer<T> {
    override fun accept(t: T) {
        viewModel.requestStateLiveData.value = RequestState.Progress()
    }
}
