/*
 * Removes one card binding on the interactor's IO dispatcher, tells the user how it went, and then
 * clears the screen state. Cancellation is rethrown before any reporting, so a cancelled delete
 * skips the snackbars and the cleanup. Other failures are reported, logged and shown as an error
 * snackbar. Success shows a confirmation. Both message texts depend on isKzOrRbBuild.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bankcard

import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import ru.melvilor.dmbonus.domain.paymentbindings.RemoveBindingLambda
import ru.melvilor.dmbonus.nav.core.Navigator
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * Deletes the bank card binding [cardId], shows the outcome and reloads the card list.
 */
internal class DeleteBankCardLambda(private val viewModel: BankCardsViewModel, private val cardId: String) {
    suspend operator fun invoke() {
        val resourceManager: ResourceManager
        val navigator: Navigator
        resourceManager = viewModel.resourceManager
        navigator = viewModel.navigator
        // Any exception from the removal other than cancellation is caught here, so the cleanup at the end runs after both
        // success and failure.
        val result = runCatching {
            val deleteBankCardInteractor = viewModel.deleteBankCardInteractor
            withContext(deleteBankCardInteractor.ioDispatcher) { RemoveBindingLambda(deleteBankCardInteractor, cardId).invoke() }
        }
        val throwable = result.exceptionOrNull()
        // Rethrowing cancellation keeps structured concurrency intact. Without it, a cancelled
        // coroutine would go on to show messages and refresh a screen that may be gone.
        if (throwable is CancellationException) throw throwable
        if (throwable != null) {
            viewModel.exceptionHandler.reportError(throwable, CallerFinder.findCaller(), false, true)
        }
        if (result.isSuccess) {
            // Both branches of isKzOrRbBuild pick a success text, and only the string resource
            // differs.
            navigator.showSnackbar(resourceManager.getString(if (viewModel.isKzOrRbBuild()) R.string.cabinet_bank_card_delete_success else R.string.cabinet_bank_card_delete_success_old))
        }
        val throwable2 = result.exceptionOrNull()
        if (throwable2 != null) {
            AppLogger.logException(throwable2)
            navigator.showSnackbarText(resourceManager.getString(if (viewModel.isKzOrRbBuild()) R.string.cabinet_bank_card_delete_error else R.string.general_toast_error), true)
        }
        // The card is removed from deletingCardBindingIds on failure as well. A failed delete
        // therefore leaves no lingering entry for this cardId.
        viewModel.deletingCardBindingIds.remove(cardId)
        viewModel.paymentBindings = null
        viewModel.refresh()
    }
}
