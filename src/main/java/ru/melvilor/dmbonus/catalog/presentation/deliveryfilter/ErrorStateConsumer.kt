/*
 * When a load fails, marks the market request as errored and shows an error on every tab, each
 * with a retry action that reloads through this view model.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ErrorStateConsumer(
    private val viewModel: DeliveryFilterViewModel
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        viewModel.marketRequestState = RequestState.Error()
        viewModel.stateByTab.forEach {
            it.value.showError(
                viewModel.resManager,
                LoadReferenceFunction(viewModel)
            )
        }
    }
}
