/*
 * Polls the quick pay binding status on the interactor's IO dispatcher and turns the result into
 * feedback on the bank cards screen. ACCEPTED shows a success snackbar, clears the cached bindings
 * and refreshes. ERROR shows an error snackbar. A thrown failure is only passed to the exception
 * handler, with no message for the user.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bankcard

import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.payment.model.BindQuickPayStatus
import ru.melvilor.dmbonus.domain.paymentbindings.PollBindStatusLambda
import ru.melvilor.dmbonus.nav.core.Navigator
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * Checks the quick pay binding status and shows the matching message.
 */
internal class AddBankCardLambda(private val viewModel: BankCardsViewModel) {
    suspend operator fun invoke() {
        val resourceManager: ResourceManager
        val navigator: Navigator
        resourceManager = viewModel.resourceManager
        navigator = viewModel.navigator
        val result = runCatching {
            val bindQuickPayStatusInteractor = viewModel.bindQuickPayStatusInteractor
            withContext(bindQuickPayStatusInteractor.ioDispatcher) { PollBindStatusLambda(bindQuickPayStatusInteractor).invoke() }
        }
        val throwable = result.exceptionOrNull()
        if (throwable != null) {
            viewModel.exceptionHandler.reportError(throwable, CallerFinder.findCaller(), false, true)
        }
        // The result is null after a failure, so nothing below runs in that case.
        val res = result.getOrNull()
        if (res != null) {
            when (res) {
                BindQuickPayStatus.ACCEPTED -> {
                    navigator.showSnackbar(resourceManager.getString(R.string.cabinet_bank_card_add_success))
                    // The cached bindings are cleared before refresh, so the list no longer holds
                    // the state from before the card was added.
                    viewModel.paymentBindings = null
                    viewModel.refresh()
                }
                // Any status other than ACCEPTED and ERROR falls to the empty branch and shows
                // nothing.
                BindQuickPayStatus.ERROR -> navigator.showSnackbarText(resourceManager.getString(R.string.cabinet_bank_card_add_quickpay_error), false)
                else -> {}
            }
        }
    }
}
