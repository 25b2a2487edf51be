/*
 * Error handler with the same three effects as FilterErrorHandler in a different order: the
 * address request returns to Idle before the general error snackbar is shown, then the buttons
 * refresh.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

class IdleErrorHandler(private val viewModel: DeliveryFilterViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        viewModel.apply {
            addressRequestState = RequestState.Idle
            navigator.showSnackbarError(resManager.getString(R.string.general_error), true)
            updateButtonsState()
        }
    }
}
