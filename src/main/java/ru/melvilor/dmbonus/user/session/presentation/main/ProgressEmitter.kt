/*
 * Passes each emitted RequestState straight to BigProgressErrorView.bindState; ProgressCollector
 * creates a new one every time collection restarts.
 */
package ru.melvilor.dmbonus.user.session.presentation.main

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class ProgressEmitter(private val progressView: BigProgressErrorView) : FlowCollector<RequestState> {
    override suspend fun emit(value: RequestState) {
        progressView.bindState(value)
    }
}
