package spay.payment

import kotlinx.coroutines.flow.z0

private suspend fun flowCollectJob(flow: z0, listener: ChatStateListener) {
    // Each call wraps the listener in its own new collector.
    val collectBlock = ListenerCollector(listener)
    flow.b(collectBlock)
}
