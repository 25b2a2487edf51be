/*
 * Clears the cached bindings, then fetches through the bind card URL interactor on its IO
 * dispatcher. Success refreshes the screen. Failure is reported, and an error is shown with a
 * BankCardActionRunner built from the view model and 0.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bankcard

import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.paymentbindings.FetchBindingsLambda
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Drops the cached bindings, reloads them and refreshes the list or shows an error.
 */
internal class ResetBindingLambda(private val viewModel: BankCardsViewModel) {
    suspend operator fun invoke() {
        // The cache is dropped before the fetch, so it stays empty when the fetch fails.
        viewModel.paymentBindings = null
        val result = runCatching {
            val bindBankCardUrlInteractor = viewModel.bindBankCardUrlInteractor
            withContext(bindBankCardUrlInteractor.ioDispatcher) { FetchBindingsLambda(bindBankCardUrlInteractor).invoke() }
        }
        val throwable = result.exceptionOrNull()
        if (throwable != null) {
            viewModel.exceptionHandler.reportError(throwable, CallerFinder.findCaller(), false, true)
        }
        if (result.isSuccess) {
            viewModel.refresh()
        }
        if (result.exceptionOrNull() != null) {
            viewModel.showError(BankCardActionRunner(viewModel, 0))
        }
    }
}
