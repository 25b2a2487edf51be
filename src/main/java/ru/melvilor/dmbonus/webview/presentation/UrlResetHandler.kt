/*
 * Error handler that sets urlState back to the view model's currentUrl.
 */
package ru.melvilor.dmbonus.webview.presentation

class UrlResetHandler(private val viewModel: WebViewViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.urlState.value = viewModel.currentUrl
    }
}
