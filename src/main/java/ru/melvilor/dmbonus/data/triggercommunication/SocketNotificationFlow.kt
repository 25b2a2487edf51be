/*
 * Turns a flow of Result2 wrappers into a flow of plain notifications. Successes are unwrapped and
 * emitted. The first error is thrown, which ends collection.
 */
package ru.melvilor.dmbonus.data.triggercommunication

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.model.triggercommunication.socket.SocketNotificationResponse
import ru.melvilor.dmbonus.socketio.Result2

class SocketNotificationFlow(
    private val upstream: Flow<Result2<SocketNotificationResponse>>
): Flow<SocketNotificationResponse> {
    override suspend fun collect(collector: FlowCollector<SocketNotificationResponse>) {
        upstream.collect {
            when (it) {
                is Result2.Error -> {
                    // Throwing inside upstream.collect stops the upstream and passes the exception
                    // to whoever collects this flow.
                    throw it.exception
                }
                is Result2.Success -> {
                    // The cast throws ClassCastException if the payload has another type.
                    collector.emit(
                        it.data as SocketNotificationResponse
                    )
                }
            }
        }
    }
}
