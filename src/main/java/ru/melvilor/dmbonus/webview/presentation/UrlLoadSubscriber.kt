/*
 * Loads every emitted URL string into the fragment's web view, dropping it when the web view is
 * null.
 */
package ru.melvilor.dmbonus.webview.presentation

import kotlinx.coroutines.flow.FlowCollector

internal class UrlLoadSubscriber(
    private val fragment: WebViewFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.webView?.loadUrl(value)
    }
}
