/*
 * Moves the fragment's web view back one history entry for each true value; false values, or a
 * null web view, do nothing.
 */
package ru.melvilor.dmbonus.webview.presentation

import kotlinx.coroutines.flow.FlowCollector

internal class GoBackSubscriber(
    private val fragment: WebViewFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.webView?.goBack()
        }
    }
}
