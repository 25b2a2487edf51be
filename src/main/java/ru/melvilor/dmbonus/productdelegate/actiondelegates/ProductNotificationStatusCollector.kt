package ru.melvilor.dmbonus.productdelegate.actiondelegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ProductNotificationStatusCollector<T>(
    private val delegate: ProductAvailabilityActionDelegate,
    private val scope: CoroutineScope,
    private val onResult: (() -> Unit)?,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each subscriptions update restarts the pending result job.
        delegate.statusJob?.cancel()
        // onResult runs in the collector's own context (the delegate scope's main thread), as it
        // re-renders the screen. The emitted value itself is never read.
        delegate.statusJob = scope.launch {
            onResult?.invoke()
        }
    }
}
