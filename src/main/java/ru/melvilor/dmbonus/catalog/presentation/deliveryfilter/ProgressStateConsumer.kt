/*
 * On subscription, marks the market request as in progress and shows a progress indicator on every
 * tab; the Disposable argument is not used.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressStateConsumer(
    private val viewModel: DeliveryFilterViewModel
) : Consumer<Disposable> {

    override fun accept(t: Disposable) {
        viewModel.marketRequestState = RequestState.Progress()
        viewModel.stateByTab.forEach { it.value.showProgress() }
    }
}
