/*
 * Loads the real maximum quantity for the view model's product and moves the request state from
 * Progress to Idle or Error. On success it stores the maximum and refreshes the content. On
 * failure it reports the error and sets an Error state whose retry launches this same function
 * again in the view model scope.
 */
package ru.melvilor.dmbonus.countselection.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder

internal suspend fun loadProductCoroutine(viewModel: CountSelectionViewModel) {
    viewModel.mutableRequestState.value = RequestState.Progress()

    // A missing product id becomes an empty string, which is still passed to the use case.
    viewModel.productModel?.productId?.productId
        .orEmpty()
        .runCatching {
            viewModel.maxQuantityUseCase.getRealMaxQuantity2(this)
        }
        .onSuccess {
            viewModel.mutableRequestState.value = RequestState.Idle
            viewModel.maxQuantity = it
            viewModel.refreshContent()
        }
        .onFailure {
            // Cancellation is rethrown so it propagates. It is not reported, and the Error state
            // below is not set for it.
            if (it is CancellationException) throw it
            viewModel.exceptionHandler.reportError(it, CallerFinder.findCaller(), false, true)
        }
        .onFailure {
            viewModel.mutableRequestState.value = RequestState.Error {
                viewModel.viewModelScope.launch {
                    loadProductCoroutine(viewModel)
                }
            }
        }
}
