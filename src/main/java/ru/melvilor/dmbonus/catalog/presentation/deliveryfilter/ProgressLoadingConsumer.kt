/*
 * On subscription, marks the address request as in progress and refreshes button state so the
 * buttons reflect the running lookup; the Disposable is unused.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressLoadingConsumer(
    private val viewModel: DeliveryFilterViewModel
) : Consumer<Disposable> {

    override fun accept(t: Disposable) {
        viewModel.addressRequestState = RequestState.Progress()
        viewModel.updateButtonsState()
    }

}
