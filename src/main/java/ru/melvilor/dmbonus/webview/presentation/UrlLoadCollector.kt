/*
 * Feeds the URL flow into a UrlLoadSubscriber until the flow ends or collection is cancelled.
 */
package ru.melvilor.dmbonus.webview.presentation

import kotlinx.coroutines.flow.Flow


internal class UrlLoadCollector(
    private val flow: Flow<String>,
    private val fragment: WebViewFragment
) {
    suspend fun collect() {
        flow.collect(UrlLoadSubscriber(fragment))
    }
}
