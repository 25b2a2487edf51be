/*
 * Subscribes a WebViewInitSubscriber to the flow of web-view client and chrome client pairs,
 * suspending until that flow completes or collection is cancelled.
 */
package ru.melvilor.dmbonus.webview.presentation

import ru.melvilor.dmbonus.webview.DmWebViewChromeClient
import ru.melvilor.dmbonus.webview.DmWebViewClient
import kotlinx.coroutines.flow.Flow

internal class WebViewInitCollector(
    private val flow: Flow<Pair<DmWebViewClient, DmWebViewChromeClient>>,
    private val fragment: WebViewFragment
) {
    suspend fun collect() {
        flow.collect(WebViewInitSubscriber(fragment))
    }
}
