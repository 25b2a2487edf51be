package ru.melvilor.dmbonus.socketio

import kotlinx.coroutines.CoroutineScope

/** Hands a received notification's payload (its first argument) to the client's notification flow. */
class SocketNotificationTask(
    private val client: SocketIoClient,
    private val args: Array<Any?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        client.notificationFlows["notification"]?.emit(args.first())
    }
}
