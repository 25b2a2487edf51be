/*
 * Hands each emitted pair to withNonNull together with the fragment::initWebView reference,
 * passing the web-view client first and the chrome client second.
 */
package ru.melvilor.dmbonus.webview.presentation

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.utils.withNonNull
import ru.melvilor.dmbonus.webview.DmWebViewChromeClient
import ru.melvilor.dmbonus.webview.DmWebViewClient

internal class WebViewInitSubscriber(
    private val fragment: WebViewFragment
) : FlowCollector<Pair<DmWebViewClient, DmWebViewChromeClient>> {
    override suspend fun emit(value: Pair<DmWebViewClient, DmWebViewChromeClient>) {
        withNonNull(
            fragment::initWebView,
            value.first,
            value.second
        )
    }
}
