/*
 * Fetches a string through the bind card URL interactor on its IO dispatcher. When one comes back,
 * it opens the web payment screen with that string, tagged as a bank card binding flow. Failures
 * are reported, passed to the error message mapper and logged.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bankcard

import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.paymentbindings.FetchBindingsLambda
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.webviewpay.api.model.WebViewPayArgs

/**
 * Requests the card binding URL and opens the web payment screen with it.
 */
internal class WebViewPayLambda(private val viewModel: BankCardsViewModel) {
    suspend operator fun invoke() {
        val result = runCatching {
            val bindBankCardUrlInteractor = viewModel.bindBankCardUrlInteractor
            withContext(bindBankCardUrlInteractor.ioDispatcher) { FetchBindingsLambda(bindBankCardUrlInteractor).invoke() }
        }
        val throwable = result.exceptionOrNull()
        if (throwable != null) {
            viewModel.exceptionHandler.reportError(throwable, CallerFinder.findCaller(), false, true)
        }
        val str = result.getOrNull()
        // A successful fetch that returns null opens nothing and shows no error.
        if (str != null) {
            viewModel.webViewPayNavigation.open(WebViewPayArgs(str, WebViewPayArgs.From.BankCardBinding))
        }
        val throwable2 = result.exceptionOrNull()
        if (throwable2 != null) {
            viewModel.errorMessageMapper.handle(throwable2)
            AppLogger.logException(throwable2)
        }
        // This runs after success and failure alike, so every normal exit updates the button with
        // false.
        viewModel.updateButton(false)
    }
}
