/*
 * Exposes the shared raw notification stream as typed results: each collect subscribes to the
 * upstream MutableSharedFlow and routes every item through NotificationCollector. A shared flow
 * never completes, so collection lasts until cancelled.
 */
package ru.melvilor.dmbonus.socketio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.melvilor.dmbonus.model.triggercommunication.socket.SocketNotificationResponse

class NotificationFlow(
    private val upstream: MutableSharedFlow<Any?>,
    private val client: SocketIoClient
) : Flow<Result2<SocketNotificationResponse>> {
    override suspend fun collect(collector: FlowCollector<Result2<SocketNotificationResponse>>) {
        upstream.collect(NotificationCollector(collector, client))
    }
}
