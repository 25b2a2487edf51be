/*
 * Feeds the back-navigation flow into a GoBackSubscriber until the flow ends or collection is
 * cancelled.
 */
package ru.melvilor.dmbonus.webview.presentation

import kotlinx.coroutines.flow.Flow

internal class GoBackCollector(
    private val flow: Flow<Boolean>,
    private val fragment: WebViewFragment
) {
    suspend fun collect() {
        flow.collect(GoBackSubscriber(fragment))
    }
}
