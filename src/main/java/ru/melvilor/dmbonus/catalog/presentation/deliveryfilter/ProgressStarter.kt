/*
 * Given a Disposable, as RxJava's doOnSubscribe hands one over, ignores it, marks the address
 * request as in Progress and refreshes the buttons.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressStarter(private val viewModel: DeliveryFilterViewModel) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        viewModel.apply {
            addressRequestState = RequestState.Progress()
            updateButtonsState()
        }
    }
}
