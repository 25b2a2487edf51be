package ru.melvilor.dmbonus.data.triggercommunication

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.model.triggercommunication.socket.SocketNotificationResponse
import ru.melvilor.dmbonus.socketio.Result

class SocketNotificationFlow(
    private val upstream: Flow<Result>
): Flow<SocketNotificationResponse> {
    /**
     * An upstream error is rethrown and ends collection. A payload of another type throws
     * ClassCastException, which also ends the flow.
     */
    override suspend fun collect(collector: FlowCollector<SocketNotificationResponse>) {
        upstream.collect {
            when (it) {
                is Result.Error -> {
                    throw it.exception
                }
                is Result.Success -> {
                    collector.emit(
                        it.data as SocketNotificationResponse
                    )
                }
            }
        }
    }
}
