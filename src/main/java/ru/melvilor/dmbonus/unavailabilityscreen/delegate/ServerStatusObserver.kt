/*
 * Watches a flow of network-error counts. Once a count exceeds 10 (11 or more), it clears the
 * count and schedules a single delayed server-status fetch in the delegate's scope.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ServerStatusObserver(private val delegate: ServerStatusMonitor) {

    suspend fun CoroutineScope.observe() {
        launch { delegate.resetNetworkErrorsCount() }
        delegate.getNetworkErrorsCountUseCase()
            .collect(ServerStatusCollector(delegate))
    }

    class ServerStatusCollector(private val delegate: ServerStatusMonitor) : FlowCollector<Int> {

        override suspend fun emit(value: Int) {
            if (value > 10) {
                delegate.resetNetworkErrorsCountUseCase.invoke()
                // Cancelling the previous job keeps at most one delayed fetch pending, so repeated
                // overflows restart the wait instead of queueing fetches.
                delegate.pendingJob?.cancel()

                val delayMs = delegate.retryDelayMs
                delegate.pendingJob = delegate.scope.launch {
                    delay(delayMs)
                    delegate.fetchServerStatus()
                }
            }
        }
    }
}
