package ru.melvilor.dmbonus.webview.presentation

import kotlinx.coroutines.flow.d1
import ru.melvilor.dmbonus.webview.DmWebViewChromeClient
import ru.melvilor.dmbonus.webview.DmWebViewClient

internal class WebViewInitCollector(
    private val flow: d1<Pair<DmWebViewClient, DmWebViewChromeClient>>,
    private val fragment: WebViewFragment
) {
    /**
     * Suspends while flow stays active. Every pair emitted goes to a single subscriber instance.
     */
    suspend fun collect() {
        flow.collect(WebViewInitSubscriber(fragment))
    }
}
