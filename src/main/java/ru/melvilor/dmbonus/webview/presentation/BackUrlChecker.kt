/*
 * Checks whether a URL the web view reaches is the configured back URL; on a match it stores that
 * URL under a fixed exchanger key, pops navigation and returns true, otherwise false.
 */
package ru.melvilor.dmbonus.webview.presentation

class BackUrlChecker(private val viewModel: WebViewViewModel) : (String?) -> Boolean {
    override fun invoke(url: String?): Boolean {
        return when {
            !viewModel.exactBackUrlMatch && !viewModel.backUrl.isNullOrEmpty() && url?.startsWith(viewModel.backUrl
                .orEmpty()) == true -> {
                viewModel.exchanger.setValueForKey(url, "DM_WEBVIEW_BACK_URL_KEY")
                viewModel.navGlobal.pop()
                true
            }

            viewModel.exactBackUrlMatch && url != null && url == viewModel.backUrl.orEmpty() -> {
                viewModel.exchanger.setValueForKey(url, "DM_WEBVIEW_BACK_URL_KEY")
                viewModel.navGlobal.pop()
                true
            }

            else -> {
                false
            }
        }
    }
}
