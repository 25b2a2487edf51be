/*
 * Once subscription starts, marks the view model's request as in progress and rebuilds the save
 * button so that it shows a loading state.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectlocation

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class ProgressConsumer(private val viewModel: SelectLocationViewModel) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        viewModel.requestState = RequestState.Progress()
        viewModel.updateButtonState()
    }
}
