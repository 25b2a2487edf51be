package ru.melvilor.dmbonus.productdelegate.actiondelegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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
        // onResult runs on Dispatchers.Default, not in the collector's own context. The emitted
        // value itself is never read.
        delegate.statusJob = scope.launch(Dispatchers.Default) {
            onResult?.invoke()
        }
    }
}
