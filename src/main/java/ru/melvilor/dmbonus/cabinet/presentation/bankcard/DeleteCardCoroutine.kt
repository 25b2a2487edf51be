/*
 * Deletes one quick pay account on the interactor's IO dispatcher and shows a success or error
 * snackbar. Then, whatever the outcome, it releases the token from deletingQuickPayTokens and
 * reloads the list without cached bindings.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bankcard

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.model.payment.QuickPayAccountModel
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

class DeleteCardCoroutine (
    private val viewModel: BankCardsViewModel,
    private val quickPayAccount: QuickPayAccountModel,
) {
    suspend fun delete() {
        val result = kotlin.runCatching {
            withContext(viewModel.deleteQuickPayInteractor.ioDispatcher) {
                viewModel.deleteQuickPayInteractor.deleteAccount(quickPayAccount)
            }
        }.onFailure {
            // Rethrowing cancellation leaves delete() at once, so no snackbar is shown and the
            // token stays in deletingQuickPayTokens; every other error is reported before the
            // error snackbar.
            if (it is CancellationException) throw it
            viewModel.exceptionHandler.reportError(it, CallerFinder.findCaller(), false, true)
        }
        result.onSuccess {
            viewModel.nav.showSnackbar(viewModel.resManager.getString(R.string.cabinet_bank_card_delete_success))
        }
        result.onFailure {
            viewModel.nav.showSnackbarText(viewModel.resManager.getString(R.string.cabinet_bank_card_delete_error), true)
        }

        // Runs after both success and failure, so the card can be deleted again and the refresh
        // starts from freshly loaded bindings.
        viewModel.deletingQuickPayTokens.remove(quickPayAccount.subscriptionToken)
        viewModel.paymentBindings = null
        viewModel.refresh()
    }
}
