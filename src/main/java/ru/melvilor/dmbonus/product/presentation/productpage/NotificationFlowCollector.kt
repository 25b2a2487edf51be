/*
 * Sends notification states into a new NotificationEmitter and suspends until the flow completes
 * or the coroutine is cancelled.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

internal class NotificationFlowCollector(
    private val flow: Flow<NotificationItem.State?>,
    private val fragment: ProductPageFragment
) {
    suspend fun collect() {
        flow.collect(NotificationEmitter(fragment))
    }
}
