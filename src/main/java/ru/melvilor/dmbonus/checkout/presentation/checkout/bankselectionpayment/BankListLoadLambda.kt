/*
 * Loads the bank list for the view model and reports progress through loadState. It sets PROGRESS
 * before the request and IDLE or ERROR after it, calling renderState at each change.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.model.LoadState
import ru.melvilor.dmbonus.utils.CallerFinder

internal object BankListLoadLambda {
    suspend operator fun invoke(viewModel: BankSelectionPaymentViewModel, query: String) {
        with(viewModel) {
            loadState = LoadState.PROGRESS
            renderState()
            val result = try {
                // The request runs on Dispatchers.IO. Its value or error is wrapped in a Result,
                // so the branches below run back on the caller's context.
                Result.success(withContext(Dispatchers.IO) { BankListRequestLambda(viewModel, query) })
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still cancels instead of being treated
                // as a load error.
                throw e
            } catch (e: Throwable) {
                generalExceptionHandlerDelegate.handleException(e, CallerFinder.findCaller(), false, true)
                Result.failure(e)
            }
            result.onSuccess { banks ->
                if (!banks.isNullOrEmpty()) {
                    // A non-empty result is stored both as loadedBanks and as the current banks.
                    loadedBanks = banks
                    this.banks = loadedBanks
                    loadState = LoadState.IDLE
                    renderState()
                } else {
                    // A null or empty list ends in ERROR, the same as a thrown exception.
                    loadState = LoadState.ERROR
                    renderState()
                }
            }.onFailure {
                loadState = LoadState.ERROR
                renderState()
            }
        }
    }
}
