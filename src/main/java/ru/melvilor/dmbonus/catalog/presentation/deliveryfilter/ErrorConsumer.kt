/*
 * Handles a failed load: it resets the view model to the EMPTY delivery model and marks the
 * address request as Error. It then refreshes the buttons and tab lists and shows the general
 * error snackbar. Any value that is not a Throwable fails the cast.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

internal class ErrorConsumer<T : Any>(private val viewModel: DeliveryFilterViewModel) : Consumer<T> {
    override fun accept(result: T) {
        result as Throwable
        viewModel.deliveryFiltersModel = DeliveryFiltersModel.EMPTY
        viewModel.addressRequestState = RequestState.Error()
        viewModel.updateButtonsState()
        viewModel.refreshTabLists()
        viewModel.navigator.showSnackbarText(viewModel.resManager.getString(R.string.general_error), true)
    }
}
