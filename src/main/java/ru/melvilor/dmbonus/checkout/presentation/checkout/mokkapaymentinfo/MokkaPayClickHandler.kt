/*
 * Handles a pay click by fetching a URL from the repository in the view model's scope. On success
 * it pops the current screen and opens the URL in a web view with the close button hidden. On
 * failure the error is reported and logged. The view model's isLoading flag makes clicks do
 * nothing while a request is in progress.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.logException
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs

internal class MokkaPayClickHandler(private val receiver: MokkaPaymentInfoViewModel) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        if (receiver.isLoading) {
            return
        }

        receiver.viewModelScope.launch {
            receiver.isLoading = true

            val url = runCatching {
                // A null URL is turned into an exception, so it takes the same reporting and
                // logging path as a thrown error.
                receiver.mokkaRepository.getMokkaUrl() ?: throw IllegalArgumentException("Url is empty")
            }.onFailure {
                receiver.exceptionHandler.reportError(it, CallerFinder.find(), true, true)
            }

            url.onSuccess {
                // isLoading is reset on both the success and failure branches, so the button
                // responds again after either outcome.
                receiver.isLoading = false
                receiver.navigator.pop()
                receiver.webViewNavigator.openWebView(
                    url = it,
                    closeBtnArgs = CloseBtnArgs.Hidden,
                )
            }

            url.onFailure {
                receiver.isLoading = false
                logException(it)
            }
        }
    }
}
