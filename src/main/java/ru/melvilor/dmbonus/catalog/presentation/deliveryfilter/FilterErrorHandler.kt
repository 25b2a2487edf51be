/*
 * Handles a failed delivery-filter request: shows the general error string as a snackbar, returns
 * the address request to Idle and refreshes the button state.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

internal class FilterErrorHandler(private val viewModel: DeliveryFilterViewModel) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        viewModel.apply {
            navigator.showSnackbarError(resManager.getString(R.string.general_error), true)
            addressRequestState = RequestState.Idle
            updateButtonsState()
        }
    }
}
