/*
 * Passes each non-null request state to the fragment's progress-error view; null states are
 * dropped, and so is every state while that view is null.
 */
package ru.melvilor.dmbonus.webview.presentation

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class ErrorStateSubscriber(
    private val fragment: WebViewFragment
) : FlowCollector<RequestState?> {
    override suspend fun emit(value: RequestState?) {
        value?.let {
            fragment.progressErrorView?.bindState(it)
        }
    }
}
