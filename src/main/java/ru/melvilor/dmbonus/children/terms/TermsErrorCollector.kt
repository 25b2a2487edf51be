/*
 * Drives the progress and error view from a flow of request states while the owner's lifecycle is
 * at least the given state. collect() uses repeatOnLifecycle to restart collection on each return
 * to that state and to cancel it when the lifecycle falls below. The emitter hands every
 * RequestState to bindState unchanged, and unlike the sibling collectors this flow carries no
 * nulls.
 */
package ru.melvilor.dmbonus.children.terms

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class TermsErrorCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<RequestState>,
    private val progressView: BigProgressErrorView
) {

    /**
     * Each restart subscribes to the flow anew, so whether the latest state is shown again on
     * return depends on the flow itself.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            TermsErrorCollectAction(
                flow = flow,
                progressView = progressView
            ).collect()
        }
    }

    private class TermsErrorCollectAction(
        private val flow: Flow<RequestState>,
        private val progressView: BigProgressErrorView
    ) {
        suspend fun collect() {
            flow.collect(TermsErrorEmitter(progressView))
        }

        private class TermsErrorEmitter(
            private val progressView: BigProgressErrorView
        ) : FlowCollector<RequestState> {
            override suspend fun emit(value: RequestState) {
                progressView.bindState(value)
            }
        }
    }
}
