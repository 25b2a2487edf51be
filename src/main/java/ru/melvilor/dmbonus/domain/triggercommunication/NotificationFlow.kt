package ru.melvilor.dmbonus.domain.triggercommunication

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.model.triggercommunication.socket.SocketNotificationResponse
import ru.melvilor.dmbonus.utils.domain.Result2

class NotificationFlow(
    private val upstream: Flow<SocketNotificationResponse>,
    private val owner: TriggerNotificationCoordinator,
) : Flow<Result2.Success<Unit>> {

    override suspend fun collect(collector: FlowCollector<Result2.Success<Unit>>) {
        // Each upstream response produces exactly one Result2.Success(Unit) downstream. Nothing is
        // filtered or batched here.
        upstream.collect(NotificationEmitter(collector, owner))
    }
}
