/*
 * Subscribes an ErrorStateSubscriber to the request-state flow and suspends until that flow
 * completes or the calling coroutine is cancelled.
 */
package ru.melvilor.dmbonus.webview.presentation

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class ErrorStateCollector(
    private val flow: Flow<RequestState?>,
    private val fragment: WebViewFragment
) {
    suspend fun collect() {
        flow.collect(ErrorStateSubscriber(fragment))
    }
}
