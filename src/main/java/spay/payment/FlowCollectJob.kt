/*
 * Suspends while forwarding the flow's emissions to the listener through ListenerCollector.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow


private suspend fun flowCollectJob(flow: Flow<*>, listener: ChatStateListener) {
    val collectBlock = ListenerCollector(listener)
    flow.collect(collectBlock)
}
