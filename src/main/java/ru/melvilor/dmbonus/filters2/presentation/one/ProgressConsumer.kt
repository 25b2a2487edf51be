/*
 * Runs when a goods request is subscribed: it marks the request as in progress, then rebuilds the
 * filter rows to reflect loading.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressConsumer(
    private val viewModel: FiltersSecondOneViewModel
) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        viewModel.requestState.value = RequestState.Progress()
        viewModel.buildFilterItems()
    }
}
