/*
 * Runs when a goods load is subscribed. It marks the goods request as in progress, also marks the
 * whole screen when showProgress is true, and refreshes the buttons.
 */
package ru.melvilor.dmbonus.filters2.presentation

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressStartConsumer(
    private val viewModel: FiltersSecondViewModel,
    private val showProgress: Boolean
) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        if (showProgress) {
            // itemsVisible is the current number of filter items, or null when no item list has
            // been posted yet.
            viewModel.requestState.value = RequestState.Progress(
                itemsVisible = viewModel.filterItems.value?.size
            )
        }
        viewModel.goodsRequestState.value = RequestState.Progress(
            itemsVisible = viewModel.filterItems.value?.size
        )
        viewModel.updateButtons()
    }
}
